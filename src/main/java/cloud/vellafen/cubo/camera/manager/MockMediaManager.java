/*
 * Implements the media-manager interface without decoding or rendering anything: it hands out
 * decode handles, records which render target each handle is bound to, and keeps recording and
 * audio-playback flags. The synchronized getInstance returns one lazily created instance.
 * startRenderVideo binds a handle, stopRenderVideo unbinds it, and addVideoFrame copies a bound
 * target into renderHandle. Video and audio frames refresh a StreamCheckUtil, which stopPlayAudio
 * consults before clearing the audio flag. Several other methods are empty or return fixed values.
 */
package cloud.vellafen.cubo.camera.manager;

import android.view.Surface;
import android.view.TextureView;

import cloud.vellafen.cubo.camera.client.Client;
import cloud.vellafen.cubo.camera.manager.base.BaseMediaManager;
import cloud.vellafen.cubo.camera.media.rtsp.RenderOptions;
import cloud.vellafen.cubo.camera.util.LogUtil;
import cloud.vellafen.cubo.camera.util.StreamCheckUtil;

import com.tutk.IOTC.messages.data.FrameInfo;
import com.tutk.IOTC.messages.data.TalkFrameInfo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MockMediaManager implements BaseMediaManager {

  private static MockMediaManager instance;

  public static synchronized BaseMediaManager getInstance() {
    if (instance == null) {
      instance = new MockMediaManager();
    }
    return instance;
  }

  int defaultHandle = 0;
  int handleCounter = 0;
  int currentRenderHandle = -1; int renderHandle = -1;

  boolean recording = false;
  boolean playingAudio = false;

  /**
   * Decode handle to render target, the deviceScreenType passed to startRenderVideo; -1 means
   * unbound.
   */
  private final ConcurrentHashMap<Integer, Integer> decodeHandleHashMap = new ConcurrentHashMap<>();

  private StreamCheckUtil streamCheckUtil = new StreamCheckUtil(2000);

  private MockMediaManager() {
  }


  @Override
  public int createDecodeChannel(final int port, final String token) {
    // Handles come from a counter starting at 0, so calls return 0, 1, 2 and so on, each starting
    // unbound.
    int generatedHandle = getDecodeHandle();
    decodeHandleHashMap.put(generatedHandle, -1);
    return generatedHandle;
  }

  @Override
  public void createDecodeChannel(Client client, String IPAddr, String AccountValue) {
  }

  @Override
  public void startStreaming(Client client) {
  }

  @Override
  public void releaseDecodeChannel(final int devHandle, final int channel) {
    if (!decodeHandleHashMap.containsKey(devHandle)) {
      LogUtil.mediaError("decode handle: " + devHandle + "not in decode hashmap");
      return;
    }

    // Only channel 0 releases the handle; other channel values keep the mapping.
    if (channel == 0) {
      decodeHandleHashMap.remove(devHandle);
      LogUtil.mediaInfo("ReleaseDecodeChannel handle: " + devHandle);
    }
  }

  @Override
  public void releaseRtspPlayer(final String url) {

  }

  @Override
  public void addVideoFrame(final int videoHandle, final byte[] bb, final FrameInfo frameInfo) {
    // Frames for unknown handles are dropped before the stream check is refreshed.
    if (!decodeHandleHashMap.containsKey(videoHandle))     return;
    streamCheckUtil.updateStream();

    if (decodeHandleHashMap == null || !decodeHandleHashMap.containsKey(videoHandle))
      return;

    Integer handle = decodeHandleHashMap.get(videoHandle);
    // An unbound target leaves renderHandle unchanged; after startRenderVideo(3, 2), a frame for
    // handle 3 sets renderHandle to 2.
    if (handle == null || handle == -1) {
      LogUtil.mediaInfo(" Return from Handle " +  videoHandle + " to render "+ handle);
    } else {
      renderHandle = handle;
    }
  }

  @Override
  public void addVideoFrame(final String deviceId, final byte[] bb, final FrameInfo frameInfo, final boolean isPlayBack) {
  }

  @Override
  public void addAudioFrame(final int audioHandle, final byte[] bb, int index, final boolean isPlayBack) {
    streamCheckUtil.updateStream();
  }

  @Override
  public void addAudioFrame(final String deviceId, final byte[] bb, int index, final TalkFrameInfo frameInfo, final boolean isPlayBack) {
  }

  @Override
  public void updateScaleParams(final int devHandle, final float scale, final int offsetX, final int offsetY) {

  }

  @Override
  public void startRenderVideo(final int videoHandle, final int deviceScreenType) {
    LogUtil.mediaInfo("set render handle: " + deviceScreenType);
    // Binding needs a known handle, but currentRenderHandle changes even for an unknown one.
    if (decodeHandleHashMap.containsKey(videoHandle)) {
      decodeHandleHashMap.put(videoHandle, deviceScreenType);
    }
    currentRenderHandle = deviceScreenType;

  }

  @Override
  public void stopRenderVideo(final int videoHandle) {
    // Resets the matching entry and renderHandle to -1; an unknown handle changes nothing.
    for (Map.Entry<Integer, Integer> entry : decodeHandleHashMap.entrySet()) {
      if (entry.getKey() == videoHandle) {
        decodeHandleHashMap.put(entry.getKey(), -1);
        renderHandle = -1;
        break;
      }
    }
  }

  @Override
  public void startPlayAudio(int mCurrentVideoHandle) {
    if (!decodeHandleHashMap.containsKey(mCurrentVideoHandle)) return;

    playingAudio = true;
  }

  private int getDecodeHandle() {
    return handleCounter++;
  }

  @Override
  public int startRecordLiveStream(int videoHandle, String filePath, String timestamp) {
    // Only the flag changes; the arguments are ignored and 0 is returned.
    recording = true;
    return 0;
  }

  @Override
  public void stopRecordLiveStream() {
    recording = false;
  }

  public boolean isRecording() {
    return recording;
  }

  @Override
  public void stopPlayAudio() {
    // The flag is cleared only when StreamCheckUtil passes true to the callback; otherwise audio
    // stays marked as playing.
    streamCheckUtil.checkStreamingStop(condition -> {
      if (condition) {
        playingAudio = false;
      }
    });
  }

  public boolean isPlayingAudio() {
    return playingAudio;
  }

  @Override
  public int shotScreen(final int videoHandle, final String filePath) {
    return 0;

  }


  public int getCurrentRenderHandle() {
      return currentRenderHandle;
  }

  @Override
  public RenderOptions getRenderOption(String deviceId) {
    return null;
  }

  @Override
  public void setRenderOption(String deviceId, int mode, TextureView textureView) {

  }

  @Override
  public void updateCurrentProfile(Client client) {
  }

  @Override
  public void switchTargetView(String deviceId, Surface sharedSurface, int streamType) {

  }


}
