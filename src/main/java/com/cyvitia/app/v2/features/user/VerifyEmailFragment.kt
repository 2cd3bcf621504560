/*
 * Lets the user enter an email in the forgot-password flow, asks the shared view model to send a
 * verification code, and moves the host activity to its next step once the code is sent. initView
 * binds the lateinit views that the listeners and observers later touch. afterInitView attaches
 * the text watcher and click handlers. initViewModel reflects the view model's loading,
 * button-enable, error and code-sent state on screen.
 */
package com.cyvitia.app.v2.features.user

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider
import com.cyvitia.app.R
import com.cyvitia.app.util.ActivityUtils
import com.cyvitia.app.v2.constant.CuboConstants
import com.cyvitia.app.v2.constant.ZendeskConstants
import com.cyvitia.app.v2.features.base.BaseFragment
import com.cyvitia.app.v2.tracking.TrackBuilder
import com.cyvitia.app.v2.tracking.TrackType
import com.cyvitia.app.v2.viewmodel.user.ForgotPasswordViewModel

import zendesk.support.request.RequestActivity

/**
 * The view model is optional so that newInstance can pass one in while a page recreated by the
 * system falls back to the lazy lookup below.
 */
class VerifyEmailFragment(private val viewModel: ForgotPasswordViewModel? = null) :
    BaseFragment(), TextWatcher {
    // A page the system recreates gets no view model and takes the activity's, which both pages share.
    private val forgotPasswordViewModel: ForgotPasswordViewModel by lazy {
        viewModel ?: ViewModelProvider(requireActivity())[ForgotPasswordViewModel::class.java]
    }
    private lateinit var btnSend: Button
    private lateinit var etEmail: EditText
    private lateinit var tTroubleShooting: TextView
    private lateinit var tvErrorInfo: TextView
    private lateinit var llErrorInfo: LinearLayout

    override fun getLayoutId(): Int = R.layout.fragment_verify_email

    override fun getLoadingType(): CuboConstants.LoadingType =
        CuboConstants.LoadingType.PROGRESS_BAR

    override fun afterInitView(view: View) {
        etEmail.addTextChangedListener(this)
        btnSend.setOnClickListener { onClickSendBtn(it) }
        tTroubleShooting.setOnClickListener { onClickTroubleShooting(it) }
    }

    override fun initView(view: View?) {
        // With a null view no fields are bound, and any later use of them throws
        // UninitializedPropertyAccessException.
        view?.let {
            setProgressBar(it.findViewById<ProgressBar>(R.id.loading_pb))
            btnSend = view.findViewById(R.id.send_btn)
            etEmail = view.findViewById(R.id.email_et)
            tTroubleShooting = view.findViewById(R.id.trouble_shooting_tv)
            tvErrorInfo = view.findViewById(R.id.error_info_tv)
            llErrorInfo = view.findViewById(R.id.error_info)
        }
    }

    override fun initViewModel() {
        forgotPasswordViewModel.loading.observe(viewLifecycleOwner) { loading ->
            activity?.runOnUiThread {
                showLoading(loading)
            }
        }

        forgotPasswordViewModel.actionButtonEnable.observe(viewLifecycleOwner) { enable ->
            btnSend.isEnabled = enable
        }

        forgotPasswordViewModel.errorMessage.observe(viewLifecycleOwner) { errorMessage ->
            showErrorMessage(errorMessage)
        }

        // Only a true value advances the flow; false does nothing, and the safe cast skips the
        // step when the host is not a ForgotPasswordActivity.
        forgotPasswordViewModel.codeSent.observe(this) { sent ->
            if (sent) {
                (activity as? ForgotPasswordActivity)?.nextStep()
            }
        }
    }

    private fun onClickSendBtn(view: View) {
        hideKeyboard()
        val email = etEmail.text.toString().lowercase()
        forgotPasswordViewModel.sendVerificationCode(email)
    }

    private fun onClickTroubleShooting(view: View) {
        // The support screen only opens from ForgotPasswordActivity; under any other host a tap
        // does nothing.
        if (activity is ForgotPasswordActivity) {
            val builder = RequestActivity.builder()
                .withTags(ZendeskConstants.defaultTags)
                .withCustomFields(ZendeskConstants.customField)

            ActivityUtils.launchCustomerSupportActivity(activity, builder.config())

            TrackBuilder.Builder(TrackType.ACTION, "click FAQ")
                .source("ForgotPassword")
                .build()
        }
    }

    override fun afterTextChanged(s: Editable?) {
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // Any pending error is hidden as soon as the user starts editing.
        clearErrorMessage()
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Any non-empty text enables the button, so a single space is enough to enable it.
        btnSend.isEnabled = etEmail.text.toString().isNotEmpty()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        // When the page is shown again, the button state is recomputed from whatever text was kept
        // while it was hidden.
        if (!hidden) {
            btnSend.isEnabled = etEmail.text.toString().isNotEmpty()
        }
    }

    private fun clearErrorMessage() {
        showErrorMessage(null)
    }

    fun showErrorMessage(message: String?) {
        if (message != null) {
            tvErrorInfo.text = message
            llErrorInfo.visibility = View.VISIBLE
        } else {
            tvErrorInfo.text = ""
            // INVISIBLE rather than GONE keeps the error row's space reserved, so the layout does
            // not shift when an error appears.
            llErrorInfo.visibility = View.INVISIBLE
        }
    }

    companion object {
        fun newInstance(viewModel: ForgotPasswordViewModel) = VerifyEmailFragment(viewModel)
    }
}
