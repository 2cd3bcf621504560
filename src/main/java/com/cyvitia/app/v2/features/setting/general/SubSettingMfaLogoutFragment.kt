/*
 * Shows the screen seen after MFA is turned on, whose one button signs the user out through
 * AccountViewModel. initView binds the button and sets the page title through the callback.
 * afterInitView wires the click, and initViewModel observes the view model's loading, error and
 * navigation LiveData. Any navigation event finishes the host activity, first opening the start
 * activity when the target is WELCOME.
 */
package com.cyvitia.app.v2.features.setting.general

import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.lifecycle.ViewModelProvider
import com.cyvitia.app.R
import com.cyvitia.app.base.FragmentCommunicateCallback
import com.cyvitia.app.feature.setting.SubSettingActivity
import com.cyvitia.app.util.CommonUtil
import com.cyvitia.app.v2.constant.CuboConstants
import com.cyvitia.app.v2.features.base.BaseFragment
import com.cyvitia.app.v2.utils.NavigatorUtils
import com.cyvitia.app.v2.viewmodel.user.AccountViewModel

class SubSettingMfaLogoutFragment : BaseFragment() {
    /**
     * ViewModelProvider(this) scopes the view model to this fragment rather than its activity, and
     * lazy defers creating it until first use.
     */
    private val accountViewModel: AccountViewModel by lazy { ViewModelProvider(this)[AccountViewModel::class.java] }

    private lateinit var btnLogoutOut: Button

    override fun getLayoutId(): Int = R.layout.fragment_subsetting_mfa_enable

    override fun getLoadingType(): CuboConstants.LoadingType? = null


    override fun afterInitView(view: View) {
        // btnLogoutOut is assigned only in initView when its view is non-null; reading it before
        // then throws UninitializedPropertyAccessException.
        btnLogoutOut.setOnClickListener {
            accountViewModel.signOut("TurnOnMFA", true)
        }
    }

    override fun initView(view: View?) {
        view?.let {
            btnLogoutOut = it.findViewById(R.id.btn_logout_out)
        }

        fragmentCommunicateCallback?.updatePageTitle(getString(R.string.mfa_enabled_nav_title_android))
    }

    override fun initViewModel() {
        accountViewModel.loading.observe(viewLifecycleOwner) {
            activity?.runOnUiThread { showLoading(it) }
        }
        accountViewModel.errorMessage.observe(viewLifecycleOwner) { message ->
            activity?.let { activity ->
                message?.let {
                    // Null messages are skipped, so a dialog appears only for non-null errors.
                    CommonUtil.showErrorView(activity, it, activity.getString(R.string.general_ok), 0, null)
                }
            }
        }

        accountViewModel.navigator.observe(viewLifecycleOwner) {
            activity?.let { activity ->
                if (it == NavigatorUtils.Navigator.WELCOME) {
                    NavigatorUtils.showStartActivity(activity)
                }
                // This runs for every navigator value, not just WELCOME, so any navigation event
                // closes this screen.
                activity.finishAfterTransition()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        val activity = activity
        // The action bar is changed only when the host is SubSettingActivity; other hosts are left
        // as they are.
        if (activity is SubSettingActivity) {
            activity.supportActionBar?.setDisplayHomeAsUpEnabled(false)
            activity.supportActionBar?.setDisplayShowHomeEnabled(false)
        }
    }

    companion object {
        val TAG: String = SubSettingMfaLogoutFragment::class.java.simpleName
        /**
         * Both parameters may be null; with a null callback, the safe call in initView skips the
         * title update.
         */
        fun newInstance(bundle: Bundle?, callback: FragmentCommunicateCallback?): SubSettingMfaLogoutFragment {
            val fragment = SubSettingMfaLogoutFragment()
            fragment.fragmentCommunicateCallback = callback
            fragment.arguments = bundle
            return fragment
        }
    }

}
