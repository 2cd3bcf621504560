/*
 * Walks the account screens through sign-up, two-step sign-in, password reset and rotations.
 * Compose screens are found by text through the empty compose rule once an ActivityScenario or
 * Robolectric controller has launched them, and View-based pages are found by id. Codes are read
 * from LocalCloud.lastCode for the e-mail address or phone number they were sent to, and
 * nextScreen hands back the intent started for the given activity. The two-step sign-in and
 * password tests sign out through AmplifyClient before their sign-in or reset step.
 */
package com.cyvitia.app.v2.features

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import com.cyvitia.app.legacy.LegacyWorld
import com.cyvitia.app.R
import com.cyvitia.app.feature.home.HomeActivity
import com.cyvitia.app.feature.setting.SubSettingActivity
import com.cyvitia.app.services.LocalCloud
import com.cyvitia.app.v2.auth.AmplifyClient
import com.cyvitia.app.v2.features.setting.general.CountryCodeBottomSheet
import com.cyvitia.app.v2.features.setting.general.SubSettingMfaLogoutFragment
import com.cyvitia.app.v2.features.user.ForgotPasswordActivity
import com.cyvitia.app.v2.features.user.MfaActivity
import com.cyvitia.app.v2.features.user.SignInActivity
import com.cyvitia.app.v2.features.user.SignUpActivity
import com.cyvitia.app.v2.features.user.SignUpDoneActivity
import com.cyvitia.app.v2.features.user.VerificationActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Sign up with the e-mailed code, sign in with the two-step SMS code, and a new password by the e-mailed code. */
@RunWith(RobolectricTestRunner::class)
class AccountEntryTest {
    /**
     * createEmptyComposeRule launches no activity of its own; each test launches the screen
     * itself, and the rule finds nodes in whatever Compose content is showing.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    @After
    fun tearDown() = LegacyWorld.reset()

    /**
     * Matches a node by the text of a string resource, so the tests follow the app's current
     * wording.
     */
    private fun text(id: Int) = compose.onNodeWithText(app.getString(id))

    @Test
    fun signUp_theEmailedCodeConfirmsAndSignsIn_thenSignUpDone() {
        val email = newEmail()
        val signUp = ActivityScenario.launch(SignUpActivity::class.java)
        compose.typeInto(app.getString(R.string.general_email), email)
        compose.typeInto(app.getString(R.string.general_password), PASSWORD)
        compose.typeInto(app.getString(R.string.general_confirm_password), PASSWORD)
        text(R.string.general_next).performClick()
        // The verification screen is captured as an intent and checked for the address, then
        // launched on its own after the sign-up scenario closes.
        val verify = nextScreen(VerificationActivity::class.java)
        assertEquals(email, verify.getStringExtra("target_email"))
        signUp.close()

        ActivityScenario.launch<VerificationActivity>(verify).use {
            // hasSetTextAction picks the only editable node, which is the code field.
            compose.onNode(hasSetTextAction()).performTextInput(LocalCloud.lastCode(email))
            nextScreen(SignUpDoneActivity::class.java)
        }
        // Confirming the code also signs the user in, so a session must be valid afterwards.
        assertTrue(AmplifyClient.isSessionValid())
    }

    @Test
    fun signUp_aPastedMessageWithTheEmailedCodeConfirms() {
        val email = newEmail()
        // The account is created directly through AmplifyClient, so the test starts at the
        // verification screen.
        runBlocking { AmplifyClient.signUp(email, PASSWORD) }
        ActivityScenario.launch<VerificationActivity>(
            Intent(app, VerificationActivity::class.java).putExtra("target_email", email).putExtra("password", PASSWORD)
        ).use {
            // The field gets a whole sentence with the code inside it and must still confirm.
            compose.onNode(hasSetTextAction()).performTextInput("Your code is ${LocalCloud.lastCode(email)}.")
            nextScreen(SignUpDoneActivity::class.java)
        }
    }

