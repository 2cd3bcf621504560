/*
 * Shows the reset-password step: the user enters a verification code and a new password twice, and
 * the page passes them to the ForgotPasswordViewModel that it shares with the activity. initView
 * binds the lateinit views, afterInitView wires the listeners, and initViewModel observes the
 * model's loading, actionButtonEnable and errorMessage. Each edit clears the shown error and works
 * out again whether the reset button is enabled. Reset and resend clicks go to the view model,
 * which sends results back through the observed values.
 */
package com.cyvitia.app.v2.features.user

import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider
import com.cyvitia.app.R
import com.cyvitia.app.v2.constant.AwsConstants
import com.cyvitia.app.v2.constant.CuboConstants
import com.cyvitia.app.v2.features.base.BaseFragment
import com.cyvitia.app.v2.tracking.TrackBuilder
import com.cyvitia.app.v2.tracking.TrackType
import com.cyvitia.app.v2.viewmodel.user.ForgotPasswordViewModel

class ResetPasswordFragment(private val viewModel: ForgotPasswordViewModel? = null) : BaseFragment(), TextWatcher {
    // A page the system recreates gets no view model and takes the activity's, which both pages share.
    private val forgotPasswordViewModel: ForgotPasswordViewModel by lazy {
        viewModel ?: ViewModelProvider(requireActivity())[ForgotPasswordViewModel::class.java]
    }

    /**
     * These are bound in initView. Any listener or observer that touches them before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var etVerification: EditText
    private lateinit var etNewPwd: EditText
    private lateinit var etConfirmPwd: EditText
    private lateinit var btnNewPwdHideShow: Button
    private lateinit var btnConfirmPwdHideShow: Button
    private lateinit var tvResend: TextView
    private lateinit var btnResetPassword: Button
    private lateinit var tvErrorInfo: TextView
    private lateinit var llErrorInfo: LinearLayout

    private fun clearErrorMessage() {
        showErrorMessage(null)
    }

    /**
     * The button's own label holds the state. If it reads "hide" (ignoring case), the text is
     * visible, so it gets masked and the label becomes "show"; otherwise the reverse.
     */
    private fun onClickConfirmPasswordHideShowBtn(view: View) {
        val hideStr = resources.getString(R.string.general_hide)
        val txt = btnConfirmPwdHideShow.text.toString()
        if (txt.equals(hideStr, true)) { // Clicked hide button
            btnConfirmPwdHideShow.setText(resources.getString(R.string.general_show))
            etConfirmPwd.transformationMethod = PasswordTransformationMethod.getInstance() // hide
        } else { // Clicked show button
            btnConfirmPwdHideShow.setText(hideStr)
            etConfirmPwd.transformationMethod = HideReturnsTransformationMethod.getInstance() // show
        }
        // Swapping the transformation method can move the cursor, so it is put back at the end of
        // the typed text.
        etConfirmPwd.setSelection(etConfirmPwd.text.length)
    }

    private fun onClickNewPasswordHideShowBtn(view: View) {
        val hideStr = resources.getString(R.string.general_hide)
        val txt = btnNewPwdHideShow.text.toString()
        if (txt.equals(hideStr, true)) { // Clicked hide button
            btnNewPwdHideShow.setText(resources.getString(R.string.general_show))
            etNewPwd.transformationMethod = PasswordTransformationMethod.getInstance() // hide
        } else { // Clicked show button
            btnNewPwdHideShow.setText(hideStr)
            etNewPwd.transformationMethod = HideReturnsTransformationMethod.getInstance() // show
        }
        etNewPwd.setSelection(etNewPwd.text.length)
    }

    private fun onClickResendBtn(view: View) {
        // The tracking event is built on every click, even when the host isn't a
        // ForgotPasswordActivity and no code is resent.
        TrackBuilder.Builder(TrackType.ACTION, "click resend verification code").build()
        if (requireActivity() is ForgotPasswordActivity) {
            forgotPasswordViewModel.resendVerificationCode()
        }
    }

    private fun onClickResetBtn(view: View) {
        hideKeyboard()
        // The two passwords are not compared here; the raw text of all three fields goes to the
        // view model, which reports problems through errorMessage.
        forgotPasswordViewModel.resetPassword(
            etVerification.text.toString(),
            etNewPwd.text.toString(),
            etConfirmPwd.text.toString()
        )
    }

