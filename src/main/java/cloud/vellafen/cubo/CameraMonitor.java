/*
 * Collects per-stream debug statistics keyed by a string id, through one lazily created shared
 * instance. Producers call the update methods, which record only while monitoring is on.
 * startMonitor launches two daemon timers that run once per second. One turns buffered byte counts
 * into a throughput value; the other moves the per-second video frame count into a 60-entry fps
 * history. Getters read results under the instance lock and return 0 for ids with no data.
 * stopMonitor cancels both timers and clears every map, while cleanMonitorMaps drops a single id.
 */
package cloud.vellafen.cubo;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Debug tool for measuring throughput, fps and frame loss rate.
 */
public class CameraMonitor {
    /**
     * Period in milliseconds for both timers, so each fps sample covers one second.
     */
    private static final int INTERVAL = 1000;
    private static CameraMonitor instance = null;
    private Timer periodCalculateFpsTask;
    private Timer periodCalculateThroughputTask;
    private boolean isMonitoring = false;
    /**
     * Byte counts pushed by updateThroughput since the last throughput tick; the throughput timer
     * drains each list on every run.
     */
    private HashMap<String, LinkedList<Integer>> throughputBufferHashMap = new HashMap<>();
    private HashMap<String, Float> throughputHashMap = new HashMap<>();
    /**
     * Per-id fps history, oldest first, holding at most 60 entries. Each entry is the number of
     * video frames counted during one timer period.
     */
    private HashMap<String, ArrayList<Integer>> fpsHashMap = new HashMap<>();
    /**
     * A concurrent map, because the fps timer writes a zero for each key while iterating its key
     * set.
     */
    private ConcurrentHashMap<String, Integer> framesCountHashMap = new ConcurrentHashMap<>();
    private HashMap<String, Integer> totalVideoFrameCountHashMap = new HashMap<>();
    private HashMap<String, Integer> totalAudioFrameCountHashMap = new HashMap<>();
    private HashMap<String, Integer> totalKeyFrameCountHashMap = new HashMap<>();
    private HashMap<String, Integer> frameLossCountHashMap = new HashMap<>();
    private HashMap<String, Integer> frameIncompleteCountHashMap = new HashMap<>();

    private CameraMonitor() {
    }

    /**
     * Sums and then empties the list, so each tick measures only the bytes queued since the
     * previous tick. It locks on the list itself.
     */
    private float getAvgThroughput(LinkedList<Integer> buffer) {
        synchronized (buffer) {
            if (buffer.size() == 0) {
                return 0;
            }
            float totalThroughput = 0;
            Iterator<Integer> iterator = buffer.iterator();

            while (iterator.hasNext()) {
                totalThroughput += iterator.next();
            }

            buffer.clear();
            // Dividing and then multiplying by INTERVAL leaves the sum. For example, buffered
            // values 300 and 700 give 1000 bytes for the last second.
            return totalThroughput / INTERVAL * INTERVAL;
        }
    }

    /**
     * Synchronized on the class, so concurrent first calls still create only one instance.
     */
    public static synchronized CameraMonitor getInstance() {
        if (instance == null) {
            instance = new CameraMonitor();
        }

        return instance;
    }

    /**
     * Each timer is created only if absent, so calling startMonitor again does not add a second
     * schedule.
     */
    private synchronized void startMonitorTask() {
        if (periodCalculateThroughputTask == null) {
            // The daemon timer does not keep the JVM alive, and its first run comes one interval
            // after scheduling.
            periodCalculateThroughputTask = new Timer(true);
            periodCalculateThroughputTask.schedule(new TimerTask() {
                @Override
                public void run() {
                    try {
                        // Takes the instance lock, then the map lock, in the same order as
                        // cleanMonitorMaps. updateThroughput takes only the map lock and never the
                        // instance lock.
                        synchronized (CameraMonitor.this) {
                            synchronized (throughputBufferHashMap) {
                                for (String id : throughputBufferHashMap.keySet()) {
                                    throughputHashMap.put(id, getAvgThroughput(throughputBufferHashMap.get(id)));
                                }
                            }
                        }
                    } catch (Exception e) {
                    }
                }
            }, INTERVAL, INTERVAL);
        }

        if (periodCalculateFpsTask == null) {
            periodCalculateFpsTask = new Timer(true);
            periodCalculateFpsTask.schedule(new TimerTask() {
                @Override
                public void run() {
                    synchronized (CameraMonitor.this) {
                        for (String id : framesCountHashMap.keySet()) {
                            int count = framesCountHashMap.get(id);
                            ArrayList<Integer> queue = fpsHashMap.get(id);

                            if (queue == null) {
                                queue = new ArrayList<>();
                                queue.add(count);
                            } else {
                                // Drops the oldest sample once 60 are held, keeping about the last
                                // minute of per-second counts.
                                if (queue.size() >= 60) {
                                    queue.remove(0);
                                }

                                queue.add(count);
                            }

                            fpsHashMap.put(id, queue);
                            // Resets the counter so the next sample counts only the frames of the
                            // next second.
                            framesCountHashMap.put(id, 0);
                        }
                    }
                }
            }, INTERVAL, INTERVAL);
        }
    }