    @Test
    fun twoStep_turnedOnWithAPhoneInAccountSettings_signInAsksForTheSmsCode() {
        val email = signedIn()
        // The number is 555 followed by seven digits from nanoTime: % 10_000_000 keeps the last
        // seven and padStart restores leading zeros. So a nanoTime ending in 0012345 gives
        // 5550012345, which differs on each run.
        val number = "555" + (System.nanoTime() % 10_000_000).toString().padStart(7, '0')
        val phone = "+1$number"
        val settings = ActivityScenario.launch<SubSettingActivity>(
            Intent(app, SubSettingActivity::class.java).putExtra(SubSettingActivity.SUBSETTING_TYPE_KEY, SubSettingActivity.SUBSETTING_MFA_SETTING)
        )
        text(R.string.general_next).performClick()
        compose.onNode(hasSetTextAction()).performTextInput(number)
        text(R.string.general_next).performClick()
        // the verification page takes the SMS code; then two-step verification is on
        waitFor { lastCodeOrNull(phone) }
        waitFor { // the page shows its code boxes once the request has come back
            var box: View? = null
            // onActivity runs the block against the activity, so the found view is carried out
            // through a local var; the box id is looked up by its name.
            settings.onActivity { box = it.findViewById(app.resources.getIdentifier("digit_view_1", "id", app.packageName)) }
            box
        }
        settings.onActivity { typeCode(it.window.decorView, LocalCloud.lastCode(phone)) }
        settings.onActivity { it.findViewById<View>(R.id.btn_verify).performClick() }
        // on becomes true only when the content frame holds SubSettingMfaLogoutFragment; takeIf
        // turns false into null, so the wait goes on.
        waitFor {
            var on: Boolean? = null
            settings.onActivity { on = it.supportFragmentManager.findFragmentById(R.id.content_frame) is SubSettingMfaLogoutFragment }
            on?.takeIf { it }
        }
        settings.close()
        runBlocking { AmplifyClient.signOut(false) }

        val signIn = ActivityScenario.launch(SignInActivity::class.java)
        compose.typeInto(app.getString(R.string.general_email), email)
        compose.typeInto(app.getString(R.string.general_password), PASSWORD)
        // Combining the click action with the text makes the tap land on a clickable node that
        // carries the sign-in label.
        compose.onNode(hasClickAction() and hasText(app.getString(R.string.general_sign_in))).performClick()
        val ask = nextScreen(MfaActivity::class.java)
        // Sign-in must hand a non-empty phone number to the MFA screen.
        assertTrue(!ask.getStringExtra(MfaActivity.MFA_PHONE_NUMBER).isNullOrEmpty())

        // The MFA screen is built from the intent sign-in started, so it gets the same extras.
        val mfa = Robolectric.buildActivity(MfaActivity::class.java, ask).setup().get()
        typeCode(mfa.window.decorView, LocalCloud.lastCode(phone))
        mfa.btnVerify.performClick()
        // The wait ends once the MFA screen has set a result intent.
        val answer = waitFor { shadowOf(mfa).resultIntent }
        assertEquals(Activity.RESULT_OK, shadowOf(mfa).resultCode)
        // The result is handed to the sign-in activity as if the MFA screen had returned it, after
        // which sign-in must start Home.
        signIn.onActivity { shadowOf(it).receiveResult(ask, Activity.RESULT_OK, answer) }
        nextScreen(HomeActivity::class.java)
        signIn.close()
    }

    @Test
    fun twoStep_theSmsCodePage_keepsVerifyOffWhileAnEarlierBoxIsEmpty() {
        val ask = Intent(app, MfaActivity::class.java).putExtra(MfaActivity.MFA_PHONE_NUMBER, "+15550001234")
        val mfa = Robolectric.buildActivity(MfaActivity::class.java, ask).setup().get()
        waitFor { true }
        val last = app.resources.getIdentifier("digit_view_6", "id", app.packageName)
        // Only the sixth box gets a digit, and boxes one to five stay empty.
        mfa.findViewById<EditText>(last).setText("7")
        assertFalse(mfa.btnVerify.isEnabled)
    }

