/*
 * Drives the camera pairing screens from start to finish under Robolectric, with the test doing
 * the camera's part: it reads or receives the setup request id the app produced and registers the
 * camera with LocalCloud under it, then waits for the success screen. The classic tests go through
 * PairingActivity's Compose pages with the compose rule. The Bluetooth test builds the camera's
 * GATT service on Robolectric's Bluetooth shadows and answers its write. The pad tests walk the
 * pad settings graph's fragments through their views, and LegacyWorld is reset after every test so
 * one test's state does not reach the next.
 */
package com.cyvitia.app.v2.features

import android.Manifest
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.provider.Settings
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import com.cyvitia.app.legacy.LegacyWorld
import com.cyvitia.app.R
import com.cyvitia.app.camera.CameraManager
import com.cyvitia.app.feature.home.HomeActivity
import com.cyvitia.app.services.LocalCloud
import com.cyvitia.app.v2.features.breathing.settings.PadIntroDialogFragment
import com.cyvitia.app.v2.features.breathing.settings.PadPairSuccessDialogFragment
import com.cyvitia.app.v2.features.breathing.settings.PadScanQrCodeFragment
import com.cyvitia.app.v2.features.breathing.settings.PadSettingsFragment
import com.cyvitia.app.v2.features.breathing.settings.SearchPadFragment
import com.cyvitia.app.v2.features.pairing.PairingActivity
import com.cyvitia.data.source.remote.ble.constant.Gen3Service
import com.cyvitia.domain.entity.pairing.BleDeviceEntity
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.Result
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowNetworkInfo
import java.util.concurrent.TimeUnit

