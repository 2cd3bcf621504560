/*
 * Drives the onboarding activities under Robolectric. Each test launches an activity with
 * ActivityScenario, finds nodes by string resource through an empty compose rule that follows
 * whichever activity is showing, and checks the next activity with nextScreen. Accounts a test
 * needs beforehand are made directly through AmplifyClient inside runBlocking. Codes and sent mail
 * are read back from LocalCloud. After every test the user is signed out, so no session carries
 * into the next one.
 */
package com.cyvitia.topic.onboarding

import android.content.Intent
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import com.cyvitia.app.feature.account.JoinFamilyScannerActivity
import com.cyvitia.app.feature.home.HomeActivity
import com.cyvitia.app.services.LocalCloud
import com.cyvitia.app.v2.auth.AmplifyClient
import com.cyvitia.app.v2.features.PASSWORD
import com.cyvitia.app.v2.features.app
import com.cyvitia.app.v2.features.newEmail
import com.cyvitia.app.v2.features.nextScreen
import com.cyvitia.app.v2.features.onWifi
import com.cyvitia.app.v2.features.typeInto
import com.cyvitia.app.v2.features.waitFor
import com.cyvitia.app.v2.features.user.SignInActivity
import com.cyvitia.app.v2.features.user.SignUpActivity
import com.cyvitia.app.v2.features.user.StartActivity
import com.cyvitia.app.v2.features.user.VerificationActivity
import com.cyvitia.topic.settledCompose
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import zendesk.support.guide.ViewArticleActivity

/** The onboarding pages in the activities that show them: start, sign-in, sign-up and the e-mailed code. */
@RunWith(RobolectricTestRunner::class)
class OnboardingScreensTest {
    private val compose = createEmptyComposeRule()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(settledCompose).around(compose)

    @After
    fun signOut() = runBlocking { AmplifyClient.signOut(false); Unit }

    private fun text(id: Int) = compose.onNodeWithText(app.getString(id))

    /**
     * Counts the entries in the outbox's "messages" array for one address. The address is
     * URL-encoded because it goes into a query string.
     */
    private fun sentCodes(to: String) =
        LocalCloud.call("GET", "/outbox?to=" + java.net.URLEncoder.encode(to, "UTF-8")).getJSONArray("messages").length()

    @Test
    fun start_opensSignIn_join_andSignUpThroughTheEmailOption() {
        // Starts with no sign-in; every step below is a click followed by a check of the activity
        // it opened.
        ActivityScenario.launch(StartActivity::class.java)
        text(R.string.general_sign_in).performClick()
        nextScreen(SignInActivity::class.java)
        text(R.string.family_sharing_join).performClick()
        nextScreen(JoinFamilyScannerActivity::class.java)
        // Sign-up is reached from the join-family scanner through the create-account and e-mail
        // options.
        text(R.string.general_create_account).performClick()
        text(R.string.email_id_continue).performClick()
        nextScreen(SignUpActivity::class.java)
    }

    @Test
    fun signIn_aConfirmedAccountOpensHome() {
        onWifi()
        val email = newEmail()
        runBlocking {
            AmplifyClient.signUp(email, PASSWORD)
            // The account is confirmed with the code LocalCloud holds, so sign-in meets a
            // confirmed user.
            AmplifyClient.confirmSignUp(email, LocalCloud.lastCode(email))
        }
        ActivityScenario.launch(SignInActivity::class.java)
        text(R.string.general_welcome_back).assertExists()
        compose.typeInto(app.getString(R.string.general_email), email)
        compose.typeInto(app.getString(R.string.general_password), PASSWORD)
        // Only a node with a click action matches, because onNodeWithText fails when more than one
        // node shows the same text.
        compose.onNode(hasClickAction() and hasText(app.getString(R.string.general_sign_in))).performClick()
        nextScreen(HomeActivity::class.java)
    }

    @Test
    fun signUp_aConfirmationThatDiffersIsShown_andTroubleshootingOpensTheArticle() {
        ActivityScenario.launch(SignUpActivity::class.java)
        text(R.string.general_welcome).assertExists()
        compose.typeInto(app.getString(R.string.general_email), newEmail())
        compose.typeInto(app.getString(R.string.general_password), PASSWORD)
        // The confirmation differs from the password by one trailing "x", which must raise the
        // mismatch error.
        compose.typeInto(app.getString(R.string.general_confirm_password), PASSWORD + "x")
        text(R.string.general_next).performClick()
        text(R.string.setup_error_password_not_match).assertExists()
        text(R.string.setup_sign_up_troubleshooting_button).performClick()
        nextScreen(ViewArticleActivity::class.java)
    }

    @Test
    fun verification_showsTheAddress_andResendsTheCode() {
        val email = newEmail()
        // The account is signed up but not confirmed, so sign-up sends one code. The resend below
        // should make the count 2.
        runBlocking { AmplifyClient.signUp(email, PASSWORD) }
        ActivityScenario.launch<VerificationActivity>(
            Intent(app, VerificationActivity::class.java).putExtra("target_email", email).putExtra("password", PASSWORD)
        )
        text(R.string.general_enter_verification_code).assertExists()
        // substring lets the address match inside the longer text that shows it.
        compose.onNodeWithText(email, substring = true).assertExists()
        text(R.string.general_did_not_receive_code).performClick()
        text(R.string.general_resend_code).performClick()
        waitFor { sentCodes(email).takeIf { it == 2 } }
    }
}
