/*
 * Shows a full-screen GDPR consent dialog, and a boolean argument picks which Compose content it
 * holds. On the register page, accepting runs the caller's callback and closes the dialog.
 * Otherwise, acceptance goes through the activity-scoped GDPRViewModel, which closes the dialog
 * only when it reports success, and declining opens a separate notice. Both variants open the
 * terms and privacy pages in a web view. The isShow flag is set in show and cleared in dismiss and
 * onDismiss, so one instance is not shown twice.
 */
package com.cyvitia.app.widget

import android.app.Dialog
import android.content.DialogInterface
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.cyvitia.app.R
import com.cyvitia.app.v2.utils.DialogUtils
import com.cyvitia.app.v2.utils.NavigatorUtils
import com.cyvitia.app.v2.viewmodel.home.GDPRViewModel
import com.cyvitia.common.ui.theme.BrandTheme
import java.lang.ref.WeakReference
import kotlinx.coroutines.launch

class GDPRDialogFragment : DialogFragment() {

    // Kept in the arguments, so a fragment the system recreates shows the same content.
    private val isRegisterPage: Boolean get() = arguments?.getBoolean(ARG_IS_REGISTER_PAGE) ?: false
    private var onPositiveClick: (() -> Unit)? = null
    /**
     * Scoped to the hosting activity, so the same model is shared with other users of that
     * activity and outlives this dialog.
     */
    private val gdprViewModel by activityViewModels<GDPRViewModel>()

    private var isShow = false

    companion object {
        private const val ARG_IS_REGISTER_PAGE = "is_register_page"

        /**
         * Each call gives a new fragment, so no static reference keeps it or its callback alive.
         * onPositiveClick is not kept across a recreation by the system.
         */
        fun newInstance(isRegisterPage: Boolean, onPositiveClick: (() -> Unit)? = null): GDPRDialogFragment {
            return GDPRDialogFragment().also { f ->
                f.arguments = Bundle().apply { putBoolean(ARG_IS_REGISTER_PAGE, isRegisterPage) }
                f.onPositiveClick = onPositiveClick
            }
        }
    }

    private fun navigateToPrivacy() {
        NavigatorUtils.showWebViewActivity(requireActivity(), getString(R.string.privacy_url))
    }

    private fun navigateToTerms() {
        NavigatorUtils.showWebViewActivity(requireActivity(), getString(R.string.terms_url))
    }

    private fun showGDPRNotAcceptDialog() {
        DialogUtils.createTwoOptionDialog(
            requireContext(),
            R.layout.dialog_msg_two_option_horizontal,
            false,
            title = "",
            msg = getString(R.string.gdpr_consent_decline_popup_body),
            positiveText = getString(R.string.general_ok)
        ).show()
    }

    private fun updateAcceptConsent() {
        // The callbacks hold the fragment only weakly, so the view model keeps no strong reference
        // to it; lifecycleScope cancels the launch once the fragment is destroyed.
        val weakRef = WeakReference(this)
        lifecycleScope.launch {
            gdprViewModel.acceptConsent(
                object : GDPRViewModel.AcceptConsentCallback {
                    override fun onSuccess() {
                        weakRef.get()?.dismiss()
                    }

                    override fun onError() {
                        // On failure the consent dialog stays open, so the user can accept again;
                        // nothing is shown once the fragment has no context.
                        weakRef.get()?.context?.let { DialogUtils.showCommandErrorDialog(it) }
                    }
                })
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        // Set dim amount to 0.5f for light mode and 0.7f for dark mode
        val isDarkMode = requireContext()
            .resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES

        val dimAmount = if (isDarkMode) 0.7f else 0.5f
        // Dark mode gives 255 * 0.7 = 178.5, truncated to alpha 178; light mode gives 127, a
        // translucent black scrim behind the content.
        val backgroundColor = Color.argb((255 * dimAmount).toInt(), 0, 0, 0)

        dialog.window?.setBackgroundDrawable(ColorDrawable(backgroundColor))

        // Back press and outside touches cancel the dialog; isShow is then reset in onDismiss.
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // The composition is disposed with the fragment's view lifecycle, so it is rebuilt when
        // the view is recreated.
        setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )
        setContent {
            BrandTheme {
                if (isRegisterPage) {
                    GDPRDialogContent(
                        {
                            // After a recreation by the system the callback is null, so accepting
                            // only closes the dialog.
                            onPositiveClick?.invoke()
                            dismiss()
                        },
                        {
                            dismiss()
                        },
                        {
                            navigateToTerms()
                        },
                        {
                            navigateToPrivacy()
                        })
                } else {
                    GDPRBottomSheetContent({
                        // The dialog closes only when acceptConsent reports success.
                        updateAcceptConsent()
                    }, {
                        // The notice opens over this dialog, which stays open after declining.
                        showGDPRNotAcceptDialog()
                    }, {
                        navigateToTerms()
                    }, {
                        navigateToPrivacy()
                    }, gdprViewModel)
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Set in onStart, once the window exists, so the dialog fills the screen instead of
        // wrapping its content.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        dialog?.window?.setWindowAnimations(R.style.Animation_Design_BottomSheetDialog)
    }

    override fun dismiss() {
        isShow = false
        super.dismiss()
    }

    // Cancelling by back press or outside touch does not go through dismiss()
    override fun onDismiss(dialog: DialogInterface) {
        isShow = false
        super.onDismiss(dialog)
    }

    override fun show(manager: FragmentManager, tag: String?) {
        if (isShow) return
        // DialogFragment.show commits a transaction, which throws once state is saved; here the
        // call is silently skipped instead.
        if (manager.isStateSaved) return

        // Only the manager's first fragment is checked; with no fragments the check passes.
        val existingFragment = manager.fragments.firstOrNull()
        if (existingFragment?.activity?.let { it.isFinishing || it.isDestroyed } == true) return

        // The flag is set before super.show, so a repeated call before the dialog appears returns
        // early.
        isShow = true
        super.show(manager, tag)
    }
}
