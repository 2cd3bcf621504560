/*
 * Measures one playback session and turns it into an immutable Snapshot. Each arrival goes through
 * incrementArrival, which feeds the maximum gap, the gap buckets, the total large-gap time and the
 * burst run. incrementChase with onChaseEnd, and onUnderrun with incrementConsume, bracket
 * intervals whose longest duration is kept. onPlaybackFrameSupply measures how far wall time runs
 * ahead of supplied video time inside a segment. onSegmentStart restarts that baseline and the
 * arrival clock, and reset starts a new session and its viewing clock.
 */
package cloud.vellafen.cubo.camera.client;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public class PlaybackStats {

    private final AtomicInteger dropCount    = new AtomicInteger();

    /** Count of frame index gaps encountered during this viewing session. */
    private final AtomicInteger frameIdxGapCount = new AtomicInteger();

    // ── 积压 ────────────────────────────────────────
    /** Number of chases started. */
    private final AtomicInteger chaseCount   = new AtomicInteger();
    /** Max queue size sampled during this viewing session. */
    private final AtomicInteger maxQueueDepth = new AtomicInteger();

    // ── 供流频率是否充足 ────────────────────────────────────
    private final AtomicInteger arrivalFrames = new AtomicInteger();

    /**
     * Segment starts within the session. The snapshot's seek count is
     * derived in {@link #snapshot()} from {@code Math.max(0, segmentCount - 1)}
     * — approximate by construction.
     */
    private final AtomicInteger segmentCount = new AtomicInteger();

    /**
     * Stays 0 until reset, and snapshot then reports sessionSec 0.
     */
    private volatile long viewingStartMs = 0;
    /**
     * Restored to "normal_exit" by reset unless setEndReason replaces it.
     */
    private volatile String endReason = "normal_exit";
    private volatile String decoderName = "";

    // ── 到达间隔 ──
    //   - gapTotalMs = 所有 ≥ GAP_RUN_THRESHOLD_MS 间隔之和；
    //   - maxBurstFrames = 间隔 < BURST_GAP_MS 的最长连续帧数；
    //   - chaseCount + maxChaseMs：incrementChase 到 onChaseEnd 的次数与最长时长；
    //   - distinctStallCount + maxStallMs：onUnderrun 到 incrementConsume 的 stall
    //     次数与最长时长。
    private volatile long lastArrivalMs = 0;
    private final AtomicLong maxArrivalGapMs = new AtomicLong();
    /**
     * Gaps of 500–999 ms go into the first bucket and gaps of 1000 ms or more into the second;
     * shorter gaps are not bucketed.
     */
    private final AtomicInteger arrivalGap500to1000 = new AtomicInteger();
    private final AtomicInteger arrivalGap1000plus = new AtomicInteger();
    private final AtomicLong gapTotalMs = new AtomicLong();
    /**
     * currentBurstRun is the current count of consecutive short gaps, and maxBurstFrames is its
     * highest value this session.
     */
    private volatile int maxBurstFrames = 0;
    private int currentBurstRun = 0;
    /**
     * A value of 0 means no chase is open, and onChaseEnd then ignores the call.
     */
    private volatile long chaseStartMs = 0;
    private final AtomicLong maxChaseMs = new AtomicLong();
    private volatile boolean inStall = false;
    private volatile long stallStartMs = 0;
    private final AtomicInteger distinctStallCount = new AtomicInteger();
    private final AtomicLong maxStallMs = new AtomicLong();

    // ── 供帧墙钟缺口 ──
    // deficit = (now - segWallStart) − (framePts − segPtsStart)：墙钟耗时超出所供
    // 视频时长的部分，取最大值；maxConsecutiveGapRun = 供帧间隔连续
    // ≥ GAP_RUN_THRESHOLD_MS 的最长次数。
    private volatile long segWallStartMs = 0;
    private volatile long segPtsStartMs = 0;
    private volatile long lastSupplyMs = 0;
    private int curGapRun = 0;
    private final AtomicInteger maxConsecutiveGapRun = new AtomicInteger();
    private final AtomicLong maxConsecutiveDeficitMs = new AtomicLong();

    /**
     * Shared threshold for bucketing arrival gaps and for counting supply gap runs.
     */
    private static final long GAP_RUN_THRESHOLD_MS = 500;
    private static final long BURST_GAP_MS = 16;

    /** 大到达间隔分桶：< 500ms 不计，≥ 500ms 累进 gapTotalMs 并按 1000ms 以内 / 之外分桶。 */
    private void bucketArrivalGap(long gap) {
        if (gap < GAP_RUN_THRESHOLD_MS) return;
        gapTotalMs.addAndGet(gap);
        // Example: a 750 ms gap adds 750 to gapTotalMs and counts in the 500–999 bucket; exactly
        // 1000 ms counts in the 1000-plus bucket.
        if (gap >= 1000) {
            arrivalGap1000plus.incrementAndGet();
        } else {
            arrivalGap500to1000.incrementAndGet();
        }
    }

    private void trackBurst(long gap) {
        // Example: gaps of 5, 10, 20 and 3 ms give runs of 1, 2, 0 and 1, so maxBurstFrames
        // becomes 2.
        if (gap < BURST_GAP_MS) {
            currentBurstRun++;
            if (currentBurstRun > maxBurstFrames) maxBurstFrames = currentBurstRun;
        } else {
            currentBurstRun = 0;
        }
    }

    public void incrementArrival()          {
        arrivalFrames.incrementAndGet();
        long nowMs = System.currentTimeMillis();
        long prev = lastArrivalMs;
        lastArrivalMs = nowMs;
        // The first arrival after reset or onSegmentStart only stores its time, so no gap is
        // recorded across a segment boundary.
        if (prev <= 0) return;
        long gap = nowMs - prev;
        maxArrivalGapMs.updateAndGet(v -> Math.max(v, gap));
        bucketArrivalGap(gap);
        trackBurst(gap);
    }
    /** 冲卡开始：计数并记录起始时间。 */
    public void incrementChase()           {
        chaseCount.incrementAndGet();
        // A second incrementChase before onChaseEnd restarts the start time, so the count rises
        // while only the later interval is measured.
        chaseStartMs = System.currentTimeMillis();
    }
    public void incrementDrop()             { dropCount.incrementAndGet(); }
    public void incrementFrameIdxGap()      { frameIdxGapCount.incrementAndGet(); }

    /** 冲卡结束：结算最长冲卡时长。如不在冲卡区间直接忽略。 */
    public void onChaseEnd() {
        long startMs = chaseStartMs;
        if (startMs <= 0) return;
        long dur = System.currentTimeMillis() - startMs;
        // Clearing the start makes a repeated onChaseEnd return early instead of measuring again.
        chaseStartMs = 0;
        maxChaseMs.updateAndGet(v -> Math.max(v, dur));
    }

    /** 每供一帧调用：更新墙钟缺口与连续大间隔计数；framePtsMs ≤ 0 时忽略。 */
    public void onPlaybackFrameSupply(long framePtsMs) {
        // A PTS of 0 or less is ignored and cannot become a segment baseline.
        if (framePtsMs <= 0) return;
        long nowMs = System.currentTimeMillis();
        // The first usable frame of a segment only sets the wall and PTS baselines; no deficit or
        // gap exists yet.
        if (segWallStartMs <= 0) {
            segWallStartMs = nowMs;
            segPtsStartMs = framePtsMs;
            lastSupplyMs = nowMs;
            return;
        }
        long supplyPtsMs = framePtsMs - segPtsStartMs;
        long playbackWallMs = supplyPtsMs; // PTS 以毫秒计，直接当作墙钟时长
        long segElapsed = nowMs - segWallStartMs;
        // Example: baseline wall 10000 and PTS 2000, then a frame with PTS 4500 at wall 13500,
        // gives 2500 ms supplied over 3500 ms elapsed, a deficit of 1000. Frames supplied ahead of
        // time give negative deficits, which never raise the maximum from 0.
        long deficit = segElapsed - playbackWallMs;
        maxConsecutiveDeficitMs.updateAndGet(v -> Math.max(v, deficit));

        long gap = nowMs - lastSupplyMs;
        lastSupplyMs = nowMs;
        // Example: supply gaps of 600, 700 and 100 ms give runs of 1, 2 and 0, so
        // maxConsecutiveGapRun becomes 2.
        if (gap >= GAP_RUN_THRESHOLD_MS) {
            curGapRun++;
            maxConsecutiveGapRun.updateAndGet(v -> Math.max(v, curGapRun));
        } else {
            curGapRun = 0;
        }
    }

    /** 新 segment 开始（如 seek）时调用。 */
    public void onSegmentStart() {
        // The first segment of a session is the initial start, which is why snapshot subtracts one
        // to get seekCount.
        segmentCount.incrementAndGet();
        // First frame after a segment boundary isn't a real arrival gap.
        // **不**清 stall 状态。
        lastArrivalMs = 0;
        // 墙钟缺口重置：seek / segment 切换后 PTS 大概率跳变。
        segWallStartMs = 0;
        segPtsStartMs = 0;
        lastSupplyMs = 0;
        curGapRun = 0;
    }

    /** stall 开始：计数并记录起始时间。已在 stall 时忽略。 */
    public void onUnderrun() {
        // Repeated underruns during an open stall count once and keep the first start time.
        if (inStall) return;
        inStall = true;
        stallStartMs = System.currentTimeMillis();
        distinctStallCount.incrementAndGet();
    }

    /** 消费推进 → 退出 stall，结算 max stall。如未 stall 直接忽略。 */
    public void incrementConsume() {
        if (!inStall) return;
        inStall = false;
        // Example: a stall opened at 8000 and closed at 8420 gives 420 ms, kept only if longer
        // than earlier stalls.
        long dur = System.currentTimeMillis() - stallStartMs;
        maxStallMs.updateAndGet(v -> Math.max(v, dur));
    }

    public void reset() {
        dropCount.set(0);
        frameIdxGapCount.set(0);
        chaseCount.set(0);
        maxQueueDepth.set(0);
        arrivalFrames.set(0);
        segmentCount.set(0);
        lastArrivalMs = 0;
        maxArrivalGapMs.set(0);
        arrivalGap500to1000.set(0);
        arrivalGap1000plus.set(0);
        gapTotalMs.set(0);
        maxBurstFrames = 0;
        currentBurstRun = 0;
        chaseStartMs = 0;
        maxChaseMs.set(0);
        inStall = false;
        stallStartMs = 0;
        distinctStallCount.set(0);
        maxStallMs.set(0);
        segWallStartMs = 0;
        segPtsStartMs = 0;
        lastSupplyMs = 0;
        curGapRun = 0;
        maxConsecutiveGapRun.set(0);
        maxConsecutiveDeficitMs.set(0);
        endReason = "normal_exit";
        // Starts the session clock that snapshot uses for sessionSec and the arrival rate.
        viewingStartMs = System.currentTimeMillis();
    }

    public void sampleQueueDepth(int size) {
        // Keeps only the largest size seen since reset.
        maxQueueDepth.updateAndGet(cur -> Math.max(cur, size));
    }

    public void setDecoderName(String name) {
        this.decoderName = name;
    }

    public void setEndReason(String reason) {
        this.endReason = reason;
    }

    public Snapshot snapshot() {
        long now = System.currentTimeMillis();
        // Whole seconds, truncated; 59900 ms gives 59.
        long durSec = viewingStartMs > 0 ? TimeUnit.MILLISECONDS.toSeconds(now - viewingStartMs) : 0;
        // Under one second, or before reset, the divisor falls back to 1 so avgArrivalFps equals
        // the frame count instead of dividing by zero.
        double divisor = durSec > 0 ? (double) durSec : 1.0;

        int frames = arrivalFrames.get();
        double avgArrivalFps = frames / divisor;

        // Example for seekCount: 3 segment starts give 2 seeks, and 0 starts give 0 rather than
        // −1.
        return new Snapshot(
                dropCount.get(),
                frameIdxGapCount.get(),
                chaseCount.get(),
                maxQueueDepth.get(),
                Math.max(0, segmentCount.get() - 1),
                durSec,
                avgArrivalFps, endReason, decoderName,
                maxArrivalGapMs.get(),
                arrivalGap500to1000.get(),
                arrivalGap1000plus.get(),
                gapTotalMs.get(),
                maxChaseMs.get(),
                distinctStallCount.get(),
                maxStallMs.get(),
                maxBurstFrames,
                maxConsecutiveGapRun.get(),
                maxConsecutiveDeficitMs.get());
    }

    /**
     * Read-only copy of the session counters, built only through snapshot via its package-private
     * constructor.
     */
    public static final class Snapshot {
        public final int dropCount;
        public final int frameIdxGapCount;
        public final int chaseCount;
        public final int maxQueueDepth;
        public final int seekCount;     // = Math.max(0, segmentCount - 1) at snapshot time — approximation
        public final long sessionSec;
        public final double avgArrivalFps;
        public final String endReason;
        public final String decoderName;
        public final long maxArrivalGapMs;
        public final int arrivalGap500to1000;
        public final int arrivalGap1000plus;
        public final long gapTotalMs;
        public final long maxChaseMs;
        public final int distinctStallCount;
        public final long maxStallMs;
        public final int maxBurstFrames;
        public final int maxConsecutiveGapRun;
        public final long maxConsecutiveDeficitMs;

        Snapshot(int dropCount, int frameIdxGapCount, int chaseCount,
                 int maxQueueDepth, int seekCount, long sessionSec,
                 double avgArrivalFps, String endReason, String decoderName,
                 long maxArrivalGapMs, int arrivalGap500to1000, int arrivalGap1000plus,
                 long gapTotalMs, long maxChaseMs, int distinctStallCount, long maxStallMs,
                 int maxBurstFrames, int maxConsecutiveGapRun, long maxConsecutiveDeficitMs) {
            this.dropCount = dropCount;
            this.frameIdxGapCount = frameIdxGapCount;
            this.chaseCount = chaseCount;
            this.maxQueueDepth = maxQueueDepth;
            this.seekCount = seekCount;
            this.sessionSec = sessionSec;
            this.avgArrivalFps = avgArrivalFps;
            this.endReason = endReason;
            this.decoderName = decoderName;
            this.maxArrivalGapMs = maxArrivalGapMs;
            this.arrivalGap500to1000 = arrivalGap500to1000;
            this.arrivalGap1000plus = arrivalGap1000plus;
            this.gapTotalMs = gapTotalMs;
            this.maxChaseMs = maxChaseMs;
            this.distinctStallCount = distinctStallCount;
            this.maxStallMs = maxStallMs;
            this.maxBurstFrames = maxBurstFrames;
            this.maxConsecutiveGapRun = maxConsecutiveGapRun;
            this.maxConsecutiveDeficitMs = maxConsecutiveDeficitMs;
        }
    }
}
