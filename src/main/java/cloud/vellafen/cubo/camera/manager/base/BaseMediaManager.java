/*
 * Declares the media side a camera client drives: taking received video and audio frames, decoding
 * them through numbered channels, drawing them to a view or surface, playing audio, recording the
 * live stream to a file and taking screenshots. Frames, decode channels and render options are
 * addressed either by a device id string or by an integer device index, and the frame and
 * decode-channel methods have an overload for each. The live stream state treats a negative result
 * from the record call as a failure.
 */
package cloud.vellafen.cubo.camera.manager.base;

import android.view.Surface;
import android.view.TextureView;

import cloud.vellafen.cubo.camera.client.Client;
import cloud.vellafen.cubo.camera.media.rtsp.RenderOptions;

import com.tutk.IOTC.messages.data.FrameInfo;
import com.tutk.IOTC.messages.data.TalkFrameInfo;

public interface BaseMediaManager {
    void startStreaming(final Client client);

    void startRenderVideo(int deviceIndex, final int frameCount);

    void stopRenderVideo(int deviceIndex);

    int shotScreen(int deviceIndex, String filename);

    void startPlayAudio(int channel);

    void stopPlayAudio();

    int startRecordLiveStream(int deviceIndex, String encode, String filename);

    void stopRecordLiveStream();

    void setRenderOption(String deviceId, int decodeChannel, TextureView startX);

    RenderOptions getRenderOption(String deviceId);

    void createDecodeChannel(final Client client, String deviceId, String viewSide);

    int createDecodeChannel(int channel, String mode);

    void releaseDecodeChannel(int channel, int deviceIndex);

    void addVideoFrame(String deviceId, byte[] dataBuffer, FrameInfo channel, boolean frameInfo);

    void addAudioFrame(String deviceId, byte[] dataBuffer, int size, TalkFrameInfo audioFrame, boolean talkFrameInfo);

    void addVideoFrame(int deviceIndex, byte[] dataBuffer, FrameInfo channel);

    void addAudioFrame(int deviceIndex, byte[] dataBuffer, int size, boolean isTalking);

    void updateScaleParams(int deviceIndex, float scalingFactor, int startX, int startY);

    void updateCurrentProfile(Client client);

    void releaseRtspPlayer(String deviceId);

    void switchTargetView(String deviceId, Surface surface, int decodeChannel);
}
