/*
 * A Robolectric test of family sharing against the local cloud, driving the camera's settings
 * pages through SettingsTab. The owner invites a member by nickname, opens the QR invitation and
 * decodes its image with ZXing to compare it with the invitation URL. The owner then checks the
 * pending member in the list and flips a permission until the cloud returns the new value. Last,
 * the owner signs out, the invitation's token creates and signs in the invitee, and the invitee
 * leaves the family from the settings. The account is then expected to be gone, so signing in with
 * its credentials fails. The steps share cloud state and must run in this order.
 */
package com.cyvitia.app.legacy

import android.app.AlertDialog
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.CompoundButton
import androidx.recyclerview.widget.RecyclerView
import com.cyvitia.app.R
import com.cyvitia.app.feature.setting.sharing.QRCodeInvitationActivity
import com.cyvitia.app.feature.setting.sharing.ShareBottomSheetFragment
import com.cyvitia.app.feature.setting.sharing.SubSettingMemberInviteFragment
import com.cyvitia.app.databinding.FragmentSubsettingMemberInviteBinding
import androidx.databinding.DataBindingUtil
import com.cyvitia.app.repository.UserRepository
import com.cyvitia.app.services.awaitValue
import com.cyvitia.app.util.PermissionUtils
import com.cyvitia.app.v2.auth.AmplifyClient
import com.cyvitia.app.v2.viewmodel.user.SignInState
import com.cyvitia.app.v2.viewmodel.user.SignInViewModel
import com.cyvitia.app.v2.utils.NavigatorUtils
import com.cyvitia.app.v2.utils.helper.AmplifyDataHelper
import com.cyvitia.app.v2.viewmodel.user.AccountViewModel
import com.cyvitia.app.v2.features.app
import com.cyvitia.app.v2.features.onWifi
import com.cyvitia.app.v2.features.p2pModulesUp
import com.cyvitia.app.v2.features.nextScreen
import com.cyvitia.app.v2.features.waitFor
import com.cyvitia.app.v2.repository.provider.RepositoryProvider
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** Family sharing from the camera's settings page, against the local cloud. */
@RunWith(RobolectricTestRunner::class)
class FamilySharingTest {
    @Before
    fun setUp() {
        // The P2P modules are brought up before each test, since the settings pages open camera
        // connections.
        p2pModulesUp()
    }

    @After
    fun tearDown() = LegacyWorld.reset()

