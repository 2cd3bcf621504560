package com.cyvitia.app.v2.features

import android.Manifest
import android.view.View
import android.widget.TextView
import com.cyvitia.app.R
import com.cyvitia.app.feature.account.JoinFamilyScannerActivity
import com.cyvitia.app.feature.setting.sharing.JoinFamilyErrorActivity
import com.cyvitia.app.feature.home.HomeActivity
import com.cyvitia.app.legacy.LegacyWorld
import com.cyvitia.app.services.awaitValue
import com.cyvitia.app.v2.features.setting.familysharing.JoinFamilyActivity
import com.cyvitia.app.v2.repository.provider.RepositoryProvider
import com.cyvitia.app.v2.utils.NavigatorUtils
import com.cyvitia.app.v2.viewmodel.user.AccountViewModel
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Joining a family by scanning its invitation's QR code, the link resolved by the Branch SDK against the local cloud.
 * A class of its own: Branch's SDK lives for the process and follows the activities of the first application a test
 * run creates in it, as a device's one application per process.
 */
@RunWith(RobolectricTestRunner::class)
class JoinFamilyByScanTest {
    @After
    fun tearDown() = LegacyWorld.reset()

    @Test
    fun invitationQrScannedSignedOut_opensTheJoinPage_andTheInviteeGetsTheCamera() {
        signedIn()
        val deviceId = "CBSCAN0001"
        pairedCamera(deviceId)
        val url = awaitValue<JSONObject> { done ->
            RepositoryProvider.providerUserRepository().postUserInvitation(deviceId, "PARTNER", "Grandpa") { _, _, result -> done(result) }
        }.getJSONObject("data").getString("url")
        val account = AccountViewModel(app).apply { signOut("Settings") }
        waitFor { account.navigator.value?.takeIf { it == NavigatorUtils.Navigator.WELCOME } }

        // signed out, the start page's scanner reads the invitation's QR code; the splash resolves the link through Branch
        val scanner = Robolectric.buildActivity(JoinFamilyScannerActivity::class.java).setup().get()
        val scanned = JoinFamilyScannerActivity::class.java.getDeclaredField("callback").apply { isAccessible = true }.get(scanner) as BarcodeCallback
        scanned.barcodeResult(BarcodeResult(Result(url, null, null, BarcodeFormat.QR_CODE), null))
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        Robolectric.buildActivity(SplashActivity::class.java, nextScreen(SplashActivity::class.java)).setup()
        val joinIntent = nextScreen(JoinFamilyActivity::class.java)
        val join = Robolectric.buildActivity(JoinFamilyActivity::class.java, joinIntent).setup().get()
        assertEquals(app.getString(R.string.family_sharing_join_title, app.getString(R.string.general_baby)),
            join.findViewById<TextView>(R.id.join_family_title).text)

        // joining makes the invitee's account, signs it in and opens home with the family's camera
        join.findViewById<View>(R.id.btn_join).performClick()
        nextScreen(HomeActivity::class.java, 30_000)
        assertEquals(deviceId, LegacyWorld.cameras().getJSONObject(0).getString("device_id"))

        // the same invitation again: it is claimed, and the error page says so
        val again = Robolectric.buildActivity(JoinFamilyActivity::class.java, joinIntent).setup().get()
        again.findViewById<View>(R.id.btn_join).performClick()
        val error = Robolectric.buildActivity(JoinFamilyErrorActivity::class.java, nextScreen(JoinFamilyErrorActivity::class.java)).setup().get()
        assertEquals(app.getString(R.string.family_sharing_error_invitation_used_title), error.findViewById<TextView>(R.id.join_family_title).text)
    }
}
