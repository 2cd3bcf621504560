/*
 * A settings screen where the user types a new email and submits it to an account view model,
 * which reports loading, button state, errors and success back through observed LiveData. The
 * lateinit views must be bound by initView before afterInitView wires the text listener and click
 * handler, or before any observer fires. Typing clears any shown error and enables the button only
 * while the field is non-empty. A successful update shows a snackbar and leaves the screen.
 */
package com.cyvitia.app.v2.features.setting.general

import android.os.Bundle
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
import com.cyvitia.app.base.FragmentCommunicateCallback
import com.cyvitia.app.util.CommonUtil
import com.cyvitia.app.v2.constant.CuboConstants
import com.cyvitia.app.v2.features.base.BaseFragment
import com.cyvitia.app.v2.viewmodel.user.AccountViewModel

class SubSettingChangeEmailFragment : BaseFragment(), TextWatcher {
    companion object {
        val TAG: String = SubSettingChangeEmailFragment::class.java.simpleName
        /**
         * The callback may be null, in which case initView skips the page title update.
         */
        fun newInstance(bundle: Bundle?, callback: FragmentCommunicateCallback?): SubSettingChangeEmailFragment {
            return SubSettingChangeEmailFragment().apply {
                fragmentCommunicateCallback = callback
                arguments = bundle
            }
        }
    }

    /**
     * Created on first access and scoped to this fragment, so it is not shared with the hosting
     * activity.
     */
    private val accountViewModel: AccountViewModel by lazy {
        ViewModelProvider(this)[AccountViewModel::class.java]
    }

    /**
     * Assigned in initView; reading these before then, or after a null view there, throws.
     */
    private lateinit var etNewEmail: EditText
    private lateinit var btnChangeEmail: Button
    private lateinit var tvErrorInfo: TextView
    private lateinit var llErrorInfo: LinearLayout
    /*
     * Clear error message on screen
     */
    private fun clearErrorMessage() {
        showErrorMessage(null)
    }

    /*
     * Show error message on screen
     */
    private fun showErrorMessage(message: String?) {
        // A null message hides the block as INVISIBLE, keeping its layout space, while any
        // non-null message, even an empty one, shows it.
        message?.let {
            tvErrorInfo.text = it
            llErrorInfo.visibility = View.VISIBLE
        } ?: run {
            tvErrorInfo.text = ""
            llErrorInfo.visibility = View.INVISIBLE
        }
    }
    /**
     * Any edit clears the error left from the last attempt.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        clearErrorMessage()
    }
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Whitespace counts as text, so " " enables the button.
        btnChangeEmail.isEnabled = etNewEmail.text.toString().isNotEmpty()
    }
    override fun afterTextChanged(s: Editable?) {

    }

    override fun getLayoutId(): Int = R.layout.fragment_subsetting_change_email

    override fun getLoadingType(): CuboConstants.LoadingType {
        return CuboConstants.LoadingType.PROGRESS_BAR
    }

    override fun afterInitView(view: View) {
        etNewEmail.addTextChangedListener(this)
        btnChangeEmail.setOnClickListener {
            hideKeyboard()
            accountViewModel.changeEmail(etNewEmail.text.toString().lowercase())
        }
    }

    override fun initView(view: View?) {
        view?.let {
            setProgressBar(view.findViewById<ProgressBar>(R.id.loading_pb))
            etNewEmail = view.findViewById(R.id.new_email_et)
            btnChangeEmail = view.findViewById(R.id.change_email_btn)
            tvErrorInfo = view.findViewById(R.id.error_info_tv)
            llErrorInfo = view.findViewById(R.id.error_info)
        }
        fragmentCommunicateCallback?.updatePageTitle(getString(R.string.account_change_email))
    }

    override fun initViewModel() {
        // The loading state is applied on the UI thread and dropped when the fragment has no
        // activity.
        accountViewModel.loading.observe(viewLifecycleOwner) { isLoading ->
            activity?.runOnUiThread {
                showLoading(isLoading)
            }
        }

        // This can override the enable state set by onTextChanged; whichever update arrives last
        // wins.
        accountViewModel.actionButtonEnable.observe(viewLifecycleOwner) { isEnabled ->
            if (activity != null) {
                btnChangeEmail.isEnabled = isEnabled
            }
        }

        // False values are ignored; on true, the snackbar is shown before the back press leaves
        // this screen.
        accountViewModel.emailUpdated.observe(viewLifecycleOwner) { isSuccess ->
            if (isSuccess) {
                activity?.let {
                    // Show Snack Bar
                    CommonUtil.showCommonSnackBar(it, it.getString(R.string.account_email_changed_android))
                    // Go back to the previous screen
                    it.onBackPressed()
                }
            }
        }

        // A null message hides the error block.
        accountViewModel.errorMessage.observe(viewLifecycleOwner) { message ->
            if (activity != null) {
                showErrorMessage(message)
            }
        }
    }

}
