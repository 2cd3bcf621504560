/*
 * Converts a temporary recording into its final download file with an asynchronous FFmpeg run, and
 * collects that run's log and statistics text per task. run() shows a processing notification,
 * stops recording for the device and installs the global log and statistics callbacks. It then
 * starts the encode and registers the task in TASKS under the FFmpeg execution id. The global
 * callbacks find the owning task through taskOf. The completion callback removes the entry, then
 * passes the id and return code to the handler from setHandler. setHandler must be called before
 * run, which reads the handler once.
 */
package com.cyvitia.app.camera;

import android.content.Context;

import com.arthenica.mobileffmpeg.Config;
import com.arthenica.mobileffmpeg.ExecuteCallback;
import com.arthenica.mobileffmpeg.FFmpeg;
import com.cyvitia.app.util.CBVideoUtil;

import java.util.HashMap;
import java.util.Map;

public class RecordFileDownloadTask implements Runnable {
    /**
     * Maps FFmpeg execution ids to running tasks. Every access holds the TASKS lock, because
     * callbacks arrive on other threads.
     */
    private static final Map<Long, RecordFileDownloadTask> TASKS = new HashMap<>();
    private Context context;
    private ExecuteCallback handler;
    private String deviceId;
    private String downloadPath;
    private String filePath;
    private StringBuilder logBuilder;
    private StringBuilder statisticsBuilder;
    private int taskId = 0;

    public RecordFileDownloadTask(Context context, String deviceId, String filePath) {
        this.context = context;
        this.deviceId = deviceId;
        this.filePath = filePath;
        // replace strips every "-temp" occurrence, so "clip-temp.mp4" becomes "clip.mp4". A path
        // without it yields an output path equal to the input path.
        this.downloadPath = filePath.replace("-temp", "");
    }

    public String getDownloadPath() {
        return this.downloadPath;
    }

    public String getFilePath() {
        return this.filePath;
    }

    /**
     * logBuilder and statisticsBuilder are created in run, so these getters are usable only once
     * run has started.
     */
    public String getLog() {
        return this.logBuilder.toString();
    }

    public String getStatistics() {
        return this.statisticsBuilder.toString();
    }

    public int getTaskId() {
        return this.taskId;
    }

    @Override
    public void run() {
        // The thread id, truncated to int, becomes the task id and is passed to
        // showProcessingNotification.
        this.taskId = (int) Thread.currentThread().getId();
        this.logBuilder = new StringBuilder();
        this.statisticsBuilder = new StringBuilder();
        this.logBuilder.append("[FFmpeg Log Start]\n");
        this.statisticsBuilder.append("[FFmpeg Statistics Start]\n");
        CBVideoUtil.showProcessingNotification(this.taskId, this.context);
        CameraManager.getInstance().stopRecord(this.deviceId);
        // Registered through the static Config, not per execution; routed to the task by execution id.
        final ExecuteCallback callback = this.handler;
        // Starting FFmpeg and storing the id under the TASKS lock makes the log, statistics and
        // completion callbacks, which also lock TASKS, wait until this task is registered instead
        // of missing it.
        synchronized (TASKS) {
            Config.enableLogCallback(logMessage -> {
                RecordFileDownloadTask task = taskOf(logMessage.getExecutionId());
                if (task == null) {
                    return;
                }
                task.logBuilder.append("[Log]" + logMessage.getText());
                // A newline is added only when the message has none, so each log entry ends on its
                // own line.
                if (!logMessage.getText().contains("\n")) {
                    task.logBuilder.append("\n");
                }
            });
            Config.enableStatisticsCallback(statistics -> {
                RecordFileDownloadTask task = taskOf(statistics.getExecutionId());
                if (task == null) {
                    return;
                }
                // Each update becomes one line, for example "[Statistics]frame: 120, time: 8000".
                task.statisticsBuilder.append("[Statistics]" + String.format("frame: %d, time: %d", new Object[]{Integer.valueOf(statistics.getVideoFrameNumber()), Integer.valueOf(statistics.getTime())}) + "\n");
            });

            // Re-encode the temporary recording into the final download file
            long executionId = FFmpeg.executeAsync("-y -i " + this.filePath + " -b:v 5000k -vcodec mpeg4 -acodec aac -strict -2 -ac 1 -ar 16000 -r 15 -ab 32000 " + this.downloadPath, (id, returnCode) -> {
                synchronized (TASKS) {
                    // The entry is removed before the handler runs, so a finished execution no
                    // longer receives log or statistics lines.
                    TASKS.remove(id);
                }
                if (callback != null) {
                    callback.apply(id, returnCode);
                }
            });
            TASKS.put(executionId, this);
        }
    }

    private static RecordFileDownloadTask taskOf(long executionId) {
        synchronized (TASKS) {
            return TASKS.get(executionId);
        }
    }

    public void setHandler(ExecuteCallback executeCallback) {
        this.handler = executeCallback;
    }
}
