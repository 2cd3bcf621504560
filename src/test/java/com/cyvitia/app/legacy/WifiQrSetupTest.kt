/*
 * Walks the Wi-Fi setup screen by taps under Robolectric: choosing the camera model, typing
 * network name and password, the location permission sheet, and the QR code the screen draws. The
 * last test decodes that code with ZXing and plays the camera's part. It registers a FakeCamera
 * and posts a register call to LocalCloud with the request id taken from the code, then expects
 * the home screen and a camera client for the new device. locationSheetAsked serves both
 * permission tests and returns with the location sheet still open after its settings button was
 * tapped. tearDown removes camera clients and resets LegacyWorld after every test.
 */
package com.cyvitia.app.legacy

import android.Manifest
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.BitmapDrawable
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import com.cyvitia.app.R
import com.cyvitia.app.camera.CameraManager
import com.cyvitia.app.feature.home.HomeActivity
import com.cyvitia.app.feature.setup.SetupActivity
import com.cyvitia.app.services.LocalCloud
import com.cyvitia.app.v2.features.app
import com.cyvitia.app.v2.features.nextScreen
import com.cyvitia.app.v2.features.signedIn
import com.cyvitia.app.v2.features.waitFor
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.tutk.IOTC.fake.FakeCamera
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkInfo

@RunWith(RobolectricTestRunner::class)
class WifiQrSetupTest {
    @After
    fun tearDown() {
        // CameraManager is reached through getInstance(), so clients added by the QR test stay
        // unless they are removed here.
        CameraManager.getInstance().removeAllClient()
        LegacyWorld.reset()
    }

    @Test
    fun wifiInput_anOpenNetworkNeedsNoPassword_itsQrCodeShows() {
        signedIn()
        val setup = Robolectric.buildActivity(SetupActivity::class.java, Intent(app, SetupActivity::class.java).putExtra("reset_wifi", false)).setup().get()
        // onPage waits until the view with the id exists and is shown, so the page change caused
        // by each tap has happened before the next step.
        fun onPage(id: Int): View = waitFor { setup.findViewById<View>(id)?.takeIf { it.isShown } }

        // The camera model is chosen first; the intro page's next button then leads to the Wi-Fi
        // form.
        onPage(R.id.camera_cubo_ai_plus).performClick()
        onPage(R.id.setup_intro_next_btn).performClick()
        (onPage(R.id.txt_ssid) as EditText).setText("Cafe Open") // the password left empty
        val connect = setup.findViewById<View>(R.id.connect_btn)
        // With only a name typed and the password left empty, Connect must already be enabled.
        assertTrue("Connect enabled for an open network", connect.isEnabled)
        connect.performClick()
        // The test's last step is waiting for the QR code image to show after Connect.
        onPage(R.id.setup_qrcode_iv)
    }

