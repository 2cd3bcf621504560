/*
 * Declares what a camera connection backend offers: init and deInit, session connect and
 * disconnect, starting and stopping live stream, playback and talk, pulling video and audio frames
 * per channel, file download and sending a CameraCommand. Most operations return their results
 * packed in a Bundle rather than typed objects, so callers read values by key.
 */
package cloud.vellafen.cubo.camera.endpoint;

import android.os.Bundle;

import cloud.vellafen.cubo.camera.client.Client;
import cloud.vellafen.cubo.camera.command.CameraCommand;
import cloud.vellafen.cubo.camera.task.BasedTask;

import java.io.Serializable;

/**
 * 对话交易点
 */
public interface EndPoint {
    int init();
    int deInit();
    void errorHandle(Client client,int error_code,int session);
    Bundle connect(String deviceID, String username, String password);
    Bundle disconnect(int server_type,int session_id);
    Bundle startLiveStream(int session_id,int data_channel,int av_channel);
    Bundle stopLiveStream(int session_id,int data_channel,int av_channel);
    Bundle startPlayback(int av_index,int playback_channel,String username ,String password,long time_stamp);
    Bundle stopPlayback(int av_index,int playback_channel,long time_stamp);
    Bundle startTalk(int av_index,int talk_channel,int data_channel);
    Bundle stopTalk(int av_index,int talk_channel,int session_id);
    int updateTalkChannel(int sessionId,int channelId);
    Bundle getVideoFrame(int av_channel);
    Bundle getAudioFrame(int av_channel);
    void resetClient(Client client);
    void setDeviceId(String deviceId);
    Bundle downloadFile(Serializable seltcted_data);
    /**
     * The result may come back both as the returned Bundle and through the TaskCallback passed in.
     */
    Bundle sendCommand(CameraCommand cameraCommand, BasedTask.TaskCallback callback);
}