    /**
     * Clears every statistic and cancels both timers, so a later startMonitor begins from empty
     * maps with fresh timers.
     */
    private synchronized void stopMonitorTask() {
        framesCountHashMap.clear();
        totalVideoFrameCountHashMap.clear();
        totalAudioFrameCountHashMap.clear();
        totalKeyFrameCountHashMap.clear();
        frameLossCountHashMap.clear();
        frameIncompleteCountHashMap.clear();
        throughputBufferHashMap.clear();
        throughputHashMap.clear();
        fpsHashMap.clear();

        if (periodCalculateThroughputTask != null) {
            periodCalculateThroughputTask.cancel();
            periodCalculateThroughputTask = null;
        }

        if (periodCalculateFpsTask != null) {
            periodCalculateFpsTask.cancel();
            periodCalculateFpsTask = null;
        }
    }

    /**
     * Removes one id from every map while holding the instance lock. It also takes the buffer
     * map's lock, which updateThroughput uses.
     */
    public synchronized void cleanMonitorMaps(String id) {
        framesCountHashMap.remove(id);
        totalVideoFrameCountHashMap.remove(id);
        totalAudioFrameCountHashMap.remove(id);
        totalKeyFrameCountHashMap.remove(id);
        frameLossCountHashMap.remove(id);
        frameIncompleteCountHashMap.remove(id);
        synchronized (throughputBufferHashMap) {
            throughputBufferHashMap.remove(id);
        }
        throughputHashMap.remove(id);
        fpsHashMap.remove(id);
    }

