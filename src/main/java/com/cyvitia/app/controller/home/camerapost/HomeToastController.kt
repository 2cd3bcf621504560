/*
 * Hosts a Compose toast inside a view-based fragment. initView finds the ComposeView, setup
 * installs the composable and captures its ToastState, and show uses that state to display a
 * message. The calls must come in that order, because toastState is only assigned once the
 * composition has run.
 */
package com.cyvitia.app.controller.home.camerapost

import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.cyvitia.app.R
import com.cyvitia.app.controller.FragmentViewController
import com.cyvitia.common.ui.component.toast.ToastDuration
import com.cyvitia.common.ui.component.toast.Toast
import com.cyvitia.common.ui.component.toast.ToastState
import com.cyvitia.common.ui.component.toast.rememberToastState
import kotlinx.coroutines.launch

class HomeToastController(
    override val lifecycleOwner: LifecycleOwner
) : FragmentViewController() {

    private lateinit var toastState: ToastState
    private lateinit var toast: ComposeView

    override fun initView(view: View) {
        this.toast = view.findViewById(R.id.toast)
    }

    override fun setup() {
        // Ties disposal of the composition to the view tree's lifecycle owner being destroyed,
        // rather than to the view detaching from its window.
        toast.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        toast.setContent {
            // rememberToastState returns the same state across recompositions, so reassigning the
            // field here keeps it pointing at the live toast.
            toastState = rememberToastState()

            Toast(toastState)
        }
    }

    fun show(message: String, duration: ToastDuration = ToastDuration.Long) {
        // Runs in the owner's lifecycleScope, so the call is cancelled when that lifecycle is
        // destroyed.
        lifecycleOwner.lifecycleScope.launch {
            toastState.show(message, duration)
        }
    }

}
