/*
 * Base for camera tasks run as a Runnable: run records a start time and calls the subclass's
 * execute, which ends by calling notifyResult with a result code and an optional Bundle. Device
 * id, context and AV client id come from setters, so they must be set before run for execute and
 * the result to see them.
 */
package cloud.vellafen.cubo.camera.task;

import android.content.Context;
import android.os.Bundle;

import cloud.vellafen.cubo.camera.util.BroadcastUtil;

public abstract class BasedTask implements Runnable {

    protected int taskId;
    protected String deviceId;
    int avClientId;
    /**
     * 20000 ms, the value timeout keeps unless the four-argument constructor replaces it.
     */
    private final long DEFAULT_TIMEOUT = 20 * 1000;
    public long timeout = DEFAULT_TIMEOUT;
    private TaskCallback callback;
    private Priority priority;
    private Context context;
    private long startTime;
    private long endTime;

    /**
     * Bound to this instance so a scheduler can route a cancellation or timeout of this task
     * through notifyResult with TASK_ANDROID_CANCEL or TASK_ANDROID_TIMEOUT.
     */
    public Runnable onTaskCancel = this::onCancel;
    public Runnable onTaskTimeout = this::onTimeout;

    public enum Priority {
        HIGH,
        MEDIUM,
        LOW
    }

    public BasedTask(int taskId, TaskCallback callback) {
        this.taskId = taskId;
        this.callback = callback;
        // defaultPriority runs inside the super constructor, before subclass fields are assigned,
        // so an override must not read them.
        this.priority = defaultPriority();
    }

    public BasedTask(int taskId, TaskCallback callback, Priority priority) {
        this.taskId = taskId;
        this.callback = callback;
        this.priority = priority;
    }

    public BasedTask(int taskId, TaskCallback callback, Priority priority, long timeout) {
        this.taskId = taskId;
        this.callback = callback;
        this.priority = priority;
        this.timeout = timeout;
    }

    protected abstract Priority defaultPriority();
    protected abstract void execute();

    public int getTaskId() {
        return taskId;
    }
    public Priority getTaskPriority() { return this.priority; }

    protected void notifyResult(int resultCode, Bundle bundle) {
        endTime = System.currentTimeMillis();
        // Measured from the start time set in run; the broadcast goes out first, and a null
        // callback skips only the second delivery.
        int elaspedTime = (int) (endTime - startTime);

        BroadcastUtil.broadcastTaskResult(context, deviceId, taskId, resultCode, elaspedTime, bundle);

        if (callback != null) {
            callback.onResult(deviceId, taskId, resultCode, elaspedTime, bundle);
        }
    }

    public void onCancel() {
        notifyResult(TaskDef.TASK_ANDROID_CANCEL, null);
    }

    public void onTimeout() {
        notifyResult(TaskDef.TASK_ANDROID_TIMEOUT, null);
    }

    @Override
    public void run() {
        startTime = System.currentTimeMillis();
        execute();
    }

    public void setAvClientId(int avClientId) {
        this.avClientId = avClientId;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public interface TaskCallback {
        void onResult(String deviceId, int taskId, int result, int elaspedTime, Bundle bundle);
    }
}
