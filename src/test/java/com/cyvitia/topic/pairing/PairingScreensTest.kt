package com.cyvitia.topic.pairing

import androidx.activity.ComponentActivity
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.toRoute
import com.cyvitia.common.navigation.AppNavHost
import com.cyvitia.common.navigation.LocalNavController
import com.cyvitia.common.navigation.destination.Pairing
import com.cyvitia.common.ui.theme.BrandTheme
import com.cyvitia.topic.onboarding.pairing.screens.NetworkConnectionScreen
import com.cyvitia.topic.onboarding.pairing.screens.PairingOptionsScreen
import com.cyvitia.topic.onboarding.pairing.stateholders.rememberNetworkInputState
import com.cyvitia.topic.pairing.beginning.screens.PairingBeginningScreen
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The classic (QR code) and the Bluetooth pairing screens, as their hosts show them. */
@RunWith(RobolectricTestRunner::class)
class PairingScreensTest {
    @get:Rule
    val rule = createAndroidComposeRule<ComponentActivity>()

    private fun text(id: Int) = rule.activity.getString(id)

    @Test
    fun classicPairingConfirmsThePlusCameraAndTakesTheOtherAtOnce() {
        val chosen = mutableListOf<Int>()
        rule.setContent { BrandTheme { PairingOptionsScreen(onOptionSelected = { chosen += it }) } }
        rule.onNodeWithText(text(R.string.general_pair_camera)).assertExists()
        rule.onNodeWithText("CuboAi").performClick()
        rule.onNodeWithText("CuboAi Plus").performClick()
        assertEquals(listOf(1), chosen)
        rule.onNodeWithText(text(R.string.setup_options_popup_title)).assertExists()
        rule.onNodeWithText(text(R.string.general_continue)).performClick()
        assertEquals(listOf(1, 0), chosen)
    }

    @Test
    fun classicNetworkStepContinuesOnlyWithNameAndPassword() {
        var continued = 0
        rule.setContent {
            BrandTheme {
                NetworkConnectionScreen(inputState = rememberNetworkInputState(), onContinue = { continued++ })
            }
        }
        val next = rule.onNodeWithText(text(R.string.general_continue))
        next.performClick()
        assertEquals(0, continued)
        val fields = rule.onAllNodes(hasSetTextAction())
        fields[0].performTextInput("Nursery")
        fields[1].performTextInput("lullaby8")
        next.performClick()
        assertEquals(1, continued)
    }

    @Test
    fun blePairingBeginsWithTheChosenCameraGeneration() {
        rule.setContent {
            val navController = rememberNavController()
            CompositionLocalProvider(LocalNavController provides navController) {
                BrandTheme {
                    AppNavHost(navController, Pairing.Beginning) {
                        composable<Pairing.Beginning> { PairingBeginningScreen() }
                        composable<Pairing.Instruction> {
                            BasicText("instruction ${it.toRoute<Pairing.Instruction>().selectedOptionIndex}")
                        }
                    }
                }
            }
        }
        // The 3rd generation pairs over Bluetooth after a confirmation.
        rule.onNodeWithText(text(R.string.gen3_camera_name)).performClick()
        rule.onNodeWithText(text(R.string.general_continue)).performClick()
        rule.onNodeWithText("instruction 0").assertExists()
    }
}
