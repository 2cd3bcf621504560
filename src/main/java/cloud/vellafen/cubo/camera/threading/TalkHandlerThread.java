/*
 * Streams locally encoded audio to the device: each pass takes the next encoded buffer from
 * TalkManager, stamps the shared TalkFrameInfo with the codec id and current time, and sends both
 * through AVAPIs on the talk index. An empty queue waits 30 ms, and a negative send result goes to
 * handleError with no callback, so fatal codes still stop the loop.
 */
package cloud.vellafen.cubo.camera.threading;

import cloud.vellafen.cubo.camera.manager.TalkManager;
import cloud.vellafen.cubo.camera.util.LogUtil;

import com.tutk.IOTC.AVAPIs;
import com.tutk.IOTC.messages.data.TalkFrameInfo;

public class TalkHandlerThread extends BaseHandlerThread {

    private int sessionId;
    private int avTalkIdx;

    public TalkHandlerThread(String deviceId, int sessionId, int avTalkIdx) {
        // The AV index and channel are -1 because sending uses avTalkIdx, and run() does not check
        // avIndex.
        super(deviceId, -1, -1);
        this.sessionId = sessionId;
        this.avTalkIdx = avTalkIdx;
    }

    @Override
    public void run() {
        LogUtil.clientInfo(deviceId, "Talk Thread " + Thread.currentThread().getName() + " with sessionId: " + sessionId);

        running = true;

        try {
            TalkFrameInfo info = new TalkFrameInfo();
            while (running) {
                int count = 0;

                info.codec_id = 136;     // Audio codec id
                // The cast keeps the low 32 bits of the millisecond clock, so the value wraps and
                // can be negative.
                info.timestamp = (int)System.currentTimeMillis();

                byte[] encodeAudio = TalkManager.getInstance().getEncodeAudioData();
                if (encodeAudio == null) {
                    Thread.sleep(30);
                    continue;
                }
                count = encodeAudio.length;
                // The header bytes are built fresh each pass from the reused info object.
                int ret = AVAPIs.avSendAudioData(avTalkIdx, encodeAudio, count, info.toBytes(), TalkFrameInfo.getSize());

                if (ret < 0) {
                    handleError(ret, "", null);
                }
            }
        } catch (Exception e) {
            LogUtil.clientError(deviceId, "Exception speak thread:" + e.getMessage());
        } finally {
            LogUtil.clientInfo(deviceId, "Speaker thread stop");
        }
    }
}
