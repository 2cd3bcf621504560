/*
 * Hosts a Compose form for the trusted phone number inside a View-based fragment and sends the
 * number through MfaViewModel. The LiveData observers are set up in onCreate with the fragment as
 * owner, so they outlive view re-creation; they move the user on, enable Next or show an error.
 * nextEnabled is the one state shared by the form and the observers, while the country code and
 * number live in saveable Compose state.
 */
@file:OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)

package com.cyvitia.app.v2.features.setting.general

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.cyvitia.app.R
import com.cyvitia.app.base.FragmentCommunicateCallback
import com.cyvitia.app.feature.setting.SubSettingActivity
import com.cyvitia.app.util.CommonUtil
import com.cyvitia.app.v2.constant.ErrorConstants
import com.cyvitia.app.v2.viewmodel.user.MfaViewModel
import com.cyvitia.common.ui.component.BrandText
import com.cyvitia.common.ui.component.ButtonHierarchy
import com.cyvitia.common.ui.component.FilledButton
import com.cyvitia.common.ui.component.FilledButtonStatus
import com.cyvitia.common.ui.component.InputTextField
import com.cyvitia.common.ui.theme.BrandTheme
import com.cyvitia.common.ui.theme.Neutral
import com.cyvitia.common.ui.theme.Primary

/**
 * The trusted phone number page (MFAPhoneNumber): a country code from CountryCodeBottomSheet and the
 * number. Next sends the code by SMS (MfaViewModel.updatePhoneNumber); once it is sent, the
 * verification page (sub-setting 10) opens with the number it went to.
 */
class SubSettingMfaPhoneSettingFragment : Fragment() {

    /**
     * Set by newInstance. A fragment re-created by the system starts with none, and each use below
     * is null-safe.
     */
    var fragmentCommunicateCallback: FragmentCommunicateCallback? = null

    /**
     * Scoped to this fragment through ViewModelProvider and created on first use.
     */
    private val mfaViewModel: MfaViewModel by lazy { ViewModelProvider(this)[MfaViewModel::class.java] }

    // Typing a number and the view model both set Next's state; whichever came last decides.
    private var nextEnabled by mutableStateOf(false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without a "source" argument the page counts as MFASetup, and the value is passed on to
        // the verification page.
        observeViewModel(arguments?.getString("source") ?: "MFASetup")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val source = arguments?.getString("source") ?: "MFASetup"
        fragmentCommunicateCallback?.updatePageTitle(getString(R.string.mfa_enabled_nav_title_android))
        return ComposeView(requireContext()).apply {
            setContent {
                // rememberSaveable keeps both values across configuration changes, and the country
                // code starts at 1.
                var countryCode by rememberSaveable { mutableStateOf("1") }
                var phoneNumber by rememberSaveable { mutableStateOf("") }
                BrandTheme {
                    Column(
                        modifier = Modifier.fillMaxWidth().padding(16.dp),
                        verticalArrangement = Arrangement.spacedBy(16.dp),
                    ) {
                        BrandText(
                            text = stringResource(R.string.mfa_trusted_phone_number_description),
                            color = BrandTheme.color(Neutral.grey900, Neutral.grey100),
                        )
                        BrandText(
                            text = "+$countryCode",
                            modifier = Modifier.clickable {
                                // The sheet is shown on the child fragment manager, and only the
                                // first value of its callback, the code, is kept.
                                CountryCodeBottomSheet { code, _ -> countryCode = code }
                                    .show(childFragmentManager, CountryCodeBottomSheet.TAG)
                            },
                            style = BrandTheme.typography.h4Bold,
                            color = BrandTheme.color(Primary.green900),
                        )
                        InputTextField(phoneNumber, {
                            // Non-digits are removed, so typing "(555) 12" stores "55512"; Next
                            // turns on for any non-empty result.
                            phoneNumber = it.filter(Char::isDigit)
                            nextEnabled = phoneNumber.isNotEmpty()
                        })
                        FilledButton(
                            text = stringResource(R.string.general_next),
                            modifier = Modifier.fillMaxWidth(),
                            hierarchy = ButtonHierarchy.High,
                            status = { if (nextEnabled) FilledButtonStatus.enable else FilledButtonStatus.disable },
                        ) {
                            // The button does not navigate by itself; navigation waits for
                            // updatedPhoneNumber to report where the code was sent.
                            mfaViewModel.updatePhoneNumber(countryCode, phoneNumber)
                        }
                    }
                }
            }
        }
    }

    private fun observeViewModel(source: String) {
        mfaViewModel.actionButtonEnable.observe(this) { nextEnabled = it }
        mfaViewModel.updatedPhoneNumber.observe(this) { destination ->
            if (destination.isNullOrEmpty()) return@observe
            // Null or empty destinations are ignored. The reset runs before navigating, so a reset
            // value that reaches this observer later stops at the empty check instead of opening
            // the verification page again.
            mfaViewModel.resetUpdatedPhoneNumber()
            // The verification page receives the source and the destination number in its
            // arguments.
            fragmentCommunicateCallback?.displayFragment(SubSettingActivity.SUBSETTING_MFA_VERIFY, Bundle().apply {
                putString("source", source)
                putString("destination", destination)
            })
        }
        mfaViewModel.errorResult.observe(this) { error ->
            val activity = activity ?: return@observe
            // The same two codes as on the verification page mean too many requests.
            if (error.code == ErrorConstants.ERROR_CODE_LIMIT_EXCEEDED || error.code == ErrorConstants.ERROR_CODE_TOO_MANY_REQUESTS) {
                // The too-many-requests dialog needs an activity, so errors that arrive while the
                // fragment is detached are dropped just above. Any other code shows the generic
                // unknown error.
                mfaViewModel.showTooManyRequestDialog(activity)
            } else {
                CommonUtil.showErrorView(activity, getString(R.string.general_unknown_error), getString(R.string.general_ok), 0, null)
            }
        }
    }

    companion object {
        val TAG: String = SubSettingMfaPhoneSettingFragment::class.java.simpleName

        /**
         * The callback is assigned as a field while the bundle becomes the arguments, so only the
         * bundle survives re-creation.
         */
        fun newInstance(bundle: Bundle?, callback: FragmentCommunicateCallback?): SubSettingMfaPhoneSettingFragment {
            val fragment = SubSettingMfaPhoneSettingFragment()
            fragment.fragmentCommunicateCallback = callback
            fragment.arguments = bundle
            return fragment
        }
    }
}
