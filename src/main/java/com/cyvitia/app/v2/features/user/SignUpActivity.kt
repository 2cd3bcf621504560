/*
 * Collects an email, password and confirmation on a Compose sign-up screen, passes them to the
 * view model, and reacts to the view model's UI state. The screen reads that state to show
 * loading, while a lifecycle-bound collector clears field errors on loading, opens verification on
 * success and marks invalid fields on failure. The troubleshooting link opens a support request
 * screen with default tags and records a click event. The inputState field is shared by the
 * composition, which creates it, and the collector, which updates its errors.
 */
package com.cyvitia.app.v2.features.user

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.collectAsState
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.cyvitia.app.v2.constant.ZendeskConstants
import com.cyvitia.app.v2.features.base.BaseActivity
import com.cyvitia.app.v2.tracking.TrackBuilder
import com.cyvitia.app.v2.tracking.TrackType
import com.cyvitia.app.v2.utils.NavigatorUtils
import com.cyvitia.app.v2.viewmodel.user.SignUpState
import com.cyvitia.app.v2.viewmodel.user.SignUpViewModel
import com.cyvitia.common.ui.theme.BrandTheme
import com.cyvitia.topic.onboarding.signup.screens.SignUpScreen
import com.cyvitia.topic.onboarding.signup.stateholders.SignUpInputState
import com.cyvitia.topic.onboarding.signup.stateholders.rememberSignUpInputState
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.viewModel
import zendesk.support.request.RequestActivity

class SignUpActivity: BaseActivity() {

    private val signUpViewModel: SignUpViewModel by viewModel()

    private lateinit var inputState: SignUpInputState

    private fun navigateToVerificationActivity(
        email: String,
        password: String
    ) {
        // The UI state is cleared before navigating because the flow keeps its latest value; when
        // collection restarts after returning here, a leftover Verification state would otherwise
        // open verification a second time.
        signUpViewModel.resetUiState()
        // The email and password are passed on as plain string extras under these two keys.
        val bundle = Bundle().apply {
            putString("target_email", email)
            putString("password", password)
        }
        NavigatorUtils.showVerificationActivity(this, bundle)
    }

    override fun initView() {
        setContent {
            // The state holder is stored in a field so the collector in initViewModel can reset or
            // set its errors outside the composition.
            inputState = rememberSignUpInputState()
            // Collecting as Compose state makes the isLoading lambda below read the current value
            // on each recomposition.
            val state = signUpViewModel.uiState.collectAsState()
            BrandTheme {
                SignUpScreen(
                    inputState = inputState,
                    isLoading = {
                        state.value == SignUpState.Loading
                    },
                    onBack = {
                        onBackPressedDispatcher.onBackPressed()
                    },
                    onNextClick = {
                        signUpViewModel.signUp(
                            email = inputState.email.lowercase(),
                            password = inputState.password,
                            confirmPassword = inputState.confirmationPassword
                        )
                    },
                    onTroubleshootingClick = {
                        val ticketConfig = RequestActivity.builder()
                            .withTags(ZendeskConstants.getDefaultTags())
                            .config()
                        NavigatorUtils.showTroubleShootingActivity(
                            this,
                            ZendeskConstants.TROUBLE_SHOOTING_SIGN_UP_FOR_ANGEL,
                            ticketConfig
                        )

                        TrackBuilder.Builder(TrackType.ACTION, "click FAQ")
                            .source("Registration")
                            .build()
                    }
                )
            }
        }
    }

    override fun initViewModel() {
        // flowWithLifecycle collects only while the activity is at least started, and it receives
        // the current state again each time it restarts.
        signUpViewModel.uiState.flowWithLifecycle(lifecycle)
            .onEach { state ->
                when (state) {
                    // On Loading, the push token is refreshed and earlier field errors are cleared
                    // before a new result arrives.
                    SignUpState.Loading -> {
                        accountViewModel.updatePushToken()
                        inputState.resetError()
                    }
                    is SignUpState.Verification -> {
                       navigateToVerificationActivity(
                            state.targetEmail,
                            state.password
                        )
                    }
                    is SignUpState.Failure -> {
                        // A null error message becomes an empty string, and each validity flag
                        // decides whether its field is marked.
                        inputState.checkError(
                           errorMessage = state.errorMessage.orEmpty(),
                           emailValid = state.isEmailValid,
                           passwordValid = state.isPasswordValid,
                           confirmationPasswordValid = state.isConfirmationPasswordValid
                       )
                    }
                    else -> Unit
               }
           }.launchIn(lifecycleScope)
    }

    /**
     * Records the screen view once for this screen.
     */
    override fun initData() {
        // Track screen view
        TrackBuilder.Builder(TrackType.SCREEN, "Registration").build()
    }
}
