package com.cyvitia.topic.onboarding

import android.text.SpannableString
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import com.cyvitia.common.ui.component.rememberCodeInputState
import com.cyvitia.common.ui.theme.BrandTheme
import com.cyvitia.topic.onboarding.signin.screens.SignInScreen
import com.cyvitia.topic.onboarding.signin.stateholders.rememberSignInInputState
import com.cyvitia.topic.onboarding.signup.screens.SignUpScreen
import com.cyvitia.topic.onboarding.signup.stateholders.rememberSignUpInputState
import com.cyvitia.topic.onboarding.start.screens.StartScreen
import com.cyvitia.topic.onboarding.verification.screens.VerificationScreen
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The onboarding screens with the callbacks their activities hand them. */
@RunWith(RobolectricTestRunner::class)
class OnboardingScreensTest {
    @get:Rule
    val rule = createAndroidComposeRule<ComponentActivity>()

    private fun text(id: Int) = rule.activity.getString(id)

    @Test
    fun startOffersSignUpOptionsAndSignIn() {
        val clicks = mutableListOf<String>()
        rule.setContent {
            BrandTheme {
                StartScreen(
                    isLoading = { false },
                    onOption1Click = { clicks += "google" },
                    onOption2Click = { clicks += "email" },
                    onSignInClick = { clicks += "sign in" },
                    onJoinClick = { clicks += "join" },
                    spannableText = { s, _ -> SpannableString(s) },
                )
            }
        }
        rule.onNodeWithText(text(R.string.general_sign_in)).performClick()
        rule.onNodeWithText(text(R.string.family_sharing_join)).performClick()
        // Create account opens the sheet of sign-up options; choosing one closes it.
        rule.onNodeWithText(text(R.string.general_create_account)).performClick()
        rule.onNodeWithText(text(R.string.email_id_continue)).performClick()
        rule.onAllNodesWithText(text(R.string.google_id_continue)).assertCountEquals(0)
        assertEquals(listOf("sign in", "join", "email"), clicks)
    }

    @Test
    fun signInTakesTheTypedAccountOnlyOnceBothFieldsAreFilled() {
        var signIns = 0
        var email = ""
        rule.setContent {
            BrandTheme {
                val state = rememberSignInInputState()
                SignInScreen(state, onSignInClick = { signIns++; email = state.email })
            }
        }
        rule.onNodeWithText(text(R.string.general_welcome_back)).assertExists()
        val signIn = rule.onAllNodesWithText(text(R.string.general_sign_in))[0]
        signIn.performClick()
        assertEquals(0, signIns)
        val fields = rule.onAllNodes(hasSetTextAction())
        fields[0].performTextInput("mum@example.com")
        fields[1].performTextInput("secret123")
        signIn.performClick()
        assertEquals(1, signIns)
        assertEquals("mum@example.com", email)
    }

    @Test
    fun signUpGoesOnWithAllThreeFieldsAndOffersTroubleshooting() {
        val clicks = mutableListOf<String>()
        rule.setContent {
            BrandTheme {
                SignUpScreen(
                    rememberSignUpInputState(),
                    onNextClick = { clicks += "next" },
                    onTroubleshootingClick = { clicks += "help" },
                )
            }
        }
        rule.onNodeWithText(text(R.string.general_welcome)).assertExists()
        val fields = rule.onAllNodes(hasSetTextAction())
        fields[0].performTextInput("dad@example.com")
        fields[1].performTextInput("secret123")
        rule.onNodeWithText(text(R.string.general_next)).performClick()
        fields[2].performTextInput("secret123")
        rule.onNodeWithText(text(R.string.general_next)).performClick()
        rule.onNodeWithText(text(R.string.setup_sign_up_troubleshooting_button)).performClick()
        assertEquals(listOf("next", "help"), clicks)
    }

    @Test
    fun verificationReportsTheCodeAndOffersAResend() {
        var code = ""
        var resends = 0
        rule.setContent {
            BrandTheme {
                VerificationScreen(
                    verificationTarget = "mum@example.com",
                    codeInputState = rememberCodeInputState(6),
                    hasCodeError = { false },
                    errorText = { "" },
                    onCodeChange = { code = it },
                    onResendCodeClick = { resends++ },
                )
            }
        }
        rule.onNodeWithText(text(R.string.general_enter_verification_code)).assertExists()
        rule.onNode(hasSetTextAction()).performTextInput("123456")
        rule.waitForIdle()
        assertEquals("123456", code)
        rule.onNodeWithText(text(R.string.general_did_not_receive_code)).performClick()
        rule.onNodeWithText(text(R.string.general_resend_code)).performClick()
        assertEquals(1, resends)
    }
}
