/*
 * Shows the opening step of two-step verification setup as a Compose screen inside its host's
 * fragment container. The host passes a FragmentCommunicateCallback through newInstance. The
 * fragment uses it twice: to set the page title when its view is made, and, when Next is tapped,
 * to ask the host to show the phone number page with a "source" argument. The callback is a plain
 * field. A fragment built by the no-argument constructor, as Android does when it restores
 * fragments, starts with no callback, so neither call happens.
 */
package com.cyvitia.app.v2.features.setting.general

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import com.cyvitia.app.R
import com.cyvitia.app.base.FragmentCommunicateCallback
import com.cyvitia.app.feature.setting.SubSettingActivity
import com.cyvitia.common.ui.component.BrandText
import com.cyvitia.common.ui.component.ButtonHierarchy
import com.cyvitia.common.ui.component.FilledButton
import com.cyvitia.common.ui.theme.BrandTheme
import com.cyvitia.common.ui.theme.Neutral

/**
 * First page of turning on two-step verification (MFASetup): what it does, and Next to the
 * trusted phone number page (sub-setting 9).
 */
class SubSettingMfaSettingFragment : Fragment() {

    /**
     * Set only by newInstance. Every use goes through a safe call, so while it is null the title
     * update and the Next navigation are silently skipped.
     */
    var fragmentCommunicateCallback: FragmentCommunicateCallback? = null

    /**
     * The title is pushed on every onCreateView call, before any content is composed, so a view
     * made again sets the title again.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        fragmentCommunicateCallback?.updatePageTitle(getString(R.string.mfa_enabled_nav_title_android))
        // The screen is a ComposeView built in code with no layout file; its content is set once
        // here and recomposes by itself.
        return ComposeView(requireContext()).apply {
            setContent {
                BrandTheme {
                    Column(
                        modifier = Modifier.fillMaxWidth().padding(16.dp),
                        verticalArrangement = Arrangement.spacedBy(24.dp),
                    ) {
                        BrandText(
                            text = stringResource(R.string.mfa_multi_factor_authentication_description),
                            color = BrandTheme.color(Neutral.grey900, Neutral.grey100),
                        )
                        FilledButton(
                            text = stringResource(R.string.general_next),
                            modifier = Modifier.fillMaxWidth(),
                            hierarchy = ButtonHierarchy.High,
                        ) {
                            // The target is the activity's page id constant, not a fragment
                            // instance, and the new bundle carries "MFASetup" under the "source"
                            // key for the page shown next.
                            fragmentCommunicateCallback?.displayFragment(SubSettingActivity.SUBSETTING_MFA_PHONE_SETTING, Bundle().apply { putString("source", TAG_SOURCE) })
                        }
                    }
                }
            }
        }
    }

    companion object {
        val TAG: String = SubSettingMfaSettingFragment::class.java.simpleName
        private const val TAG_SOURCE = "MFASetup"

        /**
         * Attaches the callback and the given arguments. The bundle may be null, and nothing in
         * this class reads the arguments.
         */
        fun newInstance(bundle: Bundle?, callback: FragmentCommunicateCallback?): SubSettingMfaSettingFragment {
            val fragment = SubSettingMfaSettingFragment()
            fragment.fragmentCommunicateCallback = callback
            fragment.arguments = bundle
            return fragment
        }
    }
}
