/*
 * Runs the change-password screen. initView binds three password fields, a show/hide button for
 * each, the submit button and an error banner. afterInitView attaches listeners to them, and
 * initViewModel observes AccountViewModel's loading, button-enable, error and navigation LiveData.
 * Every lateinit view must be bound by initView before a listener or observer touches it, or
 * Kotlin throws UninitializedPropertyAccessException. Typed input goes through the text watcher to
 * enable the button. On submit, the raw values and the optional "source" argument go to
 * AccountViewModel.changePassword, whose outcome comes back only through the observed LiveData.
 */
package com.cyvitia.app.v2.features.setting.general

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.ViewModelProvider

import com.cyvitia.app.R
import com.cyvitia.app.base.FragmentCommunicateCallback
import com.cyvitia.app.v2.constant.AwsConstants
import com.cyvitia.app.v2.constant.CuboConstants
import com.cyvitia.app.v2.features.base.BaseFragment
import com.cyvitia.app.v2.utils.NavigatorUtils
import com.cyvitia.app.v2.viewmodel.user.AccountViewModel

@StabilityInferred(parameters = 0)
class SubSettingChangePasswordFragment : BaseFragment(), TextWatcher {

    private lateinit var etNewPassword: EditText
    private lateinit var etCurrentPassword: EditText
    private lateinit var etConfirmPassword: EditText
    private lateinit var btnCurrentPwdHideShow: Button
    private lateinit var btnNewPwdHideShow: Button
    private lateinit var btnConfirmPwdHideShow: Button
    private lateinit var btnChangePassword: Button
    private lateinit var tvErrorInfo: TextView
    private lateinit var llErrorInfo: LinearLayout
    /**
     * Read from the "source" argument in initView and passed to changePassword unchanged; it is
     * null when no bundle or key was supplied.
     */
    private var source: String? = null

    /**
     * Created on first access and scoped to this fragment through ViewModelProvider(this), so the
     * observers and changePassword share one instance.
     */
    private val accountViewModel by lazy { ViewModelProvider(this).get(AccountViewModel::class.java) }

    override fun getLayoutId(): Int {
        return R.layout.fragment_subsetting_change_password
    }

    override fun getLoadingType(): CuboConstants.LoadingType {
        return CuboConstants.LoadingType.PROGRESS_BAR
    }