    /**
     * A null message hides the banner with INVISIBLE rather than GONE, so it keeps its space and
     * the form does not shift when errors come and go.
     */
    fun showErrorMessage(message: String?) {
        if (message != null) {
            this.tvErrorInfo.text = message
            this.llErrorInfo.visibility = View.VISIBLE
        } else {
            this.tvErrorInfo.text = ""
            this.llErrorInfo.visibility = View.INVISIBLE
        }
    }

    override fun afterTextChanged(s: Editable?) { }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // Any edit in any of the three fields clears the current error, because all three register
        // this fragment as their watcher.
        clearErrorMessage()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_reset_password
    }

    /**
     * Loading is shown with the progress bar that initView registers through setProgressBar.
     */
    override fun getLoadingType(): CuboConstants.LoadingType {
        return CuboConstants.LoadingType.PROGRESS_BAR
    }

    override fun afterInitView(view: View) {
        etVerification.addTextChangedListener(this)
        etNewPwd.addTextChangedListener(this)
        etConfirmPwd.addTextChangedListener(this)
        btnNewPwdHideShow.setOnClickListener { onClickNewPasswordHideShowBtn(it) }
        btnConfirmPwdHideShow.setOnClickListener { onClickConfirmPasswordHideShowBtn(it) }
        tvResend.setOnClickListener { onClickResendBtn(it) }
        btnResetPassword.setOnClickListener { onClickResetBtn(it) }
    }

    override fun initView(view: View?) {
        if (view != null) {
            setProgressBar(view.findViewById<ProgressBar>(R.id.loading_pb))
            etNewPwd = view.findViewById(R.id.new_pwd_et)
            etConfirmPwd = view.findViewById(R.id.confirm_pwd_et)
            etVerification = view.findViewById(R.id.verification_et)
            btnNewPwdHideShow = view.findViewById(R.id.new_pwd_hide_show_btn)
            btnConfirmPwdHideShow = view.findViewById(R.id.confirm_pwd_hide_show_btn)
            tvResend = view.findViewById(R.id.resend_tv)
            btnResetPassword = view.findViewById(R.id.reset_password_btn)
            tvErrorInfo = view.findViewById(R.id.error_info_tv)
            llErrorInfo = view.findViewById(R.id.error_info)
        }
        // show default hidden password for pwd edit text
        etNewPwd.transformationMethod = PasswordTransformationMethod.getInstance()
        // Input longer than MAX_PASSWORD_LENGTH is cut off as it is typed or pasted.
        etNewPwd.filters = arrayOf(InputFilter.LengthFilter(AwsConstants.MAX_PASSWORD_LENGTH))
    }

    override fun initViewModel() {
        forgotPasswordViewModel.loading.observe(viewLifecycleOwner) {
            // activity is null once the fragment is detached, and then the update is dropped.
            activity?.runOnUiThread { showLoading(it) }
        }
        // This observer and onTextChanged both set the button's enabled state, so whichever runs
        // last wins.
        forgotPasswordViewModel.actionButtonEnable.observe(viewLifecycleOwner, btnResetPassword::setEnabled)
        forgotPasswordViewModel.errorMessage.observe(viewLifecycleOwner) {
            showErrorMessage(it)
        }
    }

    /**
     * All three fields are checked, not just s. For example, a code one character short of
     * VERIFICATION_CODE_LENGTH keeps the button disabled even when both passwords are long enough.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // verification code must be 6 characters, passwords at least 8
        btnResetPassword.isEnabled =
            etVerification.text.toString().length == AwsConstants.VERIFICATION_CODE_LENGTH &&
            etNewPwd.text.toString().length >= AwsConstants.NEW_PASSWORD_LENGTH &&
            etConfirmPwd.text.toString().length >= AwsConstants.NEW_PASSWORD_LENGTH
    }

    companion object {
        /**
         * Passes in the activity's view model so that this page and the activity share one
         * instance from the start.
         */
        fun newInstance(viewModel: ForgotPasswordViewModel): ResetPasswordFragment {
            return ResetPasswordFragment(viewModel)
        }
    }
}
