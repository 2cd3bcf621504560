/*
 * The screen offers sign-out and account deletion, and both are carried out through one
 * AccountViewModel. Deletion runs as a chain: a confirmation alert, then a check of the account's
 * identity provider, then a password prompt or the device authenticator, and finally
 * deleteAccount. The view model's loading, errorMessage and navigator LiveData drive the progress
 * bar, the snackbars and the jump to the start screen. initView must run before afterInitView,
 * because the click listeners go on lateinit layouts that initView assigns.
 */
package com.cyvitia.app.v2.features.setting.general

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import com.cyvitia.app.R
import com.cyvitia.app.base.FragmentCommunicateCallback
import com.cyvitia.app.util.CommonUtil
import com.cyvitia.app.util.ContactSupportUtils
import com.cyvitia.app.v2.constant.CuboConstants
import com.cyvitia.app.v2.features.base.BaseFragment
import com.cyvitia.app.v2.utils.NavigatorUtils
import com.cyvitia.app.v2.viewmodel.user.AccountViewModel
import com.cyvitia.app.v2.widget.PasswordInputDialog
import com.cyvitia.common.util.manager.AuthenticatorManager

class SubSettingGoodbyeCuboFragment : BaseFragment() {

    companion object {
        val TAG: String = SubSettingGoodbyeCuboFragment::class.java.simpleName

        /**
         * The callback is kept as a plain field and the bundle becomes the arguments unchanged;
         * either may be null.
         */
        fun newInstance(bundle: Bundle?, fragmentCommunicateCallback: FragmentCommunicateCallback?): SubSettingGoodbyeCuboFragment {
            val fragment = SubSettingGoodbyeCuboFragment()
            fragment.fragmentCommunicateCallback = fragmentCommunicateCallback
            fragment.arguments = bundle
            return fragment
        }
    }

    /*
        Init
     */
    private lateinit var ctlSettingLogout: ConstraintLayout
    private lateinit var ctlSettingDeleteAccount: ConstraintLayout

    /**
     * ViewModelProvider(this) scopes the view model to this fragment, so the dialogs, listeners
     * and observers all share one instance.
     */
    internal val accountViewModel: AccountViewModel by lazy {
        ViewModelProvider(this).get(AccountViewModel::class.java)
    }

    // Cognito accounts confirm with their password, all others with the device authenticator
    private fun checkAuthenticationMethod() {
        // If readAccountIdProvider has not yet produced a value, tapping delete does nothing and
        // shows no message.
        val accountIdProvider = accountViewModel.accountIdProvider.value ?: return
        when (accountIdProvider) {
            "cognito" -> {
                showPasswordInputDialog()
            }
            else -> {
                showAuthenticatorDialog()
            }
        }
    }

    private fun showAuthenticatorDialog() {
        val context = requireContext()
        // When no authenticator is available, the account is deleted at once, and the earlier
        // alert is the only confirmation.
        if (AuthenticatorManager.isAuthenticatorAvailable(context)) {
            AuthenticatorManager.showBiometricDialog(
                this,
                {
                    accountViewModel.deleteAccount("AccountSettings")
                }
            )
        } else {
            accountViewModel.deleteAccount("AccountSettings")
        }
    }

    private fun showConfirmDeleteAccountDialog() {
        // show alert first
        activity?.run {
            AlertDialog.Builder(this).apply {
                setTitle(getString(R.string.account_delete_account)).run {
                    setMessage(getString(R.string.account_delete_account_alert_description))
                }
                // The positive button only starts the identity check; deletion happens later,
                // inside the chosen check's success path.
                setPositiveButton(getString(R.string.account_delete_account)) { _, _ ->
                    checkAuthenticationMethod()
                }
                // this@run is the hosting activity, not the dialog builder.
                setNeutralButton(getString(R.string.settings_contact_support)) { _, _ ->
                    ContactSupportUtils.showSupportCenter(this@run)
                }
                setNegativeButton(getString(R.string.general_cancel)) { dialog, _ ->
                    dialog.cancel()
                }
            }.show()
        }
    }

    private fun showPasswordInputDialog() {
        // The dialog is placed inside the fragment's root view, so this must only be called while
        // that view exists.
        PasswordInputDialog(requireContext(), view as ViewGroup)
            .show(
                getString(R.string.account_delete_account),
                getString(R.string.settings_delete_account_enter_your_password_description),
            ) { password ->
                accountViewModel.verifyUserPassword(password, {
                    // Deletion runs only from the success callback of verifyUserPassword; a wrong
                    // password never reaches deleteAccount.
                    accountViewModel.deleteAccount("AccountSettings")
                })
            }
    }

    /*
        Override
     */
    override fun getLayoutId(): Int = R.layout.fragment_subsetting_goodbye_cubo

    override fun getLoadingType(): CuboConstants.LoadingType = CuboConstants.LoadingType.PROGRESS_BAR

    override fun afterInitView(view: View) {
        // Logout
        ctlSettingLogout.setOnClickListener {
            // The string names the screen the action came from. Any navigation after sign-out
            // arrives through the navigator observer, not here.
            accountViewModel.signOut("GoodbyeCubo")
        }
        // Delete Account
        ctlSettingDeleteAccount.setOnClickListener {
            showConfirmDeleteAccountDialog()
        }
    }

    /*
        Initialization
     */
    override fun initView(view: View?) {
        view?.run {
            setProgressBar(findViewById<ProgressBar>(R.id.loading_pb))
            // Logout
            ctlSettingLogout = findViewById(R.id.setting_logout_layout)
            // Delete Account
            ctlSettingDeleteAccount = findViewById(R.id.setting_delete_account_layout)
        }
        fragmentCommunicateCallback?.updatePageTitle(getString(R.string.account_settings))
    }

    override fun initViewModel() {
        // This fills accountIdProvider, which checkAuthenticationMethod reads when the user
        // confirms deletion.
        accountViewModel.readAccountIdProvider()

        // observe loading
        accountViewModel.loading.observe(viewLifecycleOwner) {
            showLoading(it)
        }
        // observe error message
        accountViewModel.errorMessage.observe(viewLifecycleOwner) { messages ->
            activity?.let { activity ->
                messages?.let { CommonUtil.showCommonSnackBar(activity, it) }
            }
        }
        // observe navigator
        accountViewModel.navigator.observe(viewLifecycleOwner) { navTarget ->
            when (navTarget) {
                NavigatorUtils.Navigator.WELCOME -> {
                    activity?.let {
                        NavigatorUtils.showStartActivity(it, null)
                        // The start activity is launched first and this activity is then finished,
                        // so Back does not return here; other navigator targets are ignored.
                        it.finishAfterTransition()
                    }
                }
                else -> {

                }
            }
        }
    }
}
