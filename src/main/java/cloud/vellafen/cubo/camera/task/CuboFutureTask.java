/*
 * Wraps a Callable as a FutureTask that a priority queue can order and that cancels itself if it
 * runs too long. run starts a watcher coroutine that waits on a one-shot latch; finishing run
 * opens the latch, while expiry first sets isTimeout and then cancels with interruption. done then
 * calls the timeout or the cancel callable according to isTimeout and swallows anything they
 * throw.
 */
package cloud.vellafen.cubo.camera.task;

import cloud.vellafen.cubo.camera.util.JCoroutineScope;

import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Ordered by priority in enum declaration order, so a priority queue takes HIGH before MEDIUM
 * before LOW. Equal priorities keep their order of arrival.
 */
public class CuboFutureTask extends FutureTask implements Comparable<CuboFutureTask> {
    private long timeout = 60000;
    private int commandId = 0;
    private BasedTask.Priority priority;
    private boolean isTimeout = false;

    private CountDownLatch timeoutCDL = new CountDownLatch(1);
    private Callable callableOnCancel;
    private Callable callableOnTimeout;
    private static final AtomicLong nextSeq = new AtomicLong();
    /**
     * Drawn from a shared atomic counter, so each instance gets a distinct, increasing tiebreak.
     */
    private final long seq = nextSeq.getAndIncrement();

    @Override
    public int compareTo(CuboFutureTask other) {
       int byPriority = priority.compareTo(other.getPriority());
       return byPriority != 0 ? byPriority : Long.compare(seq, other.seq);
    }


    public CuboFutureTask(Callable callable, Callable callOnCancle, Callable callOnTimeout, int commandId, BasedTask.Priority priority ,long timeout) {
        super(callable);

        callableOnCancel = callOnCancle;
        callableOnTimeout = callOnTimeout;
        this.commandId = commandId;
        this.priority = priority;
        this.timeout = timeout;
    }

    private void createTimeoutThread() {
        new JCoroutineScope().launch(() -> {
            try {
                // await returns false only if the timeout elapses before the latch opens; an
                // interrupted wait also counts as a timeout.
                isTimeout = !timeoutCDL.await(timeout, TimeUnit.MILLISECONDS);
            } catch(Exception e) {
                isTimeout = true;
            }
            if (isTimeout) {
                cancel(true);
            }
            return null;
        });
    }

    @Override
    protected void done() {
        super.done();
        // Only cancellation triggers a callable; normal completion, or an exception from the
        // wrapped callable, calls neither.
        if (isCancelled()) {
            try {
                if (isTimeout) {
                    callableOnTimeout.call();
                } else {
                    callableOnCancel.call();
                }
            } catch (Exception e) {

            }
        }
    }

    public int getCommandId() {
        return commandId;
    }

    public BasedTask.Priority getPriority() {
        return priority;
    }

    @Override
    public void run() {
        // The watcher starts before the work so the timeout covers the whole call.
        createTimeoutThread();
        super.run();
        timeoutCDL.countDown();
    }
}