/** Pairing a camera: the classic flow, where the camera reads the Wi-Fi and the setup request from a QR code, and the Bluetooth one. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp") // a phone's screen: the QR page's checkbox and button sit below a smaller one
class PairingTest {
    /**
     * Empty rule: it launches no activity itself, so each test launches its own through
     * ActivityScenario or the graph helpers, and the rule only finds and drives the Compose nodes
     * on screen.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Runs after each test, pass or fail, so the next test starts from whatever LegacyWorld.reset
     * restores.
     */
    @After
    fun tearDown() = LegacyWorld.reset()

    /**
     * Matches a node that both has a click action and shows the whole given string; hasText
     * without substring matching needs the full text, and the interaction fails if no node or
     * several nodes match.
     */
    private fun button(id: Int) = compose.onNode(hasClickAction() and hasText(app.getString(id)))

    /** What the camera reads from the QR code the screen shows: its setup request id (third field). */
    private fun requestIdOnScreen(activity: PairingActivity): Long? {
        // Renders the same QR bitmap the view model puts on screen, so decoding it gives what a
        // camera would read.
        val bitmap = activity.pairingViewModel.generateQrCodeForNetworkInfo(400)
        val pixels = IntArray(bitmap.width * bitmap.height)
        // Copies the ARGB pixels row by row, with the stride equal to the width, into the array
        // RGBLuminanceSource expects.
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        // ZXing turns the pixels into luminance, binarizes them and decodes the QR code; decode
        // throws if it finds no code.
        val text = QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels)))).text
        // Fields are comma separated and the third is the id: text x,y,42,z gives 42. A third
        // field that isn't a number gives null, and text with fewer than three fields throws.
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
        // Continue with both Wi-Fi fields filled leads to the page that shows the QR code.
        button(R.string.general_continue).performClick()

        // ActivityScenario hands out the activity only inside onActivity, so it is captured in a
        // local for the QR decoding below.
        var activity: PairingActivity? = null
        scenario.onActivity { activity = it }
        // Polls the on-screen QR code until its third field parses as a number, which is the
        // request id.
        val rid = waitFor { requestIdOnScreen(activity!!) }
        // Registers the camera with LocalCloud under the decoded id, as a camera that read the
        // code would.
        LocalCloud.registerCamera(rid, "CBCLASSIC01")
        // Ticks the QR page's only toggleable node, its checkbox, before Continue; onNode fails if
        // more than one node is toggleable.
        compose.onNode(isToggleable()).performClick()
        button(R.string.general_continue).performClick()

        // runCatching turns a failed assertExists into null, so the wait keeps polling for up to
        // 90 seconds until the success text appears.
        waitFor(90_000) { runCatching { compose.onNodeWithText(app.getString(R.string.general_setup_success)).assertExists() }.getOrNull() }
        // CameraManager must now hold a client under the serial the camera registered with.
        assertNotNull(CameraManager.getInstance().getClient("CBCLASSIC01"))
        button(R.string.general_done).performClick()
        // Done leaves pairing for HomeActivity.
        nextScreen(HomeActivity::class.java)
    }

    @Test
    fun classic_offWifi_theSettingsButtonOfThePopupOpensWifiSettings() {
        signedIn()
        val scenario = ActivityScenario.launch<PairingActivity>(Intent(app, PairingActivity::class.java))
        // Wi-Fi is reported as disconnected before the check runs, so the check finds no Wi-Fi and
        // shows its popup.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setNetworkInfo(ConnectivityManager.TYPE_WIFI,
            ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED))
        // what the Wi-Fi name field's done does
        scenario.onActivity { it.checkWifiConnectionStatus() }
        button(R.string.general_settings).performClick()
        // nextStartedActivity removes each intent it returns and gives null once none are left, so
        // the sequence walks every started intent in order, and the wait ends at the first one
        // carrying the Wi-Fi settings action.
        waitFor { generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.action == Settings.ACTION_WIFI_SETTINGS } }
    }

    /** A camera advertising over BLE with Wi-Fi pairing (service bits 1 and 2), no RSA key and no cached networks. */
    private fun advertisedCamera(mac: String) =
        BleDeviceEntity(mac, "CCAM_TEST", ByteArray(28).also { it[24] = 2; it[25] = 3 })

    @Test
    fun ble_theCameraGetsTheWifiOverGattAndRegisters_thenSetupCompleted() {
        signedIn()
        // Bluetooth connect and scan permissions are granted before launch, so the flow can open a
        // GATT connection.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN)
        val scenario = ActivityScenario.launch<PairingActivity>(Intent(app, PairingActivity::class.java).putExtra("newPairing", true))
        var activity: PairingActivity? = null
        scenario.onActivity { activity = it }
        val mac = "00:11:22:AA:BB:CC"
        // the camera the scan found, picked on the camera choice
        activity!!.blePairingViewModel.updateFoundCameras(listOf(advertisedCamera(mac)))
        // Connects to index 0 of the list just set, which holds only the one camera.
        activity!!.blePairingViewModel.connectToSelectedCamera(0, "")

        // the camera's GATT server: its setup service, with the Wi-Fi setting and status characteristics
        val device = app.getSystemService(BluetoothManager::class.java).adapter.getRemoteDevice(mac)
        val gatt = waitFor { shadowOf(device).bluetoothGatts.firstOrNull() }
        val service = BluetoothGattService(Gen3Service.Setup.uuid, BluetoothGattService.SERVICE_TYPE_PRIMARY)
        // This characteristic only takes writes, and the app sends the network settings to it;
        // what it writes is read back below through latestWrittenBytes.
        val setting = BluetoothGattCharacteristic(Gen3Service.Setup.WifiSetting.uuid, BluetoothGattCharacteristic.PROPERTY_WRITE, 0)
        val status = BluetoothGattCharacteristic(Gen3Service.Setup.WifiStatus.uuid, BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0)
        service.addCharacteristic(setting)
        service.addCharacteristic(status)
        // The service is registered before the connection change, so it is already there when the
        // app discovers services after connecting.
        shadowOf(gatt).addDiscoverableService(service)
        // Reports the link as connected with GATT_SUCCESS, which moves the app on to the Wi-Fi
        // page.
        shadowOf(device).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED)

        // connected over Bluetooth: the Wi-Fi page
        waitFor { compose.onAllNodes(hasText(app.getString(R.string.wifi_ssid))).fetchSemanticsNodes().firstOrNull() }
        compose.typeInto(app.getString(R.string.wifi_ssid), "Home")
        compose.typeInto(app.getString(R.string.general_password), "wifi-pass")
        button(R.string.general_continue).performClick()

        // the camera gets the network and the setup request id, joins it, registers and tells so
        val written = JSONObject(String(waitFor { shadowOf(gatt).latestWrittenBytes }))
        // The JSON carries the typed network name under ssid and the setup request id under reqid.
        assertEquals("Home", written.getString("ssid"))
        LocalCloud.registerCamera(written.getLong("reqid"), "CBBLE00001")
        // Delivers a one-byte notification on the status characteristic straight to the app's GATT
        // callback, as the camera's report.
        shadowOf(gatt).gattCallback.onCharacteristicChanged(gatt, status, byteArrayOf(99))

        // Allows up to 60 seconds for the success text; a missing node becomes null, so the wait
        // continues.
        waitFor(60_000) { runCatching { compose.onNodeWithText(app.getString(R.string.general_setup_success)).assertExists() }.getOrNull() }
        assertNotNull(CameraManager.getInstance().getClient("CBBLE00001"))
    }

    @Test
    fun pad_theQrPageWithoutCameraAccess_aDenialShowsTheNotice() {
        signedIn()
        connectedCamera("CBPAD00002")
        // Camera permission is denied before the QR page opens, so the page has to ask for it.
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA)
        // Opens the pad settings graph for this camera; the returned host's navController then
        // moves straight to the QR scan page.
        val host = openGraph(NavClass.PAD_SETTINGS, "CBPAD00002")
        host.navController.navigate(R.id.pad_scan_qrcode)
        waitFor { host.childFragmentManager.primaryNavigationFragment as? PadScanQrCodeFragment }
        // the page asks for the camera, and the user says no
        val main = host.requireActivity()
        // Robolectric records the request the page made, and the test takes its code and its
        // permission list from it.
        val asked = waitFor { shadowOf(main).lastRequestedPermission }
        assertEquals(listOf(Manifest.permission.CAMERA), asked.requestedPermissions.toList())
        // Answers on the activity with the request's own code and a denial, as the system would
        // after the user declines.
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        assertEquals(app.getString(R.string.qrcode_scanner_permission_required_popover_android), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun pad_theQrPageFromTheSearchPage_handsTheScannedMacBack() {
        signedIn()
        // The camera handle is kept so its reply can be read after pairing.
        val camera = connectedCamera("CBPAD00001")
        val host = openGraph(NavClass.PAD_SETTINGS, "CBPAD00001")
        // no pad: pair, then Next on the pad's introduction; the search page once the camera's scan finds the pad in its range
        fun searchPage(): View {
            // The settings page is looked up on every call, both at the start and after a
            // disconnect.
            val settings = waitFor { host.childFragmentManager.primaryNavigationFragment as? PadSettingsFragment }
            // Pair only counts once its button is actually shown; pressing it opens the pad
            // introduction dialog.
            waitFor { settings.view?.findViewById<View>(R.id.mat_pair_btn)?.takeIf { it.isShown } }.performClick()
            assertFalse(settings.requireView().findViewById<View>(R.id.tv_low_battery_note).isShown)
            // The introduction dialog is a child of the settings fragment, and its view must exist
            // before Next is pressed.
            waitFor { settings.childFragmentManager.fragments.filterIsInstance<PadIntroDialogFragment>().firstOrNull()?.view }
                .findViewById<View>(R.id.btn_next).performClick()
            // The search page counts only once its MAC text is shown and ends with the scanned
            // address B4:E6:2D:00:00:01.
            return waitFor { (host.childFragmentManager.primaryNavigationFragment as? SearchPadFragment)?.view?.takeIf { it.findViewById<TextView>(R.id.tv_mac_address).let { t -> t.isShown && t.text.endsWith("B4:E6:2D:00:00:01") } } }
        }
        // Confirm pairs the found pad: the popup over the search page
        fun popupOnConfirm(search: View): View {
            search.findViewById<View>(R.id.btn_action).performClick()
            // The success popup is a dialog fragment in the search page's child fragment manager;
            // its view is returned so callers can press its Next button.
            return waitFor { (host.childFragmentManager.primaryNavigationFragment as? SearchPadFragment)?.childFragmentManager?.fragments?.filterIsInstance<PadPairSuccessDialogFragment>()?.firstOrNull()?.view }
        }
        val search = searchPage()
        // only the found state's texts show
        assertFalse(search.findViewById<View>(R.id.tv_search).isShown)
        val link = search.findViewById<TextView>(R.id.link_qrcode_help_center)
        assertEquals("Cannot scan the code? Get help", link.text.toString())
        (link.text as Spanned).getSpans(0, 1, ClickableSpan::class.java).single().onClick(link)
        val qr = waitFor { host.childFragmentManager.primaryNavigationFragment as? PadScanQrCodeFragment }
        // the scanner reads the pad's label: back on the search page, with its MAC found (no new scan replaces it)
        val scanned = PadScanQrCodeFragment::class.java.getDeclaredField("callback").apply { isAccessible = true }.get(qr) as BarcodeCallback
        // A QR result whose text is the label's MAC, with no raw bytes, no result points and no
        // source image.
        scanned.barcodeResult(BarcodeResult(Result("AA:BB:CC:DD:EE:01", null, null, BarcodeFormat.QR_CODE), null))
        val back = waitFor { (host.childFragmentManager.primaryNavigationFragment as? SearchPadFragment)?.view }
        // Going back to the search page must not finish the activity.
        assertFalse(host.requireActivity().isFinishing)
        val found = app.getString(R.string.pad_found_mac_address, "AA:BB:CC:DD:EE:01")
        // The page must show the scanned MAC, formatted with pad_found_mac_address, and not the
        // address its own scan found.
        waitFor { back.findViewById<TextView>(R.id.tv_mac_address)?.takeIf { it.text.toString() == found && it.isShown } }
        // Confirm pairs it: the popup shows over the found pad (no Retry), and its button opens the pad settings
        val popup = popupOnConfirm(back)
        // Runs a second of main-looper time, so any delayed change to the search page's button has
        // happened before it is checked.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        // The button still reads Confirm, not Retry.
        assertEquals(app.getString(R.string.general_confirm), back.findViewById<TextView>(R.id.btn_action).text.toString())
        popup.findViewById<View>(R.id.btn_next).performClick()
        waitFor { host.navController.currentDestination?.takeIf { it.id == R.id.pad_settings } }
        // Bytes 8 to 24 of the camera's reply for 4866 hold the pad address: 17 characters, the
        // length of AA:BB:CC:DD:EE:01.
        assertEquals("AA:BB:CC:DD:EE:01", String(camera.currentReply(4866), 8, 17))
        // Returns the settings view only while some text on it equals the given address, and null
        // otherwise so a wait continues.
        fun settingsShowing(address: String) = (host.childFragmentManager.primaryNavigationFragment as? PadSettingsFragment)?.view?.takeIf { address in textsOn(it) }
        fun disconnect(page: View) {
            // Disconnect opens a confirmation dialog, and its positive button confirms.
            page.findViewById<View>(R.id.mat_disconnected_btn).performClick()
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            // The unpaired state is back once the page lists both the pair text and the
            // unidentified-address text.
            waitFor { textsOn(page).takeIf { app.getString(R.string.pad_pair) in it && app.getString(R.string.pad_address_unidentified) in it } }
        }
        // the camera reports the pad registered but finds no pad of the label's address: the settings page shows it
        // Connecting; Disconnect unpairs it
        val paired = waitFor { settingsShowing("AA:BB:CC:DD:EE:01") }
        assertTrue(app.getString(R.string.general_connecting) in textsOn(paired))
        assertFalse(app.getString(R.string.pad_pair) in textsOn(paired))
        disconnect(paired)
        // the pad in range, paired from the scan, connects: the page shows it ready, Disconnect unpairs it
        popupOnConfirm(searchPage()).findViewById<View>(R.id.btn_next).performClick()
        // Waits until the page shows that pad's address together with Connected.
        val ready = waitFor { settingsShowing("B4:E6:2D:00:00:01")?.takeIf { app.getString(R.string.general_connected) in textsOn(it) } }
        assertTrue(textsOn(ready).containsAll(listOf(app.getString(R.string.pad_mac_addr_title), "Pad battery: 100%", app.getString(R.string.general_latest_version))))
        // The progress bar is hidden once the pad is connected.
        assertFalse(ready.findViewById<View>(R.id.progress_bar).isShown)
        disconnect(ready)
    }
}

