package com.cyvitia.app.v2.features

import android.content.Intent
import android.view.View
import android.widget.EditText
import com.cyvitia.app.R
import com.cyvitia.app.feature.setting.SubSettingActivity
import com.cyvitia.app.services.LocalCloud
import com.cyvitia.app.v2.auth.AmplifyClient
import com.cyvitia.app.v2.features.user.StartActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The account pages: a new password in place of the current one, and signing out to the start page. */
@RunWith(RobolectricTestRunner::class)
class AccountPagesTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() = LocalCloud.start()
    }

    @After
    fun signOut() = runBlocking { AmplifyClient.signOut(false); Unit }

    private fun page(type: Int) = Robolectric.buildActivity(
        SubSettingActivity::class.java,
        Intent(app, SubSettingActivity::class.java).putExtra(SubSettingActivity.SUBSETTING_TYPE_KEY, type),
    ).setup().get()

    @Test
    fun changePassword_thenTheNewOneSignsIn_andSignOutOpensTheStartPage() {
        val email = signedIn()
        val newPassword = "Ch4ngedPassw0rd"
        val change = page(SubSettingActivity.SUBSETTING_CHANGE_PASSWORD)
        change.findViewById<EditText>(R.id.current_password_et).setText(PASSWORD)
        change.findViewById<EditText>(R.id.new_password_et).setText(newPassword)
        change.findViewById<EditText>(R.id.confirm_password_et).setText(newPassword)
        change.findViewById<View>(R.id.change_password_btn).performClick()
        waitFor { change.isFinishing.takeIf { it } }
        runBlocking {
            AmplifyClient.signOut(false)
            assertTrue(AmplifyClient.signIn(email, newPassword).isSignedIn)
        }

        val goodbye = page(SubSettingActivity.SUBSETTING_GOODBYE_CUBO)
        goodbye.findViewById<View>(R.id.setting_logout_layout).performClick()
        nextScreen(StartActivity::class.java)
    }
}
