package cloud.vellafen.cubo.camera.client;

/**
 * Pre-buffer / re-buffer state machine. States:
 * <ul>
 *   <li>{@link State#INACTIVE} — not armed; never holds.</li>
 *   <li>{@link State#FILLING} — initial fill entered through {@link #arm()}.
 *       Holds until {@link #PREBUFFER_FRAMES} frames are queued, {@code streamEnded}
 *       is true, or {@link #FILL_TIMEOUT_MS} elapses.</li>
 *   <li>{@link State#PLAYING} — steady state. Does NOT gate on queue depth.</li>
 *   <li>{@link State#REBUFFERING} — entered through {@link #onQueueEmpty()}
 *       while PLAYING; released under the same conditions as FILLING.</li>
 * </ul>
 *
 * <p>Thread-safety: state changes and reads of last/max fill ms and the
 * current state go through the same lock.
 */
public class PlaybackBufferGate {

    /** Frames needed in the queue before starting initial playback. */
    public static final int PREBUFFER_FRAMES = 30;
    /** Frames needed to re-enter playing after a queue drained. */
    public static final int REBUFFER_FRAMES = 30;
    /** Max time the gate waits in FILLING / REBUFFERING before forcing PLAYING. */
    public static final long FILL_TIMEOUT_MS = 3000;

    public enum State { INACTIVE, FILLING, PLAYING, REBUFFERING }

    private State state = State.INACTIVE;
    private long fillStartMs = 0;
    /**
     * -1 means no initial fill has completed since construction or resetViewing.
     */
    private long lastFillMs = -1;
    private long maxFillMs = -1;
    private int timeoutCount = 0;

    /** Arm the initial fill, stopwatch starts now. */
    public void arm() { arm(System.currentTimeMillis()); }

    /**
     * Returns whether playback should hold. As a side effect, transitions
     * FILLING/REBUFFERING → PLAYING when the buffer fills, when
     * {@code streamEnded} lets us drain the tail, or when the wait
     * exceeds {@link #FILL_TIMEOUT_MS}. PLAYING state never holds.
     */
    public boolean isHolding(int queueSize, boolean streamEnded) {
        return isHolding(queueSize, streamEnded, System.currentTimeMillis());
    }

    /**
     * Read-only variant of {@link #isHolding(int, boolean)}: reports the
     * current hold state without transitioning FILLING/REBUFFERING →
     * PLAYING. Holds only on state and the fill timeout, not on queue depth.
     */
    public boolean isHoldingPassive() {
        return isHoldingPassive(System.currentTimeMillis());
    }

    /** Same as {@link #isHolding(int, boolean)} but uses the supplied clock. */
    public synchronized boolean isHolding(int queueSize, boolean streamEnded, long nowMs) {
        // INACTIVE and PLAYING never hold, whatever the queue size.
        if (state != State.FILLING && state != State.REBUFFERING) return false;
        // Standard fill: hold until the buffer crosses PREBUFFER_FRAMES, the
        // stream EOFs (drain whatever's left), or the wait timeout elapses.
        if (queueSize >= PREBUFFER_FRAMES || streamEnded || nowMs - fillStartMs >= FILL_TIMEOUT_MS) {
            // Only the initial fill records fill times and timeouts. Leaving REBUFFERING changes
            // the state alone.
            if (state == State.FILLING) {
                lastFillMs = nowMs - fillStartMs;
                maxFillMs = Math.max(maxFillMs, lastFillMs);
                // Timeout only counts when the buffer didn't reach the target.
                // streamEnded counts as success too — natural drain, not timeout.
                if (queueSize < PREBUFFER_FRAMES && !streamEnded) {
                    timeoutCount++;
                }
            }
            // Once released, the gate stays PLAYING until onQueueEmpty or arm is called.
            state = State.PLAYING;
            return false;
        }
        // Still filling.
        return true;
    }

    /** Read-only hold query with the supplied clock. */
    public synchronized boolean isHoldingPassive(long nowMs) {
        if (state != State.FILLING && state != State.REBUFFERING) return false;
        // Ignores queue size and streamEnded. It can therefore keep reporting a hold after
        // isHolding would already have released, and it never changes state.
        return nowMs - fillStartMs < FILL_TIMEOUT_MS;
    }

    /**
     * Call when the queue is empty. Enters REBUFFERING from PLAYING and
     * restarts the fill stopwatch. No-op in INACTIVE/FILLING/REBUFFERING.
     */
    public void onQueueEmpty() { onQueueEmpty(System.currentTimeMillis()); }

    /** Same as {@link #onQueueEmpty()} but uses the supplied clock. */
    public synchronized void onQueueEmpty(long nowMs) {
        if (state != State.PLAYING) return;
        state = State.REBUFFERING;
        // Restarting the stopwatch gives each rebuffer a full FILL_TIMEOUT_MS.
        fillStartMs = nowMs;
    }

    public synchronized State getState() { return state; }
    public synchronized long getLastFillMs() { return lastFillMs; }
    public synchronized long getMaxFillMs() { return maxFillMs; }
    public synchronized int getTimeoutCount() { return timeoutCount; }

    /** Back to INACTIVE and clear fill counters — call when a fresh viewing session begins. */
    public synchronized void resetViewing() {
        // fillStartMs is left as is; the next arm sets it.
        state = State.INACTIVE;
        lastFillMs = -1;
        maxFillMs = -1;
        timeoutCount = 0;
    }

    /** Same as {@link #arm()} but uses the supplied clock. */
    public synchronized void arm(long nowMs) {
        // Works from any state, including PLAYING, and restarts the initial fill and its
        // stopwatch.
        state = State.FILLING;
        fillStartMs = nowMs;
    }
}
