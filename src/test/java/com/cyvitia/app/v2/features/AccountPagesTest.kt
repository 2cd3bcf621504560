/*
 * Tests the account pages end to end: changing the password, changing the e-mail address, and
 * deleting the account either from the goodbye page or by withdrawing consent on the data-control
 * page. Each test first signs a new account in through the shared signedIn helper, then drives the
 * page and waits on its effect. That effect is either the next activity the app starts or whether
 * the old or new credentials still sign in, checked by signsIn after the page has done its work.
 */
package com.cyvitia.app.v2.features

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.lifecycle.ViewModelProvider
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import com.cyvitia.app.legacy.LegacyWorld
import com.cyvitia.app.R
import com.cyvitia.app.feature.home.HomeActivity
import com.cyvitia.app.feature.setting.SubSettingActivity
import com.cyvitia.app.v2.auth.AmplifyClient
import com.cyvitia.app.v2.features.setting.general.SubSettingDataControlFragment
import com.cyvitia.app.v2.features.setting.general.SubSettingGoodbyeCuboFragment
import com.cyvitia.app.v2.features.user.SignInActivity
import com.cyvitia.app.v2.features.user.StartActivity
import com.cyvitia.app.v2.viewmodel.user.AccountViewModel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** The account pages: a new password, a new e-mail address, and deleting the account. */
@RunWith(RobolectricTestRunner::class)
class AccountPagesTest {
    /**
     * An empty rule starts no activity, so its Compose nodes are those of whatever the test itself
     * shows, such as SignInActivity or the hosted data-control page.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Runs after every test, even a failed one.
     */
    @After
    fun tearDown() = LegacyWorld.reset()

    /**
     * The extra chooses which page SubSettingActivity shows, and setup() takes it through create,
     * start and resume before it is returned.
     */
    private fun page(type: Int) = Robolectric.buildActivity(
        SubSettingActivity::class.java,
        Intent(app, SubSettingActivity::class.java).putExtra(SubSettingActivity.SUBSETTING_TYPE_KEY, type),
    ).setup().get()

    /** Confirms the deletion with the account password in the dialog that asks for it. */
    private fun confirmWithThePassword() {
        // Earlier dialogs without the R.id.input field, such as the first yes/no confirmation,
        // make takeIf give null, so polling goes on until the password dialog is the latest one.
        val ask = waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.findViewById<EditText>(R.id.input) != null } }
        ask.findViewById<EditText>(R.id.input)!!.setText(PASSWORD)
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    /**
     * Signing out first makes the answer depend on these credentials alone, not on a session left
     * open; any exception from signIn counts as false.
     */
    private fun signsIn(email: String, password: String) = runBlocking {
        AmplifyClient.signOut(false)
        runCatching { AmplifyClient.signIn(email, password).isSignedIn }.getOrDefault(false)
    }

    @Test
    fun changePassword_signsOutToTheStartPage_andTheNewOneSignsIn() {
        val email = signedIn()
        val newPassword = "Ch4ngedPassw0rd"
        val change = page(SubSettingActivity.SUBSETTING_CHANGE_PASSWORD)
        change.findViewById<EditText>(R.id.current_password_et).setText(PASSWORD)
        change.findViewById<EditText>(R.id.new_password_et).setText(newPassword)
        change.findViewById<EditText>(R.id.confirm_password_et).setText(newPassword)
        // Once the change is sent, the app itself must start StartActivity; nextScreen passes over
        // any other starts on the way there.
        change.findViewById<View>(R.id.change_password_btn).performClick()
        nextScreen(StartActivity::class.java)
        // The old password must now be refused.
        assertFalse(signsIn(email, PASSWORD))
        // the new password on the sign-in page, at once after the change's global sign-out, opens Home
        ActivityScenario.launch(SignInActivity::class.java).use {
            compose.typeInto(app.getString(R.string.general_email), email)
            compose.typeInto(app.getString(R.string.general_password), newPassword)
            // Matching both a click action and the text picks the button, not another node that
            // merely shows the same words.
            compose.onNode(hasClickAction() and hasText(app.getString(R.string.general_sign_in))).performClick()
            nextScreen(HomeActivity::class.java)
        }
    }

    @Test
    fun changeEmail_thePageClosesAndTheNewAddressSignsIn() {
        signedIn()
        val newEmail = newEmail()
        val change = page(SubSettingActivity.SUBSETTING_CHANGE_EMAIL)
        change.findViewById<EditText>(R.id.new_email_et).setText(newEmail)
        change.findViewById<View>(R.id.change_email_btn).performClick()
        // waitFor only stops on non-null, so takeIf turns false into null and keeps polling until
        // the page is finishing.
        waitFor { change.isFinishing.takeIf { it } }
        // The address has changed but the password has not, so PASSWORD is used with the new
        // address.
        assertTrue(signsIn(newEmail, PASSWORD))
    }

    @Test
    fun deleteAccount_confirmedWithThePassword_opensTheStartPage_andTheAccountIsGone() {
        val email = signedIn()
        val goodbye = page(SubSettingActivity.SUBSETTING_GOODBYE_CUBO)
        val fragment = goodbye.supportFragmentManager.findFragmentById(R.id.content_frame) as SubSettingGoodbyeCuboFragment
        // As on the data-control page, deletion is only started once the view model knows the
        // account's provider.
        waitFor { fragment.accountViewModel.accountIdProvider.value }
        // This opens a yes/no dialog, whose positive button is clicked on the next line before the
        // password dialog appears.
        goodbye.findViewById<View>(R.id.setting_delete_account_layout).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        confirmWithThePassword()
        nextScreen(StartActivity::class.java)
        assertFalse(signsIn(email, PASSWORD))
    }

    /** Nothing in the app opens the data-control page; it is hosted as SubSettingActivity hosts its sibling pages. */
    @Test
    fun dataControl_withdrawingTheConsentDeletesTheAccount() {
        val email = signedIn()
        val host = page(SubSettingActivity.SUBSETTING_GOODBYE_CUBO)
        val page = SubSettingDataControlFragment.newInstance(null, host)
        // commitNow attaches the fragment at once, so the ViewModelProvider lookup below finds the
        // page's own view model instance.
        host.supportFragmentManager.beginTransaction().replace(R.id.content_frame, page).commitNow()
        // the page's view model (the same instance): the deletion asks for the password once it knows the account's provider
        waitFor { ViewModelProvider(page)[AccountViewModel::class.java].accountIdProvider.value }
        // onNode needs exactly one match, so the page must show a single toggleable node, here the
        // consent switch.
        compose.onNode(isToggleable()).performClick()
        compose.onNodeWithText(app.getString(R.string.general_withdraw_gdpr_consent)).performClick()
        compose.onNodeWithText(app.getString(R.string.general_confirm)).performClick()
        confirmWithThePassword()
        nextScreen(StartActivity::class.java)
        assertFalse(signsIn(email, PASSWORD))
    }
}
