package cloud.vellafen.cubo.camera.util;

public class StreamCheckUtil {
    /**
     * Non-static inner thread that reads the outer currUpdateTs and CHECK_INTERVAL_MS and keeps its
     * own streamStopped.
     */
    class CountDownThread extends Thread {
      private StreamStopResultCallback callback;
      private volatile boolean streamStopped = false;
      private boolean isRunning = false;
      public CountDownThread(StreamStopResultCallback cb) {
          callback = cb;
      }
      public boolean getStreamStopped() {
          return streamStopped;
      }
      @Override
      public void run() {
          // Polls every 30 ms and reports once, after CHECK_INTERVAL_MS from start. With 2000 ms
          // it reports stopped if the last update is older than 1000 ms, and always if
          // updateStream was never called (currUpdateTs is -1).
          long pastTs = System.currentTimeMillis();
          long nowTs;
          long ts_diff;
          isRunning = true;
          // This thread's stopped flag is reset at the start of its check.
          streamStopped = false;
          while(isRunning) {
              try {
                  Thread.sleep(30);
              } catch (InterruptedException e) {
                  e.printStackTrace();
              }
              nowTs = System.currentTimeMillis();
              ts_diff = nowTs - pastTs;
              // With a null callback nothing is reported, and the loop runs until terminate().
              if (ts_diff > CHECK_INTERVAL_MS && callback != null) {
                  // no stream update within half the interval means the stream has stopped
                  if ((nowTs - currUpdateTs) > (CHECK_INTERVAL_MS/2)) {
                      streamStopped = true; //ready to call the callback
                  }
                  callback.onResult(streamStopped);
                  break;
              }
          }
      }
      public void terminate() {
          isRunning = false;
      }
    }
    
    public interface StreamStopResultCallback {
        void onResult(boolean stopped); // true = stopped
    }

    private volatile long currUpdateTs = -1;
    private CountDownThread countdownThread = null;
    private int CHECK_INTERVAL_MS = 0; //ms
    private boolean streamStopped = false;

    public StreamCheckUtil(int ms) {
        CHECK_INTERVAL_MS = ms;
    }

    /**
     * Replaces any running check. The old thread is only flagged to stop, not joined, so it can
     * still fire if it is past its sleep.
     */
    public void checkStreamingStop(StreamStopResultCallback cb) {
        if (countdownThread != null) {
            countdownThread.terminate();
            countdownThread = null;
        }
        countdownThread = new CountDownThread(cb);
        countdownThread.start();
    }

    /**
     * Call on every stream update; a check reports stopped only when this timestamp goes stale.
     */
    public void updateStream() {
        currUpdateTs = System.currentTimeMillis(); //record the timestamp
    }
}
