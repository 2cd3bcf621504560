package com.cyvitia.topic.growth

import android.os.Looper
import com.cyvitia.topic.growth.detectzone.stateholders.MattressViewModel
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The growth set-up's camera timer, outside a compose rule: its minute of looper time would otherwise meet
 * the rule's idle wait at the end of the test with whatever an earlier test in this JVM left on the looper.
 */
@RunWith(RobolectricTestRunner::class)
class MattressTimerTest {
    @Test
    fun tryAgainGivesTheCameraAFullMinuteAgain() {
        val viewModel = MattressViewModel()
        var timeouts = 0
        viewModel.startTimer({}) { timeouts++ }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        // Try again on the time-out popup
        viewModel.resetTimer()
        viewModel.startTimer({}) { timeouts++ }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(50))
        assertEquals(0, timeouts)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15))
        assertEquals(1, timeouts)
    }
}
