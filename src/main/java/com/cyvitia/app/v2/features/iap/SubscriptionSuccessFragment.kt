package com.cyvitia.app.v2.features.iap

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import com.cyvitia.app.feature.home.HomeActivity
import com.cyvitia.app.v2.features.MainActivity

class SubscriptionSuccessFragment : V2BaseFragment() {

    private var subscriptionType: SubscriptionType = SubscriptionType.ULTIMATE
    private var onDismiss: (() -> Unit)? = null

    private fun setToolbarVisible(isVisible: Boolean) {
        // Throws ClassCastException unless the host activity is MainActivity.
        val mainActivity = activity as MainActivity
        mainActivity.greenBgToolbarRoot.mToolbar.visibility = if (isVisible) View.VISIBLE else View.GONE
        mainActivity.toolbarSpace.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // An argument overrides any earlier setSubscriptionType call; valueOf throws on a name
        // outside SubscriptionType.
        arguments?.let { args ->
            args.getString("subscriptionType")?.let { typeStr ->
                subscriptionType = SubscriptionType.valueOf(typeStr)
            }
        }

        return ComposeView(requireContext()).apply {
            setContent {
                // subscriptionType is a plain field, so later changes don't recompose the screen.
                SubscriptionSuccessScreen(
                    subscriptionType = subscriptionType,
                    onGoHome = remember(this@SubscriptionSuccessFragment, this) {
                        {
                            // onDismiss is read at click time, so a listener set after composition
                            // still applies.
                            val dismiss = onDismiss
                            if (dismiss != null) {
                                dismiss()
                            } else {
                                // No listener set: go back to the home screen
                                val intent = Intent(requireContext(), HomeActivity::class.java)
                                // If HomeActivity is already in the task, the activities above it
                                // are finished.
                                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                                startActivity(intent)
                            }
                        }
                    }
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Hide toolbar on success screen
        setToolbarVisible(false)
    }

    /**
     * Restores the toolbar hidden in onViewCreated, keeping the two calls paired.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // Show toolbar again when leaving
        setToolbarVisible(true)
    }

    /**
     * Held only in a field, so it is lost when the fragment is recreated.
     */
    fun setOnDismissListener(listener: () -> Unit) {
        onDismiss = listener
    }

    fun setSubscriptionType(type: SubscriptionType) {
        subscriptionType = type
    }
}
