/*
 * Tests PairingActivity's screens by reading its NavController. Classic-flow destinations have
 * plain string routes; Bluetooth destinations are typed, and their routes are compared with the
 * classes' qualified names. newPairing puts the device on Wi-Fi, launches the activity with the
 * newPairing extra and can jump straight to a destination, so a test starts at the page it checks.
 * Nodes are found by string resource through an empty compose rule, with button adding a
 * click-action filter.
 */
package com.cyvitia.topic.pairing

import android.app.Activity
import android.content.Intent
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import com.cyvitia.app.v2.features.app
import com.cyvitia.app.v2.features.onWifi
import com.cyvitia.app.v2.features.pairing.PairingActivity
import com.cyvitia.app.v2.features.typeInto
import com.cyvitia.common.navigation.destination.Pairing
import com.cyvitia.common.util.helper.PermissionHelper
import com.cyvitia.topic.settledCompose
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import zendesk.support.requestlist.RequestListActivity

/** The classic (QR code) and the Bluetooth pairing screens in the pairing activity. */
@RunWith(RobolectricTestRunner::class)
class PairingScreensTest {
    private val compose = createEmptyComposeRule()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(settledCompose).around(compose)

    private fun text(id: Int) = compose.onNodeWithText(app.getString(id))

    private fun button(id: Int) = compose.onNode(hasClickAction() and hasText(app.getString(id)))

    /**
     * onActivity runs the block on the main thread before returning, so the captured route is set
     * when it is read. It is null when there is no current destination.
     */
    private fun route(pairing: ActivityScenario<PairingActivity>): String? {
        var route: String? = null
        pairing.onActivity { route = it.navController.currentDestination?.route }
        return route
    }

    /** The pairing a new user opens on Wi-Fi, at [route] when one is given. */
    private fun newPairing(route: Any? = null): ActivityScenario<PairingActivity> {
        onWifi()
        val pairing = ActivityScenario.launch<PairingActivity>(Intent(app, PairingActivity::class.java).putExtra("newPairing", true))
        // Navigating directly skips the pages before the destination, so the test starts there.
        if (route != null) pairing.onActivity { it.navController.navigate(route) }
        return pairing
    }

    @Test
    fun classic_thePlusCameraIsConfirmedFirst_andTheNetworkStepNeedsNameAndPassword() {
        // Launched without the newPairing extra, and not through newPairing.
        val pairing = ActivityScenario.launch(PairingActivity::class.java)
        text(R.string.general_pair_camera).assertExists()
        compose.onNodeWithText("CuboAi Plus").performClick()
        text(R.string.setup_options_popup_title).assertExists()
        button(R.string.general_continue).performClick()
        text(R.string.setup_connect_to_power_description_cuboplus).assertExists()
        button(R.string.setup_light_pulsing_white_button).performClick()
        // The power step leads to the network page.
        assertEquals("networkConnectionScreen", route(pairing))
        button(R.string.general_continue).performClick()
        // Continue with empty fields leaves the route unchanged, so both the name and the password
        // are required.
        assertEquals("networkConnectionScreen", route(pairing))
        compose.typeInto(app.getString(R.string.wifi_ssid), "Nursery")
        compose.typeInto(app.getString(R.string.general_password), "lullaby8")
        button(R.string.general_continue).performClick()
        // With a name and a password filled in, Continue moves to QR code scanning.
        assertEquals("qrCodeScanScreen", route(pairing))
    }

    @Test
    fun ble_theThirdGenerationIsConfirmed_thenItsInstructionsFollow() {
        val pairing = newPairing()
        text(R.string.gen3_camera_name).performClick()
        button(R.string.general_continue).performClick()
        // A typed route starts with the class's qualified name and may carry arguments after it,
        // hence startsWith. orEmpty also gives assertTrue a non-null message.
        val route = route(pairing).orEmpty()
        assertTrue(route, route.startsWith(Pairing.Instruction::class.qualifiedName!!))
    }

    @Test
    fun ble_withThePermissionsAlreadyGranted_allowMovesOnToTheBluetoothStep() {
        // Bluetooth and location permissions are granted on the shadow application before launch,
        // so Allow has nothing left to ask.
        shadowOf(app).grantPermissions(*PermissionHelper.getBluetoothPermissions(), *PermissionHelper.getLocationPermissions())
        val pairing = newPairing(Pairing.PermissionsGrant)
        button(R.string.setup_title_allow_bluetooth).performClick()
        // With nothing left to ask, Allow opens the Bluetooth settings step, whose route is
        // exactly the class name.
        assertEquals(Pairing.BluetoothSettings::class.qualifiedName, route(pairing))
    }

    @Test
    fun ble_thePermissionsStepKeepsNoDestroyedActivityAcrossARotation() {
        val pairing = newPairing(Pairing.PermissionsGrant)
        button(R.string.setup_title_allow_bluetooth).assertExists()
        // recreate destroys the activity and builds a new one, as a rotation does, while the back
        // stack entry and its view models survive.
        pairing.recreate()
        button(R.string.setup_title_allow_bluetooth).assertExists()
        pairing.onActivity {
            val store = it.navController.currentBackStackEntry!!.viewModelStore
            // single fails the test unless exactly one model in the entry's store has that simple
            // name.
            val model = store.keys().map(store::get).single { m -> m!!.javaClass.simpleName == "PermissionViewModel" }!!
            // The private "context" field is read by reflection, so renaming it breaks this test.
            val held = model.javaClass.getDeclaredField("context").apply { isAccessible = true }.get(model)
            // A held application context is not an Activity, so as? gives null and the check
            // passes. Only a destroyed activity fails it.
            assertFalse("the permission model holds the destroyed activity", (held as? Activity)?.isDestroyed == true)
        }
    }

    @Test
    fun ble_theResetPopupsSupportButtonOpensSupport() {
        val pairing = newPairing(Pairing.ResetInstruction)
        text(R.string.setup_different_light_color_button).performClick()
        button(R.string.general_contact_support).performClick()
        // The pairing stays on the reset instructions while support opens as its own activity.
        assertEquals(Pairing.ResetInstruction::class.qualifiedName, route(pairing))
        // nextStartedActivity gives null once the queue is drained, which ends the sequence. Any
        // started activity in the queue may be the support request list.
        assertTrue(generateSequence { shadowOf(app).nextStartedActivity }.any { it.component?.className == RequestListActivity::class.java.name })
    }
}
