package com.cyvitia.topic.player

import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.cyvitia.topic.player.components.ControlUi
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The controls PlayerScreen lays over the video: position, length, play and back. */
@RunWith(RobolectricTestRunner::class)
class PlayerControlsTest {
    @get:Rule
    val rule = createAndroidComposeRule<ComponentActivity>()

    @Test
    fun controlsShowTheTimesAndBackLeaves() {
        var backs = 0
        rule.setContent {
            ControlUi(onBackPress = { backs++ }, lowerBound = 65_000L, upperBound = 3_725_000L)
        }
        rule.onNodeWithText("01:05").assertExists()
        rule.onNodeWithText("01:02:05").assertExists()
        rule.onNodeWithContentDescription("Play/Pause").assertExists()
        rule.onNodeWithContentDescription(rule.activity.getString(R.string.back_label)).performClick()
        assertEquals(1, backs)
    }
}
