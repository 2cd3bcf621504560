/*
 * Drives CameraManager's per-device jobs (connect, live stream, talk, lullaby, recording,
 * snapshot, night light and disconnect) against a FakeCamera registered under a new device id for
 * each test. setUp brings up the IOTC, AV and RDT modules and registers the camera. tearDown
 * removes every client and unregisters the cameras, so no connection outlives its test. The
 * helpers build on one another: connected() adds the camera and waits for state 2, and
 * liveStreaming() and liveViewOnScreen() go on from there to state 4. Results arrive on other
 * threads and through LiveData, so each check polls with await, which also runs the main looper.
 */
package com.cyvitia.app.camera

import android.graphics.SurfaceTexture
import android.os.Looper
import android.view.TextureView
import androidx.test.core.app.ApplicationProvider
import cloud.vellafen.cubo.camera.client.Client
import cloud.vellafen.cubo.camera.manager.MediaManager
import cloud.vellafen.cubo.camera.media.codec.CodecState
import com.cyvitia.app.livedata.CameraStateLiveData
import com.cyvitia.app.livedata.CameraTaskResultLiveData
import com.cyvitia.app.livedata.GetNightLightRespLiveData
import com.cyvitia.app.model.DeviceItem
import com.tutk.IOTC.AVAPIs
import com.tutk.IOTC.IOTCAPIs
import com.tutk.IOTC.RDTAPIs
import com.tutk.IOTC.fake.FakeCamera
import com.tutk.IOTC.messages.SMsgAVIoctrlGetNightLightOnOffResp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.util.concurrent.atomic.AtomicInteger

