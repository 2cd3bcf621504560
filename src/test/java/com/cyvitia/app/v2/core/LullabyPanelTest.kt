package com.cyvitia.app.v2.core

import com.cyvitia.app.camera.CameraManager
import com.cyvitia.app.camera.LullabyManager
import com.cyvitia.app.model.DeviceItem
import com.cyvitia.app.services.awaitUntil
import com.cyvitia.app.v2.features.app
import com.cyvitia.app.v2.viewmodel.home.LullabyPanelAction
import com.cyvitia.app.v2.viewmodel.home.LullabyPanelViewModel
import com.tutk.IOTC.AVAPIs
import com.tutk.IOTC.IOTCAPIs
import com.tutk.IOTC.fake.FakeCamera
import java.nio.ByteBuffer
import java.nio.ByteOrder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The home's lullaby panel plays and stops the song on the selected camera; the lullaby sheet sets its volume. */
@RunWith(RobolectricTestRunner::class)
class LullabyPanelTest {
    private val manager get() = CameraManager.getInstance()

    @After
    fun tearDown() {
        manager.removeAllClient()
        FakeCamera.unregisterAll()
    }

    @Test
    fun panelPlaysThenStopsTheSong_andTheVolumeReachesTheCamera() {
        // The SDK stand-in refuses the app's licence key, so the P2P modules are brought up here.
        IOTCAPIs.IOTC_Initialize2(0)
        AVAPIs.avInitialize(10)
        val deviceId = "CBLULLABY1"
        val camera = FakeCamera.register(FakeCamera("UID$deviceId", "pw"))
        manager.addClient(DeviceItem().apply {
            device_id = deviceId; license_id = camera.uid; dev_admin_id = "admin"; dev_admin_pwd = "pw"
            tag = "3"; role = "admin"; permission = ""
        })
        awaitUntil { manager.getState(deviceId).takeIf { it == 2 } }
        app.updatePreferenceDeviceId(deviceId)

        // Opening the panel reads the camera's lullaby state; a first tap plays the song, a second stops it.
        val panel = LullabyPanelViewModel()
        panel.isNewLullabyListSupported()
        awaitUntil { manager.getLullabyAction(deviceId)?.let { manager.getLullabyVolDuration(deviceId) } }
        panel.checkLullabySong()
        assertTrue(awaitUntil { panel.uiState.value as? LullabyPanelAction.PlaySong }.isSuccessful)
        awaitUntil { manager.getLullabyAction(deviceId)?.takeIf { it.action == LullabyManager.LullabyAction.PLAY.ordinal } }
        panel.checkLullabySong()
        assertTrue(awaitUntil { panel.uiState.value as? LullabyPanelAction.PauseSong }.isSuccessful)
        awaitUntil { manager.getLullabyAction(deviceId)?.takeIf { it.action == LullabyManager.LullabyAction.STOP.ordinal } }

        // The sheet's volume control sends the new level with the kept duration.
        var sent = false
        LullabyManager.getInstance().setVolume(deviceId, LullabyManager.LullabyVolume.HIGH.volume,
            object : CameraManager.SetCommandResultListener {
                override fun success() { sent = true }
                override fun failed(errno: Int) {}
            })
        awaitUntil { sent.takeIf { it } }
        val reply = ByteBuffer.wrap(camera.currentReply(2440)).order(ByteOrder.LITTLE_ENDIAN)
        assertEquals(LullabyManager.LullabyVolume.HIGH.volume, reply.getInt(12))
    }
}