    @Test
    fun forgotPassword_theEmailedCodeSetsTheNewPassword() {
        val email = signedIn()
        runBlocking { AmplifyClient.signOut(false) }
        val screen = Robolectric.buildActivity(ForgotPasswordActivity::class.java).setup().get()
        assertFalse(screen.findViewById<View>(R.id.warn_iv).isShown) // no error warning before Send
        screen.findViewById<EditText>(R.id.email_et).setText(email)
        screen.findViewById<View>(R.id.send_btn).performClick()
        // The pager's move to page 1, the code page, is awaited before the code fields are filled.
        waitFor { screen.findViewById<ViewPager>(R.id.view_pager)?.currentItem?.takeIf { it == 1 } }
        val newPassword = "N3wPassw0rd!"
        screen.findViewById<EditText>(R.id.verification_et).setText(LocalCloud.lastCode(email))
        screen.findViewById<EditText>(R.id.new_pwd_et).setText(newPassword)
        screen.findViewById<EditText>(R.id.confirm_pwd_et).setText(newPassword)
        screen.findViewById<View>(R.id.reset_password_btn).performClick()
        nextScreen(SignInActivity::class.java)
        // Signing in with the new password checks that the reset reached the account, not only
        // that the screen moved on.
        runBlocking { assertTrue(AmplifyClient.signIn(email, newPassword).isSignedIn) }
    }

    @Test
    fun forgotPassword_aRotationOnTheEmailPage_theMadeAgainPageSendsTheCodeAndMovesOn() {
        val email = signedIn()
        runBlocking { AmplifyClient.signOut(false) }
        val controller = Robolectric.buildActivity(ForgotPasswordActivity::class.java).setup()
        // Two fragments mean both pager pages exist before the rotation.
        waitFor { controller.get().supportFragmentManager.fragments.takeIf { it.size == 2 } } // both pages
        // the device turns: the system makes both pages again
        val screen = controller.recreate().get()
        screen.findViewById<EditText>(R.id.email_et).setText(email)
        screen.findViewById<View>(R.id.send_btn).performClick()
        waitFor { screen.findViewById<ViewPager>(R.id.view_pager)?.currentItem?.takeIf { it == 1 } }
    }

    /** The first row of the country code list that the phone page shows, once it is laid out. */
    private fun codeList(screen: SubSettingActivity) = screen.supportFragmentManager.findFragmentById(R.id.content_frame)
        ?.childFragmentManager?.findFragmentByTag(CountryCodeBottomSheet.TAG)?.view?.findViewById<RecyclerView>(R.id.recycler_view)
        ?.findViewHolderForAdapterPosition(0)

    @Test
    fun twoStep_aRotationWithTheCountryCodesOpen_thePhonePageComesBackAndItsListSetsTheCode() {
        val controller = Robolectric.buildActivity(
            SubSettingActivity::class.java,
            Intent(app, SubSettingActivity::class.java).putExtra(SubSettingActivity.SUBSETTING_TYPE_KEY, SubSettingActivity.SUBSETTING_MFA_PHONE_SETTING)
        ).setup()
        // Tapping the "+1" code opens the country code bottom sheet.
        compose.onNodeWithText("+1").performClick()
        waitFor { codeList(controller.get()) }
        // the device turns while the list is open
        controller.recreate()
        // After the recreation the phone page shows "+1" again, and tapping it opens the list once
        // more.
        compose.onNodeWithText("+1").performClick()
        waitFor { codeList(controller.get()) }.itemView.performClick() // Australia, +61
        // The code field now shows +61, the code of the first row.
        compose.onNodeWithText("+61").assertExists()
    }
}
