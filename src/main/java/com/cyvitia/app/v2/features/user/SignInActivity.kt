/*
 * Runs the email sign-in screen. A Compose UI collects email and password and calls
 * SignInViewModel. A lifecycle-bound collector of the same uiState flow reacts to each state by
 * opening MFA, opening email verification, showing the unconfirmed-email popup, showing field
 * errors, or moving to the home or start screen. popupState and inputState are fields set during
 * composition, so the collector in initViewModel needs the UI to have composed before it uses
 * them. retryCount and successHandled carry state across state emissions and activity results.
 */
package com.cyvitia.app.v2.features.user

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.cyvitia.app.R
import com.cyvitia.app.v2.features.base.BaseActivity
import com.cyvitia.app.v2.tracking.TrackBuilder
import com.cyvitia.app.v2.tracking.TrackType
import com.cyvitia.app.v2.utils.NavigatorUtils
import com.cyvitia.app.v2.utils.NavigatorUtils.Navigator
import com.cyvitia.app.v2.viewmodel.user.SignInState
import com.cyvitia.app.v2.viewmodel.user.SignInViewModel
import com.cyvitia.common.ui.component.BrandPopup
import com.cyvitia.common.ui.component.PopupState
import com.cyvitia.common.ui.component.PopupType
import com.cyvitia.common.ui.component.rememberPopupState
import com.cyvitia.common.ui.theme.BrandTheme
import com.cyvitia.topic.onboarding.signin.screens.SignInScreen
import com.cyvitia.topic.onboarding.signin.stateholders.SignInInputState
import com.cyvitia.topic.onboarding.signin.stateholders.rememberSignInInputState
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.viewModel

class SignInActivity : BaseActivity() {

    companion object {
        /**
         * Intent extra key. When true, the unconfirmed-email popup opens on first composition.
         */
        const val SHOW_VERIFICATION_DIALOG = "show_verification_dialog"
    }

    private val signInViewModel: SignInViewModel by viewModel()

    private lateinit var popupState: PopupState
    /**
     * Replaced by the remembered holder during composition. This default instance is used only
     * before then.
     */
    private var inputState = SignInInputState()
    /**
     * Counts returns from MFA without a usable code. It is never reset here, so after one such
     * return every later MFA event in this activity is tagged "resend".
     */
    private var retryCount = 0
    /**
     * Lets the Success branch run once, even if Success is delivered again after collection
     * restarts. This keeps user detail from being fetched twice and the navigator observer from
     * being attached twice.
     */
    private var successHandled = false

    private fun navigateToMfaActivity(phoneNumber: String) {
        // Collection restarts whenever the activity is started again, so the state is reset before
        // leaving to keep a stale Verification from reopening MFA.
        signInViewModel.resetUiState()
        val bundle = Bundle()
        bundle.putString("MFA_PHONE_NUMBER", phoneNumber)
        NavigatorUtils.showMfaActivity(this, bundle)
        TrackBuilder.Builder(
            trackType = TrackType.ACTION,
            trackName = "get MFA code"
        ).result("Ok")
            .source("SignIn")
            .type(if (retryCount > 0) "resend" else "create")
            .build()
    }

    private fun navigateToVerificationActivity() {
        signInViewModel.resetUiState()
        val bundle = Bundle()
        bundle.putString(
            "target_email",
            inputState.email.lowercase()
        )
        bundle.putString("password", inputState.password)
        NavigatorUtils.showVerificationActivity(this, bundle)
    }

