/*
 * Collects live-view playback counters from several callers and turns them into an immutable
 * Snapshot on request. Each frame arrival goes through onArrival with the current queue size,
 * which feeds average and maximum depth, arrival gaps and standing latency. onUnderrun opens a
 * stall and the next onConsume closes it, recording its length. The sample methods keep only
 * maxima, reset zeroes every counter and starts the viewing clock, and snapshot divides by the
 * seconds since that reset.
 */
package cloud.vellafen.cubo.camera.client;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public class LiveStats {

    /**
     * Queue depth at which an arrival gap counts as standing latency: a frame arriving at depth 8
     * after a 40 ms gap adds 40 ms to standingLatencyMs, while at depth 7 it adds nothing.
     */
    public static final int STANDING_QUEUE_FRAMES = 8;

    /** 到达间隔 ≥ 本值时累计进 gapTotalMs。 */
    private static final long SUPPLY_GAP_MS = 500L;

    /**
     * Plain event counters raised only by the increment methods and zeroed by reset.
     */
    private final AtomicInteger dropCount = new AtomicInteger();
    private final AtomicInteger chaseCount = new AtomicInteger();
    private final AtomicInteger audioChaseCount = new AtomicInteger();

    // ── 积压 / 延迟 ──
    // queueDepth = onArrival 传入的队列大小；standingLatency = 队列深度
    // ≥ STANDING_QUEUE_FRAMES 时的到达间隔之和；maxAvDiff = sampleAvDiff 采样最大值。
    private final AtomicInteger maxQueueDepth = new AtomicInteger();
    /**
     * Raised only by sampleAudioQueueDepth; onArrival does not touch it.
     */
    private final AtomicInteger maxAudioQueueDepth = new AtomicInteger();
    private final AtomicInteger arrivalFrames = new AtomicInteger();
    private final AtomicLong queueDepthSum = new AtomicLong();
    private final AtomicLong standingLatencyMs = new AtomicLong();
    private final AtomicLong maxAvDiffMs = new AtomicLong();

    // ── 供流频率是否充足 ──
    // lastArrivalMs 在 onStreamRestart / reset 时清零；
    // maxArrivalGapMs 记录最长到达间隔，gapTotalMs 累计 ≥ SUPPLY_GAP_MS 的间隔。
    private volatile long lastArrivalMs = 0;
    private final AtomicLong maxArrivalGapMs = new AtomicLong();
    private final AtomicLong gapTotalMs = new AtomicLong();

    // ── 供流中断 / 卡顿 ──
    // stall 由 onUnderrun 开始、onConsume 结束：
    //   - distinctStallCount = 自 reset 累计 stall 次数
    //   - maxStallMs = 最长 stall 持续时间
    private volatile boolean inStall = false;
    private volatile long stallStartMs = 0;
    private final AtomicInteger distinctStallCount = new AtomicInteger();
    private final AtomicLong maxStallMs = new AtomicLong();

    private volatile String decoderName = "";
    /**
     * Stays 0 until the first reset, and snapshot then reports a duration of 0.
     */
    private volatile long viewingStartMs = 0;

    public void incrementAudioChase() { audioChaseCount.incrementAndGet(); }

    public void incrementChase() { chaseCount.incrementAndGet(); }

    public void incrementDrop()  { dropCount.incrementAndGet(); }

    /** 每帧到达时调用：depth = 此刻队列大小。 */
    public void onArrival(int depth) {
        // Depth is recorded before the gap check, so the first frame after a restart still counts
        // toward the average and maximum depth.
        arrivalFrames.incrementAndGet();
        queueDepthSum.addAndGet(depth);
        maxQueueDepth.updateAndGet(cur -> Math.max(cur, depth));

        long now = System.currentTimeMillis();
        long prev = lastArrivalMs;
        lastArrivalMs = now;
        // With no previous arrival (after construction, reset or onStreamRestart) only the
        // timestamp is stored, so the gap between streams is never measured.
        if (prev <= 0) return;

        // Example: previous arrival at 1000 and now 1600 gives gap 600, which raises
        // maxArrivalGapMs to at least 600 and adds 600 to gapTotalMs; at depth 9 it also adds 600
        // to standingLatencyMs.
        long gap = now - prev;
        maxArrivalGapMs.updateAndGet(v -> Math.max(v, gap));
        if (gap >= SUPPLY_GAP_MS) {
            gapTotalMs.addAndGet(gap);
        }
        if (depth >= STANDING_QUEUE_FRAMES) {
            standingLatencyMs.addAndGet(gap);
        }
    }

    /** 消费一帧时调用：若处于 stall 则结算本次 stall 时长。 */
    public void onConsume() {
        // Without an open stall this returns at once, so repeated consumes record nothing.
        if (!inStall) return;
        inStall = false;
        // Example: a stall opened at 5000 and closed at 5350 gives 350 ms, kept only if longer
        // than earlier stalls.
        long durMs = System.currentTimeMillis() - stallStartMs;
        maxStallMs.updateAndGet(v -> Math.max(v, durMs));
    }

    /** 新流开始前清零 lastArrivalMs：跳过旧流 → 新流之间的间隔。 */
    public void onStreamRestart() {
        // Only the arrival clock is cleared; stall state and all counters keep their values.
        lastArrivalMs = 0;
    }

    /** 开始 stall 计时；已在 stall 时忽略。 */
    public void onUnderrun() {
        // Further underruns during an open stall are counted once, keeping the first start time.
        if (inStall) return;
        inStall = true;
        stallStartMs = System.currentTimeMillis();
        distinctStallCount.incrementAndGet();
    }

    public void reset() {
        dropCount.set(0);
        chaseCount.set(0);
        audioChaseCount.set(0);
        maxQueueDepth.set(0);
        maxAudioQueueDepth.set(0);
        arrivalFrames.set(0);
        queueDepthSum.set(0);
        standingLatencyMs.set(0);
        maxAvDiffMs.set(0);
        lastArrivalMs = 0;
        maxArrivalGapMs.set(0);
        gapTotalMs.set(0);
        inStall = false;
        stallStartMs = 0;
        distinctStallCount.set(0);
        maxStallMs.set(0);
        // Restarts the clock that snapshot uses to turn frame counts into a rate.
        viewingStartMs = System.currentTimeMillis();
    }

    /** 记录音频队列深度最大值。 */
    public void sampleAudioQueueDepth(int size) {
        maxAudioQueueDepth.updateAndGet(cur -> Math.max(cur, size));
    }

    /** video/audio lastPts 差距采样。 */
    public void sampleAvDiff(long diffMs) {
        // The maximum starts at 0, so negative differences are never recorded.
        maxAvDiffMs.updateAndGet(cur -> Math.max(cur, diffMs));
    }

    public void setDecoderName(String name) {
        this.decoderName = name;
    }

    public Snapshot snapshot() {
        long now = System.currentTimeMillis();
        // Whole seconds, truncated: 2500 ms since reset gives 2.
        long durSec = viewingStartMs > 0 ? TimeUnit.MILLISECONDS.toSeconds(now - viewingStartMs) : 0;
        // Under one second, or before any reset, the divisor falls back to 1 so the rate equals
        // the raw frame count instead of dividing by zero.
        double durDoubleSec = durSec > 0 ? (double) durSec : 1.0;

        int frames = arrivalFrames.get();
        // Example: depths 4, 6 and 8 sum to 18 over 3 frames, giving 6.0; with no frames it is
        // 0.0.
        double avgQueueDepth = frames > 0 ? (double) queueDepthSum.get() / frames : 0.0;
        double avgArrivalFps = frames / durDoubleSec;

        // Each counter is read separately, so the values come from consecutive reads rather than
        // one instant.
        return new Snapshot(
                dropCount.get(),
                chaseCount.get(),
                audioChaseCount.get(),
                maxQueueDepth.get(),
                maxAudioQueueDepth.get(),
                avgQueueDepth,
                standingLatencyMs.get(),
                maxAvDiffMs.get(),
                avgArrivalFps,
                maxArrivalGapMs.get(),
                gapTotalMs.get(),
                distinctStallCount.get(),
                maxStallMs.get(),
                decoderName);
    }

    /**
     * Read-only copy of the counters; its package-private constructor means it is only built by
     * snapshot.
     */
    public static final class Snapshot {
        public final int dropCount;
        public final int chaseCount;
        public final int audioChaseCount;
        public final int maxQueueDepth;
        public final int maxAudioQueueDepth;
        public final double avgQueueDepth;
        public final long standingLatencyMs;
        public final long maxAvDiffMs;
        public final double avgArrivalFps;
        public final long maxArrivalGapMs;
        public final long gapTotalMs;
        public final int distinctStallCount;
        public final long maxStallMs;
        public final String decoderName;

        Snapshot(int dropCount, int chaseCount, int audioChaseCount,
                 int maxQueueDepth, int maxAudioQueueDepth, double avgQueueDepth,
                 long standingLatencyMs, long maxAvDiffMs,
                 double avgArrivalFps, long maxArrivalGapMs, long gapTotalMs,
                 int distinctStallCount, long maxStallMs, String decoderName) {
            this.dropCount = dropCount;
            this.chaseCount = chaseCount;
            this.audioChaseCount = audioChaseCount;
            this.maxQueueDepth = maxQueueDepth;
            this.maxAudioQueueDepth = maxAudioQueueDepth;
            this.avgQueueDepth = avgQueueDepth;
            this.standingLatencyMs = standingLatencyMs;
            this.maxAvDiffMs = maxAvDiffMs;
            this.avgArrivalFps = avgArrivalFps;
            this.maxArrivalGapMs = maxArrivalGapMs;
            this.gapTotalMs = gapTotalMs;
            this.distinctStallCount = distinctStallCount;
            this.maxStallMs = maxStallMs;
            this.decoderName = decoderName;
        }
    }
}
