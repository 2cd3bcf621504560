/*
 * Robolectric tests of the baby profile page against LocalCloud, the local cloud the app talks to
 * in these tests. openProfile signs in, pairs a camera and opens BabyProfileActivity for it.
 * fillIn then drives the date picker, the gender list and the avatar picker through their dialogs
 * and activity results. The tests save through the toolbar and read the stored profile back from
 * LegacyWorld as JSON. One test checks that saving stays disabled while the form is only partly
 * filled. Another swaps the JVM's default ProxySelector so that only the avatar upload's
 * connection fails, and restores it afterwards.
 */
package com.cyvitia.app.legacy

import android.app.Activity
import android.app.AlertDialog
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.TransitionDrawable
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import com.cyvitia.app.R
import com.cyvitia.app.feature.babyprofile.BabyProfileActivity
import com.cyvitia.app.feature.babyprofile.FileUploadThread
import com.cyvitia.app.services.LocalCloud
import com.cyvitia.app.v2.features.app
import com.cyvitia.app.v2.features.nextScreen
import com.cyvitia.app.v2.features.waitFor
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.InetSocketAddress
import java.net.Proxy
import java.net.ProxySelector
import java.net.SocketAddress
import java.net.URI
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class BabyProfileTest {
    @After
    fun tearDown() = LegacyWorld.reset()

    @Test
    fun babyProfile_nameBirthdayAndGenderAreSavedToTheCamera() {
        val screen = openProfile("CBBABY0001")

        fillIn(screen)
        // clickMenuItem runs the activity's options-item handling for the save item, as if the
        // user tapped it.
        shadowOf(screen).clickMenuItem(R.id.action_save)

        waitFor { screen.isFinishing.takeIf { it } }
        // The page reports RESULT_OK to whatever opened it once the save finishes.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        // The profile is read back as the cloud stored it. The !! fails the test at once if
        // nothing was stored for this device.
        val profile = JSONObject(LegacyWorld.cloudProfile("CBBABY0001")!!)
        assertEquals("Mia", profile.getString("baby"))
        // The gender picked at list position 1 in fillIn is stored as "1".
        assertEquals("1", profile.getString("gender"))
        // Only the first 10 characters are compared, the yyyy-MM-dd part, since the stored birth
        // value may carry more after the date.
        assertEquals("2025-03-05", profile.getString("birth").take(10))
        // the avatar is stored at the address it was uploaded to (the cloud's port kept, the query dropped) and loads back
        val avatar = profile.getString("avatar")
        // Everything before "/storage/" in the stored avatar address must be the local cloud's
        // base URL, port included.
        assertEquals(LocalCloud.url, avatar.substringBefore("/storage/"))
        // A real HTTP request to the stored address must answer 200, so the uploaded file is
        // served where the profile points.
        assertEquals(200, (URL(avatar).openConnection() as HttpURLConnection).responseCode)
        // reopened from the camera's settings row, the page shows the stored picture, faded in over the placeholder
        val tab = SettingsTab.open("CBBABY0001")
        // Waits until the settings row shows the formatted name "Mia", which means the tab has
        // read the saved profile before its row is clicked.
        waitFor { tab.camera.settingBabyProfileTv.text?.toString()?.takeIf { it == app.getString(R.string.settings_baby_profile_name, "Mia") } }
        tab.camera.controlBabyProfileLayout.performClick()
        // nextScreen takes the intent the row click started, so the reopened page gets the same
        // extras the settings page gives it.
        val again = Robolectric.buildActivity(BabyProfileActivity::class.java, nextScreen(BabyProfileActivity::class.java)).setup().get()
        // The wait ends once the avatar's drawable is a TransitionDrawable whose second layer is a
        // bitmap, that is, the loaded picture.
        waitFor { (again.findViewById<ImageView>(R.id.baby_profile_avatar).drawable as? TransitionDrawable)?.getDrawable(1) as? BitmapDrawable }
    }

    @Test
    fun babyProfile_cannotBeSavedWithANameButNoBirthdayOrGender() {
        val screen = openProfile("CBBABY0002")

        // Without running the main looper first, the toolbar's menu would not exist yet when its
        // save item is looked up.
        shadowOf(Looper.getMainLooper()).idle() // the toolbar builds its menu
        screen.findViewById<EditText>(R.id.baby_profile_name).setText("Mia")

        // Only a name is set, with no birthday or gender, so save must stay disabled.
        assertFalse(screen.findViewById<Toolbar>(R.id.m_toolbar).menu.findItem(R.id.action_save).isEnabled)
    }

    @Test
    fun babyProfile_anAvatarUploadThatFailsOnTheNetwork_stillSavesTheProfile() {
        val screen = openProfile("CBBABY0003")
        fillIn(screen)
        // the network drops the avatar upload's connection; the cloud's other calls go through
        val before = ProxySelector.getDefault()
        ProxySelector.setDefault(object : ProxySelector() {
            override fun select(uri: URI): List<Proxy> =
                if (Thread.currentThread() is FileUploadThread) listOf(Proxy(Proxy.Type.HTTP, InetSocketAddress("127.0.0.1", 1)))
                else before.select(uri)
            // Failed proxy connections are ignored here, so the failure only shows up in the
            // upload itself.
            override fun connectFailed(uri: URI, sa: SocketAddress, ioe: IOException) = Unit
        })
        try {
            shadowOf(screen).clickMenuItem(R.id.action_save)
            waitFor { screen.isFinishing.takeIf { it } }
        } finally {
            ProxySelector.setDefault(before)
        }
        // The name was still stored even though the avatar never reached the cloud.
        assertEquals("Mia", JSONObject(LegacyWorld.cloudProfile("CBBABY0003")!!).getString("baby"))
    }

    /** Name, birthday and gender filled in, and a photo picked from the gallery chosen in the avatar frame. */
    private fun fillIn(screen: BabyProfileActivity) {
        screen.findViewById<EditText>(R.id.baby_profile_name).setText("Mia")
        screen.findViewById<View>(R.id.layout_baby_profile_birthday).performClick()
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply {
            // DatePicker months count from zero, so 2 is March. The birthday stored is therefore
            // 2025-03-05.
            datePicker.updateDate(2025, 2, 5)
            getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        shadowOf(Looper.getMainLooper()).idle() // the dialog hands the click on through its handler
        screen.findViewById<View>(R.id.layout_baby_profile_gender).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.let { it.performItemClick(it, 1, 1) }
        // This button opens a picker for a result; that intent is answered two lines below.
        screen.findViewById<View>(R.id.btn_edit_avatar).performClick()
        val photo = Uri.parse("content://media/external/images/media/1")
        // A 300x300 bitmap is encoded as PNG; the quality value 100 has no effect on PNG. The
        // result stands in for the gallery photo's bytes.
        val png = ByteArrayOutputStream().also { Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // Reading the photo's content URI through the screen's resolver now yields these PNG
        // bytes.
        shadowOf(screen.contentResolver).registerInputStream(photo, ByteArrayInputStream(png.toByteArray()))
        // The result is delivered to the exact intent the page started, with the photo URI as
        // data, the way a gallery would answer.
        shadowOf(screen).receiveResult(shadowOf(screen).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(photo))
        // Confirms the picked photo as the avatar, after the result has been received.
        screen.findViewById<View>(R.id.btn_choose_avatar).performClick()
    }

    /** Signed in with the camera paired, its baby profile page opens as the settings open it. */
    private fun openProfile(deviceId: String): BabyProfileActivity {
        // The camera must be paired after sign-in, since pairing belongs to the signed-in account
        // in LegacyWorld.
        LegacyWorld.signedIn()
        LegacyWorld.pairedCamera(deviceId)
        val intent = Intent(app, BabyProfileActivity::class.java).putExtra("device_id", deviceId)
        return Robolectric.buildActivity(BabyProfileActivity::class.java, intent).setup().get()
    }
}