    override fun initView(view: View?) {
        source = arguments?.getString("source")
        // If view is null nothing is bound, and the lines after this block fail on their first
        // lateinit access.
        view?.let { mainView ->
            setProgressBar(mainView.findViewById(R.id.loading_pb))
            etNewPassword = mainView.findViewById(R.id.new_password_et)
            etCurrentPassword = mainView.findViewById(R.id.current_password_et)
            etConfirmPassword = mainView.findViewById(R.id.confirm_password_et)
            btnCurrentPwdHideShow = mainView.findViewById(R.id.current_pwd_hide_show_btn)
            btnNewPwdHideShow = mainView.findViewById(R.id.new_pwd_hide_show_btn)
            btnConfirmPwdHideShow = mainView.findViewById(R.id.confirm_pwd_hide_show_btn)
            btnChangePassword = mainView.findViewById(R.id.change_password_btn)
            tvErrorInfo = mainView.findViewById(R.id.error_info_tv)
            llErrorInfo = mainView.findViewById(R.id.error_info)

        }

        fragmentCommunicateCallback?.updatePageTitle(getString(R.string.account_change_password))
        // The current and new fields start masked here; after that, the visibility of every field
        // is changed only by its toggle button.
        etCurrentPassword.transformationMethod = PasswordTransformationMethod.getInstance()

        // LengthFilter truncates typed or pasted text beyond MAX_PASSWORD_LENGTH, so the value
        // sent on submit is never longer than that.
        etNewPassword.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(AwsConstants.MAX_PASSWORD_LENGTH))
        etNewPassword.transformationMethod = PasswordTransformationMethod.getInstance()

    }

    override fun initViewModel() {

        // The update is posted to the UI thread and is dropped when the fragment has no activity.
        accountViewModel.loading.observe(viewLifecycleOwner) { isLoading ->
            this.activity?.runOnUiThread { showLoading(isLoading) }
        }

        // onTextChanged also sets this button's state, so whichever of the two runs last decides
        // whether it is enabled.
        accountViewModel.actionButtonEnable.observe(viewLifecycleOwner) { enable ->
            this.activity?.let {
                btnChangePassword.isEnabled = enable
            }
        }

        accountViewModel.errorMessage.observe(viewLifecycleOwner) {
            showErrorMessage(it)
        }

        // WELCOME first opens the start activity; for any navigator value the hosting activity is
        // then finished.
        accountViewModel.navigator.observe(viewLifecycleOwner) { navigator ->
            this.activity?.let { activity ->
                if (navigator == NavigatorUtils.Navigator.WELCOME)
                    NavigatorUtils.showStartActivity(activity)
                activity.finishAfterTransition()
            }
        }
    }

    override fun afterInitView(view: View) {
        // One watcher serves all three fields, so an edit in any of them clears the error and
        // re-checks the button.
        etCurrentPassword.addTextChangedListener(this)
        etNewPassword.addTextChangedListener(this)
        etConfirmPassword.addTextChangedListener(this)
        btnCurrentPwdHideShow.setOnClickListener { v -> onClickCurrentPasswordHideShowBtn(v) }
        btnNewPwdHideShow.setOnClickListener { v -> onClickNewPasswordHideShowBtn(v) }
        btnConfirmPwdHideShow.setOnClickListener { v -> onClickConfirmPasswordHideShowBtn(v) }
        btnChangePassword.setOnClickListener { v -> onClickChangePasswordBtn(v) }
    }

    private fun clearErrorMessage() {
        showErrorMessage(null)
    }

    /**
     * The keyboard is hidden before the values are read. Matching and any other password rules are
     * left to the view model; this method sends the text exactly as entered.
     */
    private fun onClickChangePasswordBtn(v: View) {
        hideKeyboard()
        val currentPassword = etCurrentPassword.text.toString()
        val newPassword = etNewPassword.text.toString()
        val confirmPassword = etConfirmPassword.text.toString()
        accountViewModel.changePassword(source, currentPassword, newPassword, confirmPassword)
    }

    private fun onClickConfirmPasswordHideShowBtn(v: View) {
        val hide = resources.getString(R.string.general_hide)
        // The current state is read from the button label: a label equal to general_hide (ignoring
        // case) means the text is visible. Example: a label of general_show takes the else branch,
        // reveals the text and relabels the button to general_hide.
        if (btnConfirmPwdHideShow.text.toString().equals(hide, ignoreCase = true)) {
            btnConfirmPwdHideShow.text = resources.getString(R.string.general_show)
            etConfirmPassword.transformationMethod = PasswordTransformationMethod.getInstance()
        } else {
            btnConfirmPwdHideShow.text = hide
            etConfirmPassword.transformationMethod = HideReturnsTransformationMethod.getInstance()
        }

        //Keep the Cursor to the End
        etConfirmPassword.setSelection(etConfirmPassword.text.length)
    }

    /**
     * Same label-driven toggle as the confirm field, applied to the current-password field.
     */
    private fun onClickCurrentPasswordHideShowBtn(v: View) {
        val hide = resources.getString(R.string.general_hide)
        if (btnCurrentPwdHideShow.text.toString().equals(hide, ignoreCase = true)) {
            btnCurrentPwdHideShow.text = resources.getString(R.string.general_show)
            etCurrentPassword.transformationMethod = PasswordTransformationMethod.getInstance()
        } else {
            btnCurrentPwdHideShow.text = hide
            etCurrentPassword.transformationMethod = HideReturnsTransformationMethod.getInstance()
        }

        //Keep the Cursor to the End
        etCurrentPassword.setSelection(etCurrentPassword.text.length)
    }

    /**
     * Same label-driven toggle, applied to the new-password field.
     */
    private fun onClickNewPasswordHideShowBtn(v: View) {
        val hide = resources.getString(R.string.general_hide)
        if (btnNewPwdHideShow.text.toString().equals(hide, ignoreCase = true)) {
            btnNewPwdHideShow.text = resources.getString(R.string.general_show)
            etNewPassword.transformationMethod = PasswordTransformationMethod.getInstance()
        } else {
            btnNewPwdHideShow.text = hide
            etNewPassword.transformationMethod = HideReturnsTransformationMethod.getInstance()
        }

        //Keep the Cursor to the End
        etNewPassword.setSelection(etNewPassword.text.length)
    }

    /**
     * Null clears the text and hides the banner with INVISIBLE, so it keeps its layout space and
     * the screen does not shift.
     */
    private fun showErrorMessage(msg: String?) {
        if (msg != null) {
            this.tvErrorInfo.text = msg
            this.llErrorInfo.visibility = View.VISIBLE
        } else {
            this.tvErrorInfo.text = ""
            this.llErrorInfo.visibility = View.INVISIBLE
        }
    }

    override fun afterTextChanged(s: Editable?) {

    }

    /**
     * Runs before every edit, so any keystroke removes a shown error.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        clearErrorMessage()
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        // Checks lengths only, not content. Example: the button becomes enabled only once the
        // current field holds at least OLD_PASSWORD_LENGTH characters and the new and confirm
        // fields each hold at least NEW_PASSWORD_LENGTH characters.
        btnChangePassword.isEnabled = etCurrentPassword.text.toString().length >= AwsConstants.OLD_PASSWORD_LENGTH && etNewPassword.text.toString().length >= AwsConstants.NEW_PASSWORD_LENGTH && etConfirmPassword.text.toString().length >= AwsConstants.NEW_PASSWORD_LENGTH

    }

    companion object {

        val TAG: String = SubSettingChangePasswordFragment::class.java.simpleName

        /**
         * The callback is stored before any lifecycle method runs, so initView can use it to set
         * the page title; a null bundle leaves source null.
         */
        fun newInstance(bundle: Bundle?, callback: FragmentCommunicateCallback?): SubSettingChangePasswordFragment {
            val fragment = SubSettingChangePasswordFragment()
            fragment.fragmentCommunicateCallback = callback
            fragment.arguments = bundle
            return fragment
        }
    }
}
