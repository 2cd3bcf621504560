package com.cyvitia.topic.player

import android.content.Intent
import androidx.compose.ui.test.click
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.test.core.app.ActivityScenario
import com.cyvitia.app.v2.features.app
import com.cyvitia.app.v2.features.player.PlayerActivity
import com.cyvitia.topic.settledCompose
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The player as the app opens it for a clip: a tap brings up the controls over the video, back closes it. */
@RunWith(RobolectricTestRunner::class)
class PlayerControlsTest {
    private val compose = createEmptyComposeRule()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(settledCompose).around(compose)

    @Test
    fun aTapShowsTheControls_andBackClosesThePlayer() {
        // The spinner turns until the clip is ready; the clock moves only when the test moves it.
        compose.mainClock.autoAdvance = false
        val player = ActivityScenario.launch<PlayerActivity>(
            Intent(app, PlayerActivity::class.java).putExtra("url", "http://127.0.0.1:1/clip.m3u8")
        )
        compose.mainClock.advanceTimeBy(100)
        compose.onRoot().performTouchInput { click(center) }
        compose.mainClock.advanceTimeBy(500)
        compose.onNodeWithContentDescription("Play/Pause").assertExists()
        compose.onAllNodesWithContentDescription(app.getString(R.string.back_label))[0].performClick()
        compose.mainClock.advanceTimeBy(100)
        player.onActivity { assertTrue(it.isFinishing) }
    }
}
