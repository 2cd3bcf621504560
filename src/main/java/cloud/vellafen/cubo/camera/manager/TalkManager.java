/*
 * Captures microphone audio for two-way talk through a single AudioRecordMng and buffers each
 * encoded chunk for a consumer to poll in arrival order. Chunks arrive on AudioEncodedDataCB and
 * are appended to audioBufferQueue, while getEncodeAudioData removes the oldest; both sides lock
 * the list itself. startTalk registers the callback before starting capture, and both startTalk
 * and stopTalk empty the buffer.
 */
package cloud.vellafen.cubo.camera.manager;

import com.android.audio.AudioRecordMng;

import java.util.ArrayList;

import timber.log.Timber;

public class TalkManager {

  private static TalkManager ourInstance;

  private AudioRecordMng audioRecordMng;
  private AudioEncodedDataCB audioEncodedDataCB;
  private final ArrayList<byte[]> audioBufferQueue = new ArrayList<>();

  public static TalkManager getInstance() {
    if (ourInstance == null) {
      ourInstance = new TalkManager();
    }
    return ourInstance;
  }

  private TalkManager() {
    audioRecordMng = AudioRecordMng.getInstance();
    audioEncodedDataCB = new AudioEncodedDataCB();
  }

  public boolean isTalking() {
    return audioRecordMng.isRecording();
  }

  public void startTalk() {
    audioRecordMng.setAudioEncodedDataCBListener(audioEncodedDataCB);
    audioRecordMng.StartRecord(161, 0,
            16000, 2,
            16, 16000);

    synchronized (audioBufferQueue) {
      audioBufferQueue.clear();
    }

    Timber.d(">>> [TalkManger] start talk");
  }

  public void stopTalk() {
    // Stop and release run only while recording; the buffer is cleared either way.
    if (audioRecordMng.isRecording()) {
      audioRecordMng.StopRecord();
      audioRecordMng.release();
    }

    synchronized (audioBufferQueue) {
      audioBufferQueue.clear();
    }
    Timber.d(">>> [TalkManger] stop talk");
  }

  public byte[] getEncodeAudioData() {
    synchronized (audioBufferQueue) {
      // Null when empty, otherwise the oldest chunk; removing index 0 shifts the rest down.
      if (audioBufferQueue.size() <= 0) return null;
      return audioBufferQueue.remove(0);
    }
  }

  class AudioEncodedDataCB implements AudioRecordMng.AudioEncodedDataCBListener {

    @Override
    public void OnEncodedAudioDataCallBack(int codec_id, byte[] audio_data, int data_len, long timestamp) {
      Timber.d(">>> [TalkManager] callback data size:" + audio_data.length);
      synchronized (audioBufferQueue) {
        // The whole array is queued; data_len, codec_id and timestamp are unused.
        audioBufferQueue.add(audio_data);
      }
    }

    @Override
    public void onAudioRecordError() {
      Timber.e(">>> [TalkManger] audio record error");
    }
  }
}