/**
 * The camera jobs, run through CameraManager against a fake camera behind the TUTK SDK stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class CameraJobsTest {

    /**
     * A getter, not a stored field: each access asks CameraManager for its shared instance.
     */
    private val manager get() = CameraManager.getInstance()
    private lateinit var camera: FakeCamera
    private lateinit var deviceId: String

    @Before
    fun setUp() {
        // The SDK's licence check refuses the app's key, so TutkManager leaves the modules down;
        // the test brings them up itself.
        IOTCAPIs.IOTC_Initialize2(0)
        AVAPIs.avInitialize(10)
        RDTAPIs.RDT_Initialize()
        // The companion counter gives each test its own id, such as DEVICE001 then DEVICE002, so
        // no two tests in one run share a client entry or cached value.
        deviceId = "DEVICE00" + counter.incrementAndGet()
        // The camera's uid is built from the device id, and addCamera passes it as license_id.
        // "secret" is the password a connect must send, and the wrong-password test sends another.
        camera = FakeCamera.register(FakeCamera("UID-$deviceId", "secret"))
    }

    @After
    fun tearDown() {
        // The manager instance is shared across tests, so without this a test's clients would
        // still be there for the next one.
        manager.removeAllClient()
        FakeCamera.unregisterAll()
    }

    @Test
    fun connectReportsConnectedAndAsksForFeaturesAndUpdateInfo() {
        // a camera that describes its features (0x00800000) and takes firmware updates (0x20)
        camera.serverType = 0x00800020
        // Observing starts before the camera is added, so the first state reported is captured.
        val states = observeStates()
        addCamera("secret")
        // Besides state 2, each of the two commands must have reached the camera exactly once, so
        // a repeated request fails the wait.
        await { manager.getState(deviceId) == 2 && camera.countReceived(2400) == 1 && camera.countReceived(4886) == 1 }
        // The LiveData can lag behind the manager's own state, so the last observed value is
        // awaited separately.
        await { states.lastOrNull() == 2 }
        // distinct() drops repeats, so only 1 and 2 may ever appear, and 1 must appear first.
        assertEquals(listOf(1, 2), states.distinct())
    }

    @Test
    fun liveViewDecodesTheCameraFrames() {
        liveViewOnScreen()
        // getInstance() is cast to MediaManager to reach getRtspPlayer for this device.
        val player = (MediaManager.getInstance() as MediaManager).getRtspPlayer(deviceId)
        // More than three frames with the decoder running shows that frames keep flowing, not that
        // one arrived before a stall.
        await { player.videoDecoderState == CodecState.RUNNING && manager.getClient(deviceId).videoFrameCount > 3 }
        assertTrue(camera.countReceived(0x1FF) == 1 && camera.countReceived(0x300) == 1)
    }

    @Test
    fun nightLightSetIsReadBackThroughManagerAndLiveData() {
        connected()
        val liveData = GetNightLightRespLiveData(ApplicationProvider.getApplicationContext())
        // An empty forever-observer keeps the LiveData active without a lifecycle owner, so its
        // value updates.
        liveData.observeForever {}
        // Starts at 1, so only a callback that reports 0 passes the check below.
        val errno = AtomicInteger(1)
        // A zeroed 16-byte message with only on_off set to 1.
        val set = SMsgAVIoctrlGetNightLightOnOffResp(ByteArray(16)).apply { on_off = 1 }
        manager.sendNightLightSetCommand(deviceId, set) { errno.set(it) }
        // Both the manager's cache and the LiveData must show the new value, which shows the set
        // was read back and not only sent.
        await { manager.getNightLight(deviceId)?.on_off == 1 && liveData.value?.on_off == 1 }
        assertEquals(0, errno.get())
        assertEquals(deviceId, liveData.value?.deviceId)
    }

    @Test
    fun disconnectDropsTheCachedLightWayStatus() {
        connected()
        manager.sendLightWayStatusGetCommand(deviceId)
        // Both caches must be filled before the disconnect, or the null checks after it would pass
        // without the disconnect doing anything.
        await { manager.getLightWayStatus(deviceId) != null && manager.getNightLight(deviceId) != null }
        manager.disconnect(deviceId)
        // the night light cache goes with the disconnect; the light way status (AI status) must go with it
        await { manager.getNightLight(deviceId) == null }
        // Checked only after the night light cache is empty, so the disconnect's cleanup has
        // already run.
        assertNull(manager.getLightWayStatus(deviceId))
    }

    @Test
    fun twoWayTalkStartsAndStops() {
        liveStreaming()
        val started = AtomicInteger()
        manager.startTalk(deviceId, callback(started))
        // A success callback alone does not pass: the camera's speaker must be on and talk frames
        // must have reached it.
        await { started.get() == 1 && camera.isSpeakerOn && camera.talkFramesReceived() > 0 }
        assertEquals(136, camera.lastTalkCodec())
        val stopped = AtomicInteger()
        manager.stopTalk(deviceId, callback(stopped))
        await { stopped.get() == 1 && !camera.isSpeakerOn }
    }

    @Test
    fun lullabyPlaysAndStops() {
        connected()
        manager.sendLullabyActionGetCommand(deviceId)
        // Play is started only once the manager holds a lullaby action for this device.
        await { manager.getLullabyAction(deviceId) != null }
        val lullaby = LullabyManager.getInstance()
        val song = LullabyManager.LullabyUuid.NOISE_3.lullabyUuid
        val done = AtomicInteger()
        // done counts successes across both play calls: 1 after starting and 2 after stopping.
        lullaby.play(deviceId, song, resultListener(done))
        await { done.get() == 1 && lullaby.isLullabyPlaying && manager.getLullabyAction(deviceId)?.action == 1 }
        assertEquals(song, manager.getLullabyAction(deviceId)?.uuid)
        // A null song stops playback, and the cached action must go back to 0.
        lullaby.play(deviceId, null, resultListener(done))
        await { done.get() == 2 && !lullaby.isLullabyPlaying && manager.getLullabyAction(deviceId)?.action == 0 }
    }

    @Test
    fun recordWritesTheLiveFramesToTheFile() {
        liveViewOnScreen()
        val file = File.createTempFile("record", ".mp4")
        manager.startRecord(deviceId, file.path)
        // Any bytes written pass this check; the file's content is not inspected.
        await { file.length() > 0 }
        manager.stopRecord(deviceId)
    }

    @Test
    fun recordAfterAStartIntoAMissingFolderWritesTheNextFile() {
        liveViewOnScreen()
        // The parent folder is a temp file's path plus "-missing", which does not exist, so this
        // first recording cannot create its file. The test then checks that the next start still
        // writes.
        manager.startRecord(deviceId, File(File.createTempFile("record", "").path + "-missing", "record.mp4").path)
        manager.stopRecord(deviceId)
        val file = File.createTempFile("record", ".mp4")
        manager.startRecord(deviceId, file.path)
        await { file.length() > 0 }
        manager.stopRecord(deviceId)
    }

    @Test
    fun recordStartedAgainWritesTheNewFileAndKeepsTheSound() {
        liveViewOnScreen()
        // Sound is turned on so that the recording carries audio frames as well.
        manager.enableAudio(deviceId)
        val client = manager.getClient(deviceId)
        val first = File.createTempFile("record", ".mp4")
        manager.startRecord(deviceId, first.path)
        await { first.length() > 0 }
        val second = File.createTempFile("record", ".mp4")
        // A second startRecord with no stopRecord in between must switch the output to the new
        // file.
        manager.startRecord(deviceId, second.path)
        await { second.length() > 0 }
        // half a second of frames, sound frames among them
        val frame = client.videoFrameCount
        await { client.videoFrameCount > frame + 8 }
        val length = second.length()
        // The second file must keep growing after the extra frames, not only get a first write.
        await { second.length() > length }
        // the sound thread still runs (-1 once it has ended)
        assertTrue(client.audioFrameCount >= 0)
        manager.stopRecord(deviceId)
    }

    @Test
    fun liveStreamStopThatFailsIsNotReportedAsStopped() {
        liveStreaming()
        val client = manager.getClient(deviceId)
        // the live channel ends under the app (as when the camera drops it), so the stop can't be sent
        AVAPIs.avClientStop(client.avLiveId)
        val stopped = AtomicInteger()
        manager.stopLiveStream(deviceId) { stopped.incrementAndGet() }
        // The client ends in state 0 with no task pending, yet the count below must stay 0, so the
        // failed stop is never reported as a success.
        await { manager.getState(deviceId) == 0 && client.activeTaskSize() == 0 }
        assertEquals(0, stopped.get())
    }

    @Test
    fun cameraWithAShortDeviceIdConnects() {
        // shorter than the eight characters the log lines trim from a device id
        deviceId = "CAM" + counter.incrementAndGet()
        connected()
    }

    @Test
    fun snapshotReportsTheTakePhotoActionToTheCamera() {
        connected()
        val file = File.createTempFile("snap", ".jpg")
        // Only the report to the camera is checked, not the photo file.
        manager.shotScreen(deviceId, file.path)
        await { camera.countReceived(2328) == 1 }
    }

    @Test
    fun wrongPasswordEndsDisconnectedWithTheSdkError() {
        val states = observeStates()
        val results = mutableListOf<Int>()
        CameraTaskResultLiveData(ApplicationProvider.getApplicationContext()).observeForever {
            // Only results of task 1 for this test's device are kept.
            if (it.taskId == 1 && it.deviceId == deviceId) results += it.errorCode
        }
        addCamera("wrong")
        await { results.isNotEmpty() && manager.getState(deviceId) == 0 }
        assertEquals(-20009, results.first())
        // With distinct(), only 1 and 0 may appear, with 1 first, so the connect never reaches 2.
        assertEquals(listOf(1, 0), states.distinct())
    }

    private fun connected() {
        addCamera("secret")
        await { manager.getState(deviceId) == 2 }
    }

    private fun liveStreaming() {
        connected()
        manager.startLiveStream(deviceId)
        await { manager.getState(deviceId) == 4 }
    }

    /** Live view on a TextureView, as the camera page shows it, up to the first key frame. */
    private fun liveViewOnScreen() {
        connected()
        val view = TextureView(ApplicationProvider.getApplicationContext())
        // The view is never attached to a window, so its surface texture is set directly.
        view.setSurfaceTexture(SurfaceTexture(0))
        manager.setCurrentLiveView(deviceId, view)
        manager.startLiveStream(deviceId)
        // Waits for a key frame as well, so the tests that record or decode start from frames that
        // can be decoded.
        await { manager.getState(deviceId) == 4 && manager.isKeyFrame(deviceId) }
    }

    private fun addCamera(password: String) {
        // license_id is the registered camera's uid and dev_admin_pwd is the password the connect
        // sends. Tag, role and permission are the same for every test.
        manager.addClient(DeviceItem().apply {
            device_id = deviceId
            license_id = camera.uid
            dev_admin_id = "admin"
            dev_admin_pwd = password
            tag = "3"
            role = "admin"
            permission = ""
        })
    }

    private fun observeStates(): MutableList<Int> {
        val states = mutableListOf<Int>()
        CameraStateLiveData(ApplicationProvider.getApplicationContext()).observeForever {
            if (it.deviceId == deviceId) states += it.state
        }
        return states
    }

    /**
     * Success increments the counter and failure leaves it alone, so a failed request shows up as
     * an await timeout. resultListener below works the same way.
     */
    private fun callback(count: AtomicInteger) = object : Client.CameraStateCallbackV2 {
        override fun onSuccess() {
            count.incrementAndGet()
        }

        override fun onFailed() {}
    }

    private fun resultListener(count: AtomicInteger) = object : CameraManager.SetCommandResultListener {
        override fun failed(errno: Int) {}

        override fun success() {
            count.incrementAndGet()
        }
    }

    /** Runs the main looper (broadcasts, LiveData) until the condition holds, for at most 15 s. */
    private fun await(condition: () -> Boolean) {
        // Polls about every 20 ms, up to roughly 750 times in 15 s. After the deadline the looper
        // runs once more and the condition is checked a last time, so a change during the final
        // sleep still counts.
        val end = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue("condition not met in time", condition())
    }

    private companion object {
        /**
         * Shared across the class's tests, so device ids never repeat within a run.
         */
        val counter = AtomicInteger()
    }
}
