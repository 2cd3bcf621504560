/*
 * Runs the free-premium offer screen and the two smart-home account-link screens against
 * LocalCloud, each with a signed-in user and a paired camera. Screens are built with Robolectric's
 * activity controller and read through their views. Started intents and activity results are
 * checked through the application's and the activity's shadows, and LegacyWorld is reset after
 * every test.
 */
package com.cyvitia.app.v2.features

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.View
import com.cyvitia.app.legacy.LegacyWorld
import com.cyvitia.app.R
import com.cyvitia.app.v2.features.forfree.PremiumForFreeActivity
import com.cyvitia.app.v2.features.smarthome.AuthAlexaActivity
import com.cyvitia.app.v2.features.smarthome.AuthGoogleHomeActivity
import com.cyvitia.app.v2.utils.ServiceUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/** Claiming premium for free (the cloud grants no offer here), and linking the account with a smart-home service. */
@RunWith(RobolectricTestRunner::class)
class PremiumAndSmartHomeTest {
    @After
    fun tearDown() = LegacyWorld.reset()

    @Test
    fun premiumForFree_anOfferTheCloudDoesNotGrant_showsTheFailureAndStaysUnpaid() {
        signedIn()
        pairedCamera("CBFREE0001")
        val intent = Intent(app, PremiumForFreeActivity::class.java).putExtra("device_id", "CBFREE0001")
        // setup takes the activity through create, start and resume, so its views exist and
        // respond to clicks.
        val screen = Robolectric.buildActivity(PremiumForFreeActivity::class.java, intent).setup().get()
        screen.findViewById<View>(R.id.topper_card_button).performClick()
        (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Once the dialog's positive button is pressed, waits until some text in the window equals
        // the purchase-failed string.
        waitFor { textsOn(screen.window.decorView).firstOrNull { it == app.getString(R.string.purchase_subscription_failed) } }
        // The refused offer leaves the camera without premium service.
        assertFalse(ServiceUtils.getInstance().isPremiumServiceState("CBFREE0001"))
    }

    @Test
    fun alexa_anAdminLinks_andTheRedirectCarriesTheAuthorizationCodeAndState() {
        signedIn()
        pairedCamera("CBALEXA001")
        syncedDevices("CBALEXA001")
        // the link the Alexa app opens, as Android resolves it from the manifest
        val link = Uri.parse("https://app.example/alexa?client_id=alexa&response_type=code&redirect_uri=https%3A%2F%2Fskill.example%2Fcb&state=s42")
        // BROWSABLE is the category a link opened from a browser or another app carries, so
        // resolving with it checks what the manifest exposes to links.
        val intent = Intent(Intent.ACTION_VIEW, link).addCategory(Intent.CATEGORY_BROWSABLE)
        val handler = app.packageManager.resolveActivity(intent, 0)!!.activityInfo
        assertEquals(AuthAlexaActivity::class.java.name, handler.name)
        // Only an exported activity can be started by another app.
        assertTrue(handler.exported)
        // setClassName makes the intent explicit but keeps its link, so the screen reads the query
        // parameters of that link.
        val screen = Robolectric.buildActivity(AuthAlexaActivity::class.java, intent.setClassName(app, handler.name)).setup().get()
        val button = screen.findViewById<View>(R.id.btn_link)
        // takeIf turns a disabled button into null, so the wait lasts until the button is enabled.
        waitFor { button.isEnabled.takeIf { it } }
        button.performClick()
        // Walks the started intents, each removed as it is returned, to the first view intent: the
        // redirect back to the service.
        val redirect = waitFor {
            generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_VIEW }
        }.data!!
        // The redirect goes to the redirect_uri's host, carries the given state unchanged and
        // holds a non-empty authorization code.
        assertEquals("skill.example", redirect.host)
        assertEquals("s42", redirect.getQueryParameter("state"))
        assertTrue(!redirect.getQueryParameter("code").isNullOrEmpty())
    }

    @Test
    fun googleHome_theLinkCheckRuns_andRefusesABuildNotSignedByTheMaker() {
        signedIn()
        pairedCamera("CBGOOG0001")
        syncedDevices("CBGOOG0001")
        // no link opens it: the Google app starts it for a result, with its client id and redirect address
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/google-home")).addCategory(Intent.CATEGORY_BROWSABLE)
        // None of the activities that answer this link is the Google Home screen, so only an
        // explicit intent can start it.
        assertTrue(app.packageManager.queryIntentActivities(link, 0).none { it.activityInfo.name == AuthGoogleHomeActivity::class.java.name })
        // Starts the screen the way the other app would, with the client id and redirect address
        // as extras.
        val intent = Intent(app, AuthGoogleHomeActivity::class.java).putExtra("CLIENT_ID", "CuboSmartHomeClient")
            .putExtra("REDIRECT_URI", "https://home.example/cb")
        val screen = Robolectric.buildActivity(AuthGoogleHomeActivity::class.java, intent).setup().get()
        val button = screen.findViewById<View>(R.id.btn_link)
        waitFor { button.isEnabled.takeIf { it } }
        button.performClick()
        // the package's signature is read and is not the maker's: refused
        waitFor { screen.isFinishing.takeIf { it } }
        // The screen sets -2 as its result before finishing.
        assertEquals(-2, shadowOf(screen).resultCode)
    }
}
