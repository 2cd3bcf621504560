package com.cyvitia.app.v2.core

import androidx.appcompat.app.AppCompatActivity
import com.cyvitia.app.util.ActivityUtils
import com.cyvitia.app.v2.features.pipscreen.PIPScreenActivity
import com.cyvitia.app.service.CuboForegroundService
import com.cyvitia.app.v2.utils.PIPUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A camera view hands its camera to the picture-in-picture screen, which opens in PiP with the PiP service on. */
@RunWith(RobolectricTestRunner::class)
class PictureInPictureTest {
    @Test
    fun theScreenIsLaunchedIntoPip_andRunsThePipForegroundService() {
        val sender = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        ActivityUtils.launchPIPActivity(sender, "CBPIP00001", "Timeline", intArrayOf(0, 0))

        // From Android 13 the start itself asks for picture-in-picture (16:9).
        val started = shadowOf(sender).nextStartedActivityForResult
        assertEquals(PIPScreenActivity::class.java.name, started.intent.component?.className)
        assertTrue(started.options.keySet().any { it.contains("launchIntoPip", ignoreCase = true) })

        val pip = Robolectric.buildActivity(PIPScreenActivity::class.java, started.intent).setup().get()
        assertEquals("CBPIP00001", pip.pipDeviceId)
        assertTrue(PIPUtils.isPIPRunning())
        val service = shadowOf(pip.application).nextStartedService
        assertEquals(CuboForegroundService::class.java.name, service.component?.className)
        assertEquals("MODE_PIP", service.getStringExtra("FOREGROUND_SERVICE_MODE"))
    }
}