    @Test
    fun invitedByQrCode_theMemberIsListed_permissionsSaved_andTheInviteeLeaves() {
        LegacyWorld.signedIn()
        onWifi()
        val deviceId = "CBFAM00001"
        LegacyWorld.pairedCamera(deviceId)
        // A var, because the tab is opened again later under the invitee's account.
        var tab = SettingsTab.open(deviceId)

        // invite another family member: a nickname, then the share sheet's QR code
        val family = tab.open(tab.camera.familySharingLayout)
        family.findViewById<View>(R.id.invite_other_family_members_layout).performClick()
        // the page's first frame binds its handlers; then the nickname is typed
        val page = waitFor { family.supportFragmentManager.fragments.filterIsInstance<SubSettingMemberInviteFragment>().firstOrNull()?.view }
        // Waits until the fragment's data binding has no pending bindings, so the nickname typed
        // next reaches the bound handlers.
        waitFor { DataBindingUtil.getBinding<FragmentSubsettingMemberInviteBinding>(page)?.takeIf { !it.hasPendingBindings() } }
        page.findViewById<EditText>(R.id.edit_nickname).setText("Grandma")
        val invite = family.findViewById<Button>(R.id.btn_invite)
        assertTrue("invite enabled once a nickname is typed", invite.isEnabled)
        invite.performClick()
        val sheet = waitFor { family.supportFragmentManager.fragments.filterIsInstance<ShareBottomSheetFragment>().firstOrNull()?.view }
        sheet.findViewById<View>(R.id.btn_qr_code).performClick()
        // nextScreen returns the intent the QR button started, whose "url" extra is the invitation
        // link the code should hold.
        val qrIntent = nextScreen(QRCodeInvitationActivity::class.java)
        val url = qrIntent.getStringExtra("url")!!
        val qr = Robolectric.buildActivity(QRCodeInvitationActivity::class.java, qrIntent).setup().get()
        val bitmap = waitFor { (qr.findViewById<ImageView>(R.id.share_invitation_qrcode_image)?.drawable as? BitmapDrawable)?.bitmap }
        // The bitmap's pixels are copied row by row into one array, with the row stride equal to
        // the width, as RGBLuminanceSource expects.
        val pixels = IntArray(bitmap.width * bitmap.height).also { bitmap.getPixels(it, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height) }
        // PURE_BARCODE tells the reader the image holds only the code with no surroundings, which
        // suits a generated QR image.
        val scanned = QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels))),
            mapOf(DecodeHintType.PURE_BARCODE to true)).text
        assertEquals(url, scanned)

        // the member list shows the pending invitee; the others' permissions are saved to the cloud
        val members = tab.open(tab.camera.familySharingLayout)
        val list = members.findViewById<RecyclerView>(R.id.other_family_member_recycler_view)
        waitFor { list.getChildAt(0)?.findViewById<TextView>(R.id.member_name)?.text?.takeIf { it == "Grandma" } }
        assertEquals(app.getString(R.string.family_sharing_status_pending), list.getChildAt(0).findViewById<TextView>(R.id.member_status).text)
        members.findViewById<View>(R.id.other_family_members_permission_layout).performClick()
        val playback = waitFor { members.findViewById<CompoundButton>(R.id.setting_playback_sw) }
        // Waits until the permission switch shows what the page read, so the click below flips a
        // known state.
        waitFor { PermissionUtils.getUserPermission()?.takeIf { it.playback == playback.isChecked } } // the page shows the permissions it read
        // The expected value after the click is the opposite of the switch's current state.
        val wanted = !playback.isChecked
        playback.performClick()
        // Each poll asks the cloud for the permissions again and waits for the answer. It then
        // checks the cached value, so the wait ends only once the cloud returns the flipped value.
        waitFor {
            awaitValue<Boolean> { done ->
                RepositoryProvider.providerUserRepository().getUserPermission(deviceId, object : UserRepository.OnFinishListener {
                    override fun onSuccess() = done(true)
                    // A failed read still completes the await, so polling goes on instead of
                    // blocking.
                    override fun onFailed(message: String?) = done(false)
                })
            }
            PermissionUtils.getUserPermission()?.playback?.takeIf { it == wanted }
        }

        // the invitation's token makes the invitee's account (as the join page does), which signs in, then leaves the
        // family from its settings: an account made by an invitation is deleted
        runBlocking { AmplifyClient.signOut(false) }
        val (invitee, password) = awaitValue<Pair<String, String>> { done ->
            RepositoryProvider.providerUserRepository().postInvitation(Uri.parse(url).getQueryParameter("token"), object : UserRepository.OnAutoSignInListener {
                override fun onSignIn(username: String, password: String) = done(username to password)
                override fun onFailed(error: String) = done(error to "")
            })
        }
        // The view model runs its sign-in work on Dispatchers.IO.
        val signIn = SignInViewModel(app, Dispatchers.IO).apply { signIn(invitee, password) }
        waitFor { signIn.uiState.value as? SignInState.Success }
        val account = AccountViewModel(app).apply { getUserDetail("SignIn") }
        // Loading the account details after sign-in must take the app to HOME before the settings
        // are opened.
        waitFor { account.navigator.value?.takeIf { it == NavigatorUtils.Navigator.HOME } }
        // Wi-Fi is set again for the new session before the settings tab opens.
        onWifi()
        tab = SettingsTab.open(deviceId)
        tab.camera.controlLeaveFamilyLayout.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // An empty stored email means the invitee has been signed out after leaving.
        waitFor { AmplifyDataHelper.getUserEmail().takeIf { it.isEmpty() } }
        // Signing in again with the invitee's credentials must fail, because an account made by an
        // invitation is deleted when it leaves.
        assertTrue(runCatching { runBlocking { AmplifyClient.signIn(invitee, password) } }.isFailure)
    }
}
