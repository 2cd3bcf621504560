/*
 * Builds the account settings screen: it shows the signed-in email, adapts its rows to the
 * identity provider and to whether the user is an invitee, and sends taps to other sub-settings
 * screens through the fragment communicate callback. initViewModel registers observers on the
 * camera, MFA and account view models, and each observer sets visibility or text on the binding.
 * onStart then asks the MFA view model to refresh user detail, MFA state and invitee status, and
 * the observers repaint the rows from the results. Turning MFA off and leaving the family each go
 * through a confirmation dialog before the view model acts.
 */
package com.cyvitia.app.v2.features.setting.general

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.Space
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModelProvider
import cloud.vellafen.cubo.camera.util.LogUtil
import com.cyvitia.app.R
import com.cyvitia.app.base.FragmentCommunicateCallback
import com.cyvitia.app.databinding.FragmentSubsettingAccountBinding
import com.cyvitia.app.feature.setting.SubSettingActivity
import com.cyvitia.app.util.CommonUtil
import com.cyvitia.app.util.ContactSupportUtils
import com.cyvitia.app.v2.constant.CuboConstants
import com.cyvitia.app.v2.features.base.BaseFragment
import com.cyvitia.app.v2.utils.helper.AmplifyDataHelper
import com.cyvitia.app.v2.viewmodel.user.AccountViewModel
import com.cyvitia.app.v2.viewmodel.user.MfaViewModel
import com.cyvitia.app.viewmodel.CameraViewModel

class SubSettingAccountFragment: BaseFragment() {

    /**
     * Backing field for view binding; null before onCreateView and after onDestroy.
     */
    private var _binding: FragmentSubsettingAccountBinding ?= null

    /**
     * ViewModelProvider(this) scopes each view model to this fragment, and the lazy delegate
     * creates it on first access, which is in initViewModel.
     */
    private val cameraViewModel: CameraViewModel by lazy {
        ViewModelProvider(this).get(CameraViewModel::class.java)
    }
    private val accountViewModel: AccountViewModel by lazy {
        ViewModelProvider(this).get(AccountViewModel::class.java)
    }
    private val mfaViewModel: MfaViewModel by lazy {
        ViewModelProvider(this).get(MfaViewModel::class.java)
    }

    /**
     * Throws if read while _binding is null, so every accessor below may be used only between
     * onCreateView and onDestroy.
     */
    private val binding get() = _binding!!

    /**
     * These accessors are getters that read the binding again on each call, so they always return
     * views from the current binding.
     */
    private val ctlChangePassword: androidx.constraintlayout.widget.ConstraintLayout
        get() = binding.controlChangePasswordLayout

    private val ctlDisableCubo: androidx.constraintlayout.widget.ConstraintLayout
        get() = binding.controlDisableCuboLayout

    private val ctlDisableCuboTitle: androidx.constraintlayout.widget.ConstraintLayout
        get() = binding.controlDisableCuboTitleLayout

    private val ctlLeaveFamily: androidx.constraintlayout.widget.ConstraintLayout
        get() = binding.controlLeaveFamilyLayout

    private val ctlLeaveFamilyTitle: androidx.constraintlayout.widget.ConstraintLayout
        get() = binding.controlLeaveFamilyTitleLayout

    private val ctlTrustPhoneNumber: androidx.constraintlayout.widget.ConstraintLayout
        get() = binding.controlTrustPhoneNumberLayout

    private val ctlUserEmail: androidx.constraintlayout.widget.ConstraintLayout
        get() = binding.controlUserEmailLayout

    private val ivIdProviderIcon: ImageView
        get() = binding.iconIdProvider

    private val settingTrustPhoneNumber: TextView
        get() = binding.settingTrustPhoneNumber

    private val swMfa: SwitchCompat
        get() = binding.settingMfaSw

    private val tvAccountSecurityHint: TextView
        get() = binding.settingAccountSecurityHint

    private val tvCurrentEmail: TextView
        get() = binding.settingCurrentEmail

    private val tvLogout: TextView
        get() = binding.settingLogoutTv

    private val vSignOutSpace: Space
        get() = binding.controlSignOutSpaceLayout