    override fun initView() {
        // Falls back to false when there are no extras or the key is absent.
        val showVerification = intent.extras?.getBoolean(SHOW_VERIFICATION_DIALOG) ?: false
        setContent {
            val popupComp = rememberPopupState(PopupType.ONE_BUTTON)
            popupComp.setText(
                title = stringResource(R.string.popup_title_email_unconfirmed),
                body = stringResource(R.string.popup_body_email_unconfirmed),
                primaryText = stringResource(R.string.general_ok)
            )
            popupComp.setAction(onPrimaryClick = { popupComp.dismiss() })
            // Stored in a field so the collector in initViewModel can open the popup from outside
            // composition.
            popupState = popupComp
            inputState = rememberSignInInputState()

            val signInUiState by signInViewModel.uiState.collectAsState()

            BrandTheme {

                // Keyed on the intent flag, so it opens the popup when first composed rather than
                // on every recomposition.
                LaunchedEffect(showVerification) {
                    if (showVerification) {
                        popupState.open()
                    }
                }

                BrandPopup(state = popupState)
                SignInScreen(
                    inputState = inputState,
                    isLoading = { signInUiState == SignInState.Loading || signInUiState is SignInState.Success },
                    onBackClick = { onBackPressedDispatcher.onBackPressed() },
                    onSignInClick = {
                        hideKeyboard()
                        signInViewModel.signIn(
                            email = inputState.email.lowercase(),
                            password = inputState.password
                        )
                    },
                    onGoogleSignInClick = { signInViewModel.signInWithGoogle(this@SignInActivity) },
                    onForgotPasswordClick = {
                        NavigatorUtils.showForgotPasswordActivity(this@SignInActivity)
                        TrackBuilder.Builder(
                            trackType = TrackType.ACTION,
                            trackName = "click forgot password"
                        ).build()
                    }
                )
            }
        }
    }

    override fun initViewModel() {
        // flowWithLifecycle collects only while the activity is started and begins collecting
        // again each time it returns.
        signInViewModel.uiState.flowWithLifecycle(lifecycle).onEach { state ->
            when (state) {
                is SignInState.Success -> if (!successHandled) {
                    successHandled = true
                    accountViewModel.getUserDetail("SignIn", state.autoSignIn)
                    accountViewModel.navigator.observe(this@SignInActivity) { destination ->
                        when (destination.ordinal) {
                            Navigator.HOME.ordinal -> {
                                showLoading(false)
                                NavigatorUtils.showHomeActivity(this@SignInActivity)
                            }
                            Navigator.WELCOME.ordinal -> {
                                showLoading(false)
                                NavigatorUtils.showStartActivity(this@SignInActivity)
                            }
                        }
                        finishAfterTransition()
                    }
                }
                SignInState.Loading -> {
                    inputState.resetError()
                    // Runs on every Loading emission, so each sign-in attempt clears old field
                    // errors and refreshes the push token.
                    accountViewModel.updatePushToken()
                }
                is SignInState.Verification -> state.phoneNumber?.let {
                    navigateToMfaActivity(phoneNumber = it)
                }
                is SignInState.Unverified -> {
                    // OAuth accounts get the popup instead of the verification screen, which is
                    // passed the typed password.
                    if (state.useOauth) popupState.open()
                    else navigateToVerificationActivity()
                }
                is SignInState.Failure -> {
                    // A null error message is passed as an empty string.
                    inputState.checkError(
                        state.errorMessage ?: "",
                        state.isEmailValid,
                        state.isPasswordValid
                    )
                }
                else -> {}
            }
        }.launchIn(lifecycleScope)
    }

    /**
     * Records a screen-view event each time initData runs.
     */
    override fun initData() {
        TrackBuilder.Builder(
            trackType = TrackType.SCREEN,
            trackName = "SignIn"
        ).build()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only RESULT_OK with a non-empty "MFA_CODE" extra completes sign-in. A cancel, missing
        // data, or an empty code raises retryCount instead.
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == RESULT_OK && data != null) {
            val result = data.getStringExtra("MFA_CODE")
            if (!result.isNullOrEmpty()) {

                signInViewModel.signInWithMfa(smsCode = result)
                TrackBuilder.Builder(
                    trackType = TrackType.ACTION,
                    trackName = "verify MFA code"
                ).result("Ok")
                    .source("SignIn")
                    .build()

            } else {
                retryCount++
            }
        } else {
            retryCount++
        }
    }
}
