/*
 * Shows the onboarding start screen and routes the user onward. Compose renders StartScreen, whose
 * callbacks start Google sign-in through signInViewModel or open the sign-up, sign-in or
 * family-join scanner screens. initViewModel collects the sign-in state on lifecycleScope. Loading
 * refreshes the push token, and Success loads user detail and, the first time, starts observing
 * accountViewModel.navigator to pick the next screen. Unverified reopens sign-in with a
 * verification flag, and the terms and privacy links are built as clickable spans.
 */
package com.cyvitia.app.v2.features.user

import android.os.Bundle
import android.text.SpannableString
import android.text.style.ClickableSpan
import android.view.View
import androidx.activity.compose.setContent
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.lifecycle.lifecycleScope
import com.cyvitia.app.R
import com.cyvitia.app.util.SpannableUtils
import com.cyvitia.app.v2.features.base.BaseActivity
import com.cyvitia.app.v2.tracking.TrackBuilder
import com.cyvitia.app.v2.tracking.TrackType
import com.cyvitia.app.v2.utils.NavigatorUtils
import com.cyvitia.app.v2.viewmodel.user.SignInState
import com.cyvitia.app.v2.viewmodel.user.SignInViewModel
import com.cyvitia.common.ui.theme.BrandTheme
import com.cyvitia.topic.onboarding.start.screens.StartScreen
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.viewModel

class StartActivity : BaseActivity() {

    private val signInViewModel: SignInViewModel by viewModel()

    /**
     * Set on the first Success so later Success emissions don't attach extra navigator observers,
     * each of which would launch the next activity again.
     */
    private var navigatorObserved = false

    /**
     * Builds two clickable spans, terms first and privacy second, and passes them in that order
     * with the color as an ARGB int to SpannableUtils.spannableWithTags.
     */
    private fun getSpannableString(string: String, color: Color): SpannableString {
        val termsSpan = object : ClickableSpan() {
            override fun onClick(view: View) {
                NavigatorUtils.showWebViewActivity(this@StartActivity, getString(R.string.terms_url))
            }
        }

        // Create privacy span
        val privacySpan = object : ClickableSpan() {
            override fun onClick(view: View) {
                NavigatorUtils.showWebViewActivity(this@StartActivity, getString(R.string.privacy_url))
            }
        }

        return SpannableUtils.spannableWithTags(string, color.toArgb(), termsSpan, privacySpan)
    }

    override fun initView() {
        setContent {
            val uiState by signInViewModel.uiState.collectAsState()

            BrandTheme {
                // The loading indicator stays on after Success as well as during Loading, while
                // user detail is fetched.
                StartScreen(
                    isLoading = { uiState == SignInState.Loading || uiState is SignInState.Success },
                    onOption1Click = {
                        signInViewModel.signInWithGoogle(this@StartActivity, true)
                    },
                    onOption2Click = {
                        NavigatorUtils.showSignUpActivity(this)
                        TrackBuilder.Builder(TrackType.ACTION, "click sign up").build()
                    },
                    onSignInClick = {
                        NavigatorUtils.showSignInActivity(this, null)
                        TrackBuilder.Builder(TrackType.ACTION, "click sign in").build()
                    },
                    onJoinClick = {
                        NavigatorUtils.showJoinFamilyScannerActivity(this)
                        TrackBuilder.Builder(TrackType.ACTION, "click join family scanner").build()
                    },
                    spannableText = { text, color ->
                        getSpannableString(text, color)
                    }
                )
            }
        }
    }

    override fun initViewModel() {
        signInViewModel.uiState.onEach {
            if (it is SignInState.Success) {
                // Every Success requests user detail, tagged "Start" and carrying the state's
                // autoSignIn flag.
                accountViewModel.getUserDetail("Start", it.autoSignIn)

                if (!navigatorObserved) {
                    navigatorObserved = true
                    // The observer is bound to this activity's lifecycle. SIGNUP_DONE opens the
                    // sign-up-done screen, WELCOME opens StartActivity again, and any other value
                    // is ignored.
                    accountViewModel.navigator.observe(this) { navigator ->
                        if (navigator == NavigatorUtils.Navigator.SIGNUP_DONE) {
                            NavigatorUtils.showSignUpDoneActivity(this)
                        } else if (navigator == NavigatorUtils.Navigator.WELCOME) {
                            NavigatorUtils.showStartActivity(this)
                        }
                    }
                }
            } else if (it == SignInState.Loading) {
                // Loading is emitted before a sign-in result, so the push token is refreshed at
                // the start of each attempt.
                accountViewModel.updatePushToken()
            } else if (it is SignInState.Unverified) {
                val bundle = Bundle()
                // An unverified account goes back to sign-in with this boolean set to true in the
                // extras bundle.
                bundle.putBoolean("show_verification_dialog", true)
                NavigatorUtils.showSignInActivity(this, bundle)
            }
        }.launchIn(lifecycleScope)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    override fun initData() {
        // Records a screen-view event named "Start" when initData runs.
        TrackBuilder.Builder(TrackType.SCREEN, "Start").build()
    }

}
