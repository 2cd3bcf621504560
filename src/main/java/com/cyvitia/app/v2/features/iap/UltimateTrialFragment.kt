package com.cyvitia.app.v2.features.iap

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import com.cyvitia.app.v2.features.MainActivity

class UltimateTrialFragment : V2BaseFragment() {

    /**
     * Casting the host to MainActivity throws ClassCastException if this fragment is attached to
     * any other activity.
     */
    private fun setToolbarVisible(isVisible: Boolean) {
        val mainActivity = activity as MainActivity
        mainActivity.greenBgToolbarRoot.mToolbar.visibility = if (isVisible) View.VISIBLE else View.GONE
        mainActivity.toolbarSpace.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                UltimateTrialScreen(
                    onBackClick = {
                        requireActivity().onBackPressed()
                    })
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Shows the toolbar again after onViewCreated hid it, so screens shown after this one keep
        // their toolbar.
        setToolbarVisible(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Hidden on every view creation; the matching show is in onDestroyView.
        setToolbarVisible(false)
    }
}
