package com.cyvitia.app.v2.features

import android.content.Intent
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import com.cyvitia.app.R
import com.cyvitia.app.camera.CameraManager
import com.cyvitia.app.feature.home.HomeActivity
import com.cyvitia.app.services.LocalCloud
import com.cyvitia.app.v2.auth.AmplifyClient
import com.cyvitia.app.v2.features.pairing.PairingActivity
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Pairing a camera: the classic flow, where the camera reads the Wi-Fi and the setup request from a QR code. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp") // a phone's screen: the QR page's checkbox and button sit below a smaller one
class PairingTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() = LocalCloud.start()
    }

    @After
    fun signOut() = runBlocking { AmplifyClient.signOut(false); Unit }

    private fun button(id: Int) = compose.onNode(hasClickAction() and hasText(app.getString(id)))

    /** What the camera reads from the QR code the screen shows: its setup request id (third field). */
    private fun requestIdOnScreen(activity: PairingActivity): Long? {
        val bitmap = activity.pairingViewModel.generateQrCodeForNetworkInfo(400)
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        val text = QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels)))).text
        return text.split(",")[2].toLongOrNull()
    }

    @Test
    fun classic_theCameraReadsTheQrCodeAndRegisters_thenPairedAndHome() {
        signedIn()
        val scenario = ActivityScenario.launch<PairingActivity>(Intent(app, PairingActivity::class.java))
        compose.onNodeWithText("CuboAi").performClick()
        button(R.string.setup_light_green_button).performClick()
        compose.typeInto(app.getString(R.string.wifi_ssid), "Home")
        compose.typeInto(app.getString(R.string.general_password), "wifi-pass")
        button(R.string.general_continue).performClick()

        var activity: PairingActivity? = null
        scenario.onActivity { activity = it }
        val rid = waitFor { requestIdOnScreen(activity!!) }
        LocalCloud.registerCamera(rid, "CBCLASSIC01")
        compose.onNode(isToggleable()).performClick()
        button(R.string.general_continue).performClick()

        waitFor(90_000) { runCatching { compose.onNodeWithText(app.getString(R.string.general_setup_success)).assertExists() }.getOrNull() }
        assertNotNull(CameraManager.getInstance().getClient("CBCLASSIC01"))
        button(R.string.general_done).performClick()
        nextScreen(HomeActivity::class.java)
    }
}