    companion object {
        val TAG: String = SubSettingAccountFragment::class.java.simpleName
        /**
         * The callback is stored on the instance and used by every navigation handler below; the
         * bundle, which may be null, becomes the fragment arguments as given.
         */
        fun newInstance(bundle: Bundle?, callback: FragmentCommunicateCallback?): SubSettingAccountFragment {
            val fragment = SubSettingAccountFragment()
            fragment.fragmentCommunicateCallback = callback
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Picks the account icon by provider string. For "cognito" the email icon is tinted. For
     * "google" the icon keeps its own colours and the change-password row is hidden. Any other
     * string changes nothing, and so does a null context.
     */
    private fun initEmailAndPasswordLayout(idProvider: String) {
        context?.let { ctx ->
            if (idProvider == "cognito") {
                ivIdProviderIcon.setImageDrawable(ResourcesCompat.getDrawable(ctx.resources,
                    R.drawable.ic_account_email, null))
                ivIdProviderIcon.setColorFilter(ContextCompat.getColor(ctx, R.color.icon_id_provider_email))

                // Reads the current value once instead of observing it; a null value (nothing
                // emitted yet) counts as not an invitee, so the row is shown.
                ctlChangePassword.visibility = if(mfaViewModel.showLeaveFamily().value == true) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            } else if (idProvider == "google") {
                ivIdProviderIcon.setImageDrawable(ResourcesCompat.getDrawable(ctx.resources,
                    R.drawable.ic_account_google, null))
                ctlChangePassword.visibility = View.GONE
            }
        }
    }

    /**
     * Only non-"cognito" providers hide the security rows; for "cognito" the mfaSwitchEnable
     * observer later decides whether the trusted phone row is shown.
     */
    private fun initSecurityLayout(idProvider: String) {
        // security settings apply only to email and password accounts
        if (idProvider != "cognito") {
            // Account Security
            binding.controlAccountSecuritySpaceLayout.visibility = View.GONE
            binding.controlAccountSecurityTitleLayout.visibility = View.GONE
            binding.controlMfaEnableLayout.visibility = View.GONE

            // trusted phone number
            binding.controlTrustPhoneNumberLayout.visibility = View.GONE

            // text
            binding.settingAccountSecurityHint.visibility = View.GONE
        }
    }

    /**
     * The bundle tags the request with source "AccountSettings"; the view parameter is not read.
     */
    private fun onClickChangePassword(it: View) {
        val resetMobileArgs = Bundle().apply {
            putString("source", "AccountSettings")
        }
        fragmentCommunicateCallback?.displayFragment(SubSettingActivity.SUBSETTING_CHANGE_PASSWORD, resetMobileArgs)
    }

    private fun onClickLeaveFamily(it: View) {
        showConfirmLeaveFamilyDialog()
    }

    private fun onClickLogout(it: View) {
        fragmentCommunicateCallback?.displayFragment(SubSettingActivity.SUBSETTING_GOODBYE_CUBO, null)
    }

    /**
     * Same pattern as change password, with source "ChangePhoneNumber" sent to the MFA phone
     * screen.
     */
    private fun onClickTrustPhoneNumber(it: View) {
        val resetMobileArgs = Bundle().apply {
            putString("source", "ChangePhoneNumber")
        }
        fragmentCommunicateCallback?.displayFragment(SubSettingActivity.SUBSETTING_MFA_PHONE_SETTING, resetMobileArgs)
    }

    /**
     * A switch's click listener runs after the switch has toggled, so isChecked is the new state.
     * Checked opens MFA setup. Unchecked asks for confirmation, and the dialog either disables MFA
     * or reloads the setting to restore the switch.
     */
    private fun onSwitchMfa(it: View) {
        if (swMfa.isChecked) {
            // Enable
            fragmentCommunicateCallback?.displayFragment(SubSettingActivity.SUBSETTING_MFA_SETTING, null)
        } else {
            // Disable
            showConfirmDisableMfaDialog()
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_subsetting_account

    /**
     * The progress bar shown here is the one handed to the base class in initView.
     */
    override fun getLoadingType(): CuboConstants.LoadingType {
        return CuboConstants.LoadingType.PROGRESS_BAR
    }

    /**
     * Each lambda passes the root view rather than the clicked view; none of the handlers reads
     * it.
     */
    override fun afterInitView(view: View) {
        ctlChangePassword.setOnClickListener { onClickChangePassword(view) }
        swMfa.setOnClickListener { onSwitchMfa(view) }
        ctlTrustPhoneNumber.setOnClickListener { onClickTrustPhoneNumber(view) }
        ctlDisableCubo.setOnClickListener { onClickLogout(view) }
        ctlLeaveFamily.setOnClickListener { onClickLeaveFamily(view) }
    }

    override fun initView(view: View?) {
        // The progress bar is registered before any loading state can arrive from the MFA view
        // model.
        setProgressBar(view?.findViewById<ProgressBar>(R.id.loading_pb))

        tvCurrentEmail.text = AmplifyDataHelper.getUserEmail()
        // The email is read once and formatted into the sign-out label; it is not refreshed if the
        // account changes while the screen is open.
        tvLogout.text = String.format(getString(R.string.account_sign_out_from_email), AmplifyDataHelper.getUserEmail())

        fragmentCommunicateCallback?.updatePageTitle(getString(R.string.account_settings))
    }

    override fun initViewModel() {
        // Each non-null camera info triggers a fresh invitee check, in addition to the one made in
        // onStart.
        cameraViewModel.cameraInfoLiveData.observe(viewLifecycleOwner) {
            if (null != it) {
                mfaViewModel.checkIsInvitee()
            }
        }

        // If the fragment is detached, activity is null and the update is dropped.
        mfaViewModel.showLoading().observe(viewLifecycleOwner) {
            activity?.runOnUiThread {
                showLoading(it)
            }
        }

        mfaViewModel.errorMessage.observe(viewLifecycleOwner) {
            activity?.let { act ->
                if (null != it) {
                    CommonUtil.showErrorView(act, it, act.getString(R.string.general_ok), 0, null)
                }
            }
        }

        // For example, true turns the switch on, shows the trusted phone row and shows the
        // trusted-phone hint; false turns the switch off, hides that row and shows the MFA hint.
        // This observer and initSecurityLayout both set the phone row, so whichever runs last
        // decides its visibility.
        mfaViewModel.mfaSwitchEnable.observe(viewLifecycleOwner) {
            activity?.runOnUiThread {
                swMfa.isChecked = it
                ctlTrustPhoneNumber.visibility = if(it) View.VISIBLE else View.GONE

                if (it) {
                    tvAccountSecurityHint.text = getString(R.string.mfa_trusted_phone_number_description)
                } else {
                    tvAccountSecurityHint.text = getString(R.string.mfa_multi_factor_authentication_description)
                }
            }
        }

        mfaViewModel.trustedPhoneNumber.observe(viewLifecycleOwner) {
            activity?.runOnUiThread {
                settingTrustPhoneNumber.text = it
            }
        }

        // True (invitee) shows the leave-family rows and hides the disable, email and sign-out
        // spacer rows; false does the reverse. The change-password row is decided separately, in
        // initEmailAndPasswordLayout.
        mfaViewModel.showLeaveFamily().observe(viewLifecycleOwner) {
            activity?.runOnUiThread {
                ctlLeaveFamilyTitle.visibility = if (it) View.VISIBLE else View.GONE
                ctlLeaveFamily.visibility = if (it) View.VISIBLE else View.GONE

                ctlDisableCuboTitle.visibility = if (it) View.GONE else View.VISIBLE
                ctlDisableCubo.visibility = if (it) View.GONE else View.VISIBLE

                ctlUserEmail.visibility = if (it) View.GONE else View.VISIBLE
                vSignOutSpace.visibility = if (it) View.GONE else View.VISIBLE
            }
        }

        // The read starts before the observer is attached, but LiveData hands its latest value to
        // a new active observer, so a value set in between is still delivered.
        accountViewModel.readAccountIdProvider()
        accountViewModel.accountIdProvider.observe(viewLifecycleOwner) {
            initEmailAndPasswordLayout(it)
            initSecurityLayout(it)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching to the container; the fragment manager adds the returned
        // root.
        _binding = FragmentSubsettingAccountBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // The binding is released only when the fragment itself is destroyed, so the view
        // accessors keep working until then.
        _binding = null
    }

    override fun onStart() {
        super.onStart()

        // Runs on every start, so returning from the MFA or phone screens reloads their state;
        // results reach the observers registered in initViewModel.
        mfaViewModel.updateCognitoUserDetail()
        mfaViewModel.updateMfaSetting()
        mfaViewModel.checkIsInvitee()
    }

    /**
     * The user has already switched MFA off when this shows. Confirming calls enableMfa(false).
     * Cancelling reloads the setting, so the switch returns to the server state.
     */
    private fun showConfirmDisableMfaDialog() {
        activity?.let { act ->
            AlertDialog.Builder(act)
                .setTitle(act.getString(R.string.mfa_turn_off_mfa_alert_title))
                .setMessage(act.getString(R.string.mfa_turn_off_mfa_alert_description))
                .setPositiveButton(act.getString(R.string.mfa_turn_off_mfa_alert_button)) { dialog, _ ->
                    mfaViewModel.enableMfa(false)
                    dialog.dismiss()
                }
                .setNegativeButton(act.getString(R.string.general_cancel)) { dialog, _ ->
                    mfaViewModel.updateMfaSetting()
                    dialog.dismiss()
                }
                .setOnCancelListener {
                    // Back press or an outside tap cancels without the negative button, so the
                    // setting is reloaded here as well.
                    mfaViewModel.updateMfaSetting()
                }
                .show()
        }
    }

    /**
     * Confirming requests account deletion with source "AccountSettings", the neutral button opens
     * the support center, and cancel only closes the dialog, since no UI state changed before it
     * was shown.
     */
    private fun showConfirmLeaveFamilyDialog() {
        activity?.let { act ->
            AlertDialog.Builder(act)
                .setTitle(act.getString(R.string.family_sharing_sign_out_alert_title_android))
                .setMessage(act.getString(R.string.family_sharing_sign_out_alert_description))
                .setPositiveButton(act.getString(R.string.account_sign_out)) { _, _ ->
                    LogUtil.appDebug(LogUtil.DebugTag.FAMILY_MEMBER, "delete sharing account")
                    // The debug log is written before the delete request is made.
                    accountViewModel.deleteAccount("AccountSettings")
                }
                .setNeutralButton(act.getString(R.string.settings_contact_support)) { _, _ ->
                    ContactSupportUtils.showSupportCenter(activity)
                }
                .setNegativeButton(act.getString(R.string.general_cancel)) { dialog, _ ->
                    dialog.cancel()
                }
                .show()
        }
    }
}
