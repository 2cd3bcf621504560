/*
 * Backs a bottom sheet of MFA options for closing it, resending the code or opening support. It
 * reaches the view model and activity only through the optional constructor fragment, so without
 * one, resend merely shows the progress bar and no loading observer is attached. Loading updates
 * and resend clicks both run through showLoading, which also decides when the sheet closes. The
 * layout calls the public click methods through the binding handler.
 */
package com.cyvitia.app.v2.features.setting.mfa

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.rememberCoroutineScope
import androidx.core.content.ContextCompat
import com.cyvitia.app.R
import com.cyvitia.app.databinding.View2faOptionBinding
import com.cyvitia.app.util.ContactSupportUtils
import com.cyvitia.app.v2.features.setting.general.SubSettingMFAVerifyFragment
import com.cyvitia.app.v2.tracking.TrackBuilder
import com.cyvitia.app.v2.tracking.TrackType
import com.cyvitia.app.v2.viewmodel.user.MfaViewModel
import com.cyvitia.common.ui.component.toast.Toast
import com.cyvitia.common.ui.component.toast.ToastState
import com.cyvitia.common.ui.component.toast.rememberToastState
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MfaBottomSheet(private val fragment: SubSettingMFAVerifyFragment? = null) : BottomSheetDialogFragment() {

    private var _binding: View2faOptionBinding? = null
    /**
     * Valid only after onCreateView sets _binding; reading it earlier throws.
     */
    private val binding get() = _binding!!
    /**
     * Assigned only when the Compose toast content first composes; reading it before then throws.
     */
    private lateinit var scope: CoroutineScope
    private lateinit var toastState: ToastState

    /**
     * A getter, so it reads the fragment's view model on each access and yields null without a
     * fragment.
     */
    private val mfaViewModel: MfaViewModel? get() = fragment?.mfaViewModel
    /**
     * Captured once, when the sheet is constructed.
     */
    private val activity: Activity? = fragment?.baseActivity
    private val progressBar get() = binding.progressBar


    private fun initViewModel() {
        // Tied to the view lifecycle, so updates stop once the sheet's view is destroyed.
        mfaViewModel?.showLoading()?.observe(viewLifecycleOwner) {
            showLoading(it)
        }
    }

    private fun showLoading(isLoading: Boolean) {
        CoroutineScope(Dispatchers.Main).launch {
            // If the progress bar is already showing, close the sheet shortly after
            if (progressBar.visibility == View.VISIBLE) {
                // Any call that finds the bar visible schedules this, whether isLoading is true or
                // false; e.g. a resend click shows the bar, so the next loading update closes the
                // sheet 500 ms later.
                progressBar.postDelayed({ dismiss() }, 500)
            }
            progressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
        }
    }

    fun onClickBottomSheetDownArrow() {
        dismiss()
    }

    fun onClickResendCodeButton() {
        showLoading(true)
        mfaViewModel?.resendVerificationCode()
    }

    fun onClickSupportButton() {
        dismiss()
        // The tracking event is built before the support center opens.
        TrackBuilder.Builder(TrackType.ACTION, "click support")
            .source("MFASetup")
            .build()
        ContactSupportUtils.showSupportCenter(requireActivity())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = View2faOptionBinding.inflate(inflater, container, false)
        // Lets the layout bind its buttons to the onClick methods below.
        binding.handler = this
        binding.toastView.setContent {
            scope = rememberCoroutineScope()
            toastState = rememberToastState()
            Toast(toastState)
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without an activity, no loading observer is attached.
        if (activity != null) {
            initViewModel()
        }
    }

    @SuppressLint("RestrictedApi")
    override fun setupDialog(dialog: Dialog, style: Int) {
        // Inflates a second copy of the layout as the dialog's content.
        val contentView = View.inflate(context, R.layout.view_2fa_option, null)
        dialog.setContentView(contentView)

        val parent = contentView.parent as View
        // Makes the sheet's container transparent, so only the layout's own background is drawn.
        parent.setBackgroundColor(ContextCompat.getColor(contentView.context, R.color.transparent))

    }
}
