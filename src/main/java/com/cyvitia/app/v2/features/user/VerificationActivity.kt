/*
 * Runs the email-code step of sign-up. Each code the screen reports goes to the sign-up view
 * model, and a confirmed code triggers sign-in with the email and password taken from the
 * launching intent. A successful sign-in requests user details, then waits on the account view
 * model's navigator to open the next activity and finish this one. Loading and error display come
 * from both view models' states, collected inside Compose.
 */
package com.cyvitia.app.v2.features.user

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.cyvitia.app.util.ContactSupportUtils
import com.cyvitia.app.v2.tracking.TrackBuilder
import com.cyvitia.app.v2.tracking.TrackType
import com.cyvitia.app.v2.utils.NavigatorUtils
import com.cyvitia.app.v2.viewmodel.user.AccountViewModel
import com.cyvitia.app.v2.viewmodel.user.SignInState
import com.cyvitia.app.v2.viewmodel.user.SignInViewModel
import com.cyvitia.app.v2.viewmodel.user.SignUpState
import com.cyvitia.app.v2.viewmodel.user.SignUpViewModel
import com.cyvitia.common.ui.component.CodeInputState
import com.cyvitia.common.ui.component.rememberCodeInputState
import com.cyvitia.common.ui.theme.BrandTheme
import com.cyvitia.topic.onboarding.verification.screens.VerificationScreen
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.viewModel

class VerificationActivity : ComponentActivity() {
    private val signUpViewModel: SignUpViewModel by viewModel()
    private val signInViewModel: SignInViewModel by viewModel()

    /**
     * Built with ViewModelProvider on this activity, so it lives in this activity's
     * ViewModelStore; the lazy delegate creates it on first use after sign-in succeeds.
     */
    private val accountViewModel: AccountViewModel by lazy {
        ViewModelProvider(this)[AccountViewModel::class.java]
    }

    /**
     * Both credentials are set in onCreate before initViewModel and createScreen read them, and
     * fall back to an empty string when the extra is absent.
     */
    private lateinit var targetEmail: String
    private lateinit var password: String

    /**
     * Assigned during composition; remember keeps the same six-digit input state across
     * recompositions.
     */
    private lateinit var inputState: CodeInputState

    companion object {
        /**
         * Extra keys a caller must use when starting this activity.
         */
        const val TARGET_EMAIL = "target_email"
        const val PASSWORD = "password"
    }

    private fun createScreen() {
        setContent {
            enableEdgeToEdge()
            inputState = rememberCodeInputState(6)
            val signUpUiState by signUpViewModel.uiState.collectAsState()
            val signInUiState by signInViewModel.uiState.collectAsState()
            BrandTheme {
                // The error flag and text depend only on sign-up state, while loading also covers
                // sign-in, so the spinner stays up from code check through sign-in.
                VerificationScreen(
                    targetEmail,
                    inputState,
                    hasCodeError = {
                        signUpUiState is SignUpState.Failure
                    },
                    errorText = {
                        (signUpUiState as? SignUpState.Failure)?.errorMessage ?: ""
                    },
                    onBackClick = {
                        finish()
                    }, onCodeChange = { verificationCode ->
                        signUpViewModel.confirmSignUp(targetEmail, verificationCode)
                    }, onResendCodeClick = {
                        signUpViewModel.resendVerificationCode(targetEmail)
                    }, onContactSupportClick = {
                        TrackBuilder.Builder(TrackType.ACTION, "click support")
                            .source("Registration")
                            .build()
                        ContactSupportUtils.showSupportCenter(this)
                    }, isLoading = {
                        signUpUiState is SignUpState.Loading || signInUiState is SignInState.Loading
                    })
            }
        }
    }

    private fun initViewModel() {
        // Once the code is confirmed, sign in with the credentials passed to this screen.
        signUpViewModel.uiState.flowWithLifecycle(lifecycle).distinctUntilChanged().onEach {
            // The autoSignIn flag from the sign-up success is carried into sign-in and then into
            // the user-detail request.
            if (it is SignUpState.Success) {
                signInViewModel.signIn(targetEmail, password, it.autoSignIn)
            }
        }.launchIn(lifecycleScope)
        signInViewModel.uiState.flowWithLifecycle(lifecycle).distinctUntilChanged().onEach {
            if (it is SignInState.Success) {
                // The user-detail request is made before the navigator observer is registered.
                accountViewModel.getUserDetail("VerifySignUp", it.autoSignIn)
                navigateToNextPage()
            }
        }.launchIn(lifecycleScope)
    }

    private fun navigateToNextPage() {
        // The observer is tied to this activity's lifecycle, and a value the LiveData already
        // holds is delivered as soon as it is registered. Each call adds another observer.
        accountViewModel.navigator.observe(this) {
            when (it) {
                NavigatorUtils.Navigator.SIGNUP_DONE -> NavigatorUtils.showSignUpDoneActivity(this)
                NavigatorUtils.Navigator.WELCOME -> NavigatorUtils.showStartActivity(this)
                else -> {}
            }
            // Any navigator value finishes the activity, including ones that open nothing.
            finishAfterTransition()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A null intent or missing extra yields an empty string rather than leaving the lateinit
        // unset.
        targetEmail = intent?.getStringExtra(TARGET_EMAIL) ?: ""
        password = intent?.getStringExtra(PASSWORD) ?: ""
        // Collection runs only while the activity is at least STARTED. It resumes after returning
        // to the foreground, skipping a state that was already handled.
        initViewModel()
        createScreen()
    }
}
