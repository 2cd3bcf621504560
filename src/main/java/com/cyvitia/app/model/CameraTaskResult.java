/*
 * Immutable record of one camera task outcome. The constructor stamps the creation time in
 * milliseconds and resolves the task's name from its id through TaskDef. The values are readable
 * only through getters.
 */
package com.cyvitia.app.model;

import cloud.vellafen.cubo.camera.task.TaskDef;

public class CameraTaskResult {
    private int taskId;
    private String taskName;
    private String deviceId;
    private int duration;
    private int errorCode;
    private long timestamp;

    public CameraTaskResult(int taskId, String deviceId, int duration, int errorCode) {
        // The timestamp records when this object is built, not a time passed in by the caller.
        this.timestamp = System.currentTimeMillis();
        this.deviceId = deviceId;
        this.taskId = taskId;
        this.taskName = TaskDef.getTaskStringFromId(taskId);
        this.duration = duration;
        this.errorCode = errorCode;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public int getDuration() {
        return duration;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public int getTaskId() {
        return taskId;
    }

    public String getTaskName() {
        return taskName;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