    @Test
    fun wifiInput_locationAllowedAtThePrompt_theLocationSheetCloses() {
        // With no rationale wanted, the screen goes straight to the system prompt, without an
        // explanation dialog.
        val (setup, sheet) = locationSheetAsked(rationale = false)
        // the system prompt asks for the location, and the user allows it
        val prompt = shadowOf(setup).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.ACCESS_FINE_LOCATION), prompt.requestedPermissions.toList())
        // The grant is recorded in the shadow first, so permission checks made while handling the
        // result already see it. The callback is then called by hand with the request's own code.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        setup.onRequestPermissionsResult(prompt.requestCode, prompt.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        // takeIf turns a still-open sheet into null, so the wait lasts until the sheet is
        // dismissed.
        waitFor { sheet.isShowing.not().takeIf { it } }
    }

    @Test
    fun wifiInput_locationAllowedOnTheRationaleAfterADenial_theSheetWaitsForTheSystemPrompt() {
        // the user denied the location once before, so the app first says why it asks
        val (setup, sheet) = locationSheetAsked(rationale = true)
        // With the rationale wanted, the screen shows an AlertDialog first, which is taken once it
        // is showing.
        val rationale = waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing } }
        rationale.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper() // the dialog hands the tap to its listener
        // the system prompt asks for the location, and this time the user denies it
        val prompt = shadowOf(setup).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.ACCESS_FINE_LOCATION), prompt.requestedPermissions.toList())
        // This time the result reports a denial, with the same request code and permissions the
        // screen asked for.
        setup.onRequestPermissionsResult(prompt.requestCode, prompt.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        // Idling runs any work the result handler posted before the sheet is checked.
        ShadowLooper.idleMainLooper()
        // A denial after the rationale must leave the sheet open.
        assertTrue("the location sheet is still open", sheet.isShowing)
    }

    /** Wi-Fi input on a phone that is on Wi-Fi, where the app may not read the network's name yet: the user taps
     *  "remind me", then the location sheet's settings button. */
    private fun locationSheetAsked(rationale: Boolean): Pair<SetupActivity, Dialog> {
        signedIn()
        // Built the same way as in the other tests, with reset_wifi set to false.
        val setup = Robolectric.buildActivity(SetupActivity::class.java, Intent(app, SetupActivity::class.java).putExtra("reset_wifi", false)).setup().get()
        fun onPage(id: Int): View = waitFor { setup.findViewById<View>(id)?.takeIf { it.isShown } }

        onPage(R.id.camera_cubo_ai_plus).performClick()
        onPage(R.id.setup_intro_next_btn).performClick()
        // The shadow ConnectivityManager reports a connected Wi-Fi network before remind me is
        // tapped.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setNetworkInfo(ConnectivityManager.TYPE_WIFI,
            ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        // The value shouldShowRequestPermissionRationale returns for fine location decides which
        // path follows: the rationale dialog, or the system prompt straight away.
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION, rationale)
        onPage(R.id.remind_me_btn).performClick()
        // The sheet is told apart from other dialogs by holding a setting_btn view.
        val sheet = waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && it.findViewById<View>(R.id.setting_btn) != null } }
        sheet.findViewById<View>(R.id.setting_btn).performClick()
        // The screen and the open sheet are both returned, so each caller can check what its
        // answer does to the sheet.
        return setup to sheet
    }

    @Test
    fun wifiQrSetup_theCameraScansTheCodeAndRegisters_theAppSeesItPairedAndGoesHome() {
        signedIn()
        // as BaseActivity.showSetupActivity opens it for a camera that has no client yet
        val intent = Intent(app, SetupActivity::class.java).putExtra("reset_wifi", false)
        val setup = Robolectric.buildActivity(SetupActivity::class.java, intent).setup().get()
        fun onPage(id: Int): View = waitFor { setup.findViewById<View>(id)?.takeIf { it.isShown } }

        onPage(R.id.camera_cubo_ai_plus).performClick()
        onPage(R.id.setup_intro_next_btn).performClick()
        (onPage(R.id.txt_ssid) as EditText).setText("Home Net")
        assertFalse(setup.findViewById<View>(R.id.warn_iv).isShown) // no error warning before Connect
        setup.findViewById<EditText>(R.id.txt_password).setText("secret123")
        // The password is typed after the warning check, and then Connect is clicked.
        setup.findViewById<View>(R.id.connect_btn).performClick()

        // the camera reads the QR code the app shows
        val image = onPage(R.id.setup_qrcode_iv) as ImageView
        // The code image is awaited until its drawable is a BitmapDrawable holding a bitmap.
        val bitmap = waitFor { (image.drawable as? BitmapDrawable)?.bitmap }
        // getPixels copies every ARGB pixel row by row, with a stride equal to the width, into an
        // array of width times height ints.
        val pixels = IntArray(bitmap.width * bitmap.height).also { bitmap.getPixels(it, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height) }
        // PURE_BARCODE tells the reader that the image holds only the code, so it decodes it
        // without searching the picture for it.
        val text = QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels))),
            mapOf(DecodeHintType.PURE_BARCODE to true)).text
        val fields = text.split(",")
        // The text is split at commas. Field 1 must be "0", and fields 3 and 4 hold the
        // URL-encoded name and password that Uri.decode turns back, for example "Home%20Net" into
        // "Home Net".
        assertEquals(listOf("0", "Home Net", "secret123"), listOf(fields[1], Uri.decode(fields[3]), Uri.decode(fields[4])))
        // the camera joins the network and registers with the request id; it then answers on P2P
        FakeCamera.register(FakeCamera("UIDCBSETUP001", "pwCBSETUP001"))
        // The third field is sent back as rid. toLong throws if that field is not a whole number,
        // which fails the test.
        LocalCloud.call("POST", "/device/register", JSONObject().put("rid", fields[2].toLong()).put("device_id", "CBSETUP001")
            .put("license_id", "UIDCBSETUP001").put("dev_admin_pwd", "pwCBSETUP001"))

        setup.findViewById<CheckBox>(R.id.checkBox).isChecked = true
        // The checkbox is ticked before the QR page's next button is clicked.
        setup.findViewById<View>(R.id.setup_qrcode_next_btn).performClick()
        // nextScreen expects the home screen to be the activity started next.
        nextScreen(HomeActivity::class.java)
        // The new device must now have a client in CameraManager.
        assertTrue(CameraManager.getInstance().getClientIds().contains("CBSETUP001"))
    }
}