    /**
     * Averages the newest samples. The requested count is clamped to 1..60, then to the number of
     * samples held. For example, with history [30, 28, 32] and average 2, begin is 1 and the sum
     * 60 gives 30.0. An unknown id returns 0.
     */
    public synchronized float getFps(String id, int average) {
        if (average > 60) {
            average = 60;
        } else if (average <= 0) {
            average = 1;
        }

        if (fpsHashMap.containsKey(id)) {
            ArrayList<Integer> fpsArray = fpsHashMap.get(id);

            if (fpsArray == null) {
                return 0;
            } else {
                if (average > fpsArray.size()) {
                    average = fpsArray.size();
                }

                float total = 0;

                int begin = fpsArray.size() - average;

                try {
                    for (int i = begin; i < fpsArray.size(); i++) {
                        total += fpsArray.get(i);
                    }

                    // The pattern rounds to at most three decimals. US symbols keep '.' as the
                    // decimal separator, so Float.parseFloat accepts the formatted string in any
                    // default locale.
                    DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.US);
                    DecimalFormat decimalFormat = new DecimalFormat("##.###", symbols);

                    String result = decimalFormat.format(total / (float) average);
                    return Float.parseFloat(result);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return 0;
    }

    /**
     * Returns 0 rather than null for an id that was never counted.
     */
    public synchronized int getFrameIncompleteCount(String id) {
        return frameIncompleteCountHashMap.containsKey(id) ? frameIncompleteCountHashMap.get(id) : 0;
    }

    public synchronized int getFrameLossCount(String id) {
        return frameLossCountHashMap.containsKey(id) ? frameLossCountHashMap.get(id) : 0;
    }

    public synchronized float getThroughput(String id) {
        return throughputHashMap.containsKey(id) ? throughputHashMap.get(id) : 0;
    }

    public synchronized int getTotalAudioFrameCount(String id) {
        return totalAudioFrameCountHashMap.containsKey(id) ? totalAudioFrameCountHashMap.get(id) : 0;
    }

    public synchronized int getTotalKeyFrameCount(String id) {
        return totalKeyFrameCountHashMap.containsKey(id) ? totalKeyFrameCountHashMap.get(id) : 0;
    }

    public synchronized int getTotalVideoFrameCount(String id) {
        return totalVideoFrameCountHashMap.containsKey(id) ? totalVideoFrameCountHashMap.get(id) : 0;
    }

    /**
     * The flag is set before the timers start, so update calls are recorded from this point on.
     */
    public void startMonitor() {
        isMonitoring = true;
        startMonitorTask();
    }

    /**
     * The flag is cleared first, so update calls return early before the maps are emptied.
     */
    public void stopMonitor() {
        isMonitoring = false;
        stopMonitorTask();
    }

    /**
     * Ignored unless monitoring. The first call for an id stores 1, and later calls add one.
     */
    public synchronized void updateFrameIncompleteCount(String id) {
        if (!isMonitoring)
            return;

        synchronized (frameIncompleteCountHashMap) {
            if (!frameIncompleteCountHashMap.containsKey(id)) {
                frameIncompleteCountHashMap.put(id, 1);
            } else {
                int count = frameIncompleteCountHashMap.get(id);
                frameIncompleteCountHashMap.put(id, count + 1);
            }
        }
    }

    public synchronized void updateFrameLossCount(String id) {
        if (!isMonitoring)
            return;

        synchronized (frameLossCountHashMap) {
            if (!frameLossCountHashMap.containsKey(id)) {
                frameLossCountHashMap.put(id, 1);
            } else {
                int count = frameLossCountHashMap.get(id);
                frameLossCountHashMap.put(id, count + 1);
            }
        }
    }

    /**
     * Not synchronized on the instance, so producers wait only for the buffer map's lock. Each
     * call appends one byte count to the id's list, creating the list on first use.
     */
    public void updateThroughput(String id, int bytes) {
        if (!isMonitoring)
            return;

        synchronized (throughputBufferHashMap) {
            if (!throughputBufferHashMap.containsKey(id))
                throughputBufferHashMap.put(id, new LinkedList<>());

            throughputBufferHashMap.get(id).offer(bytes);
        }
    }

    public synchronized void updateTotalAudioFrameCount(String id) {
        if (!isMonitoring)
            return;

        synchronized (totalAudioFrameCountHashMap) {
            if (!totalAudioFrameCountHashMap.containsKey(id)) {
                totalAudioFrameCountHashMap.put(id, 1);
            } else {
                int count = totalAudioFrameCountHashMap.get(id);
                totalAudioFrameCountHashMap.put(id, count + 1);
            }
        }
    }

    public synchronized void updateTotalKeyFrameCount(String id) {
        if (!isMonitoring)
            return;

        synchronized (totalKeyFrameCountHashMap) {
            if (!totalKeyFrameCountHashMap.containsKey(id)) {
                totalKeyFrameCountHashMap.put(id, 1);
            } else {
                int count = totalKeyFrameCountHashMap.get(id);
                totalKeyFrameCountHashMap.put(id, count + 1);
            }
        }
    }

    /**
     * Besides the running total, this also increments the per-second counter that the fps timer
     * samples and resets each second.
     */
    public synchronized void updateTotalVideoFrameCount(String id) {
        if (!isMonitoring)
            return;

        synchronized (totalVideoFrameCountHashMap) {
            if (!totalVideoFrameCountHashMap.containsKey(id)) {
                totalVideoFrameCountHashMap.put(id, 1);
            } else {
                int count = totalVideoFrameCountHashMap.get(id);
                totalVideoFrameCountHashMap.put(id, count + 1);
            }
        }

        synchronized (framesCountHashMap) {
            if (!framesCountHashMap.containsKey(id)) {
                framesCountHashMap.put(id, 1);
            } else {
                int count = framesCountHashMap.get(id);
                framesCountHashMap.put(id, count + 1);
            }
        }
    }
}
