// Stand-in for mobile-ffmpeg: how far an execution has got.
package com.arthenica.mobileffmpeg;

/**
 * Unlike mobile-ffmpeg's, carries no fps, size, bitrate or speed.
 */
public class Statistics {
    private final long executionId;
    private final int videoFrameNumber;
    private final int time;

    Statistics(long executionId, int videoFrameNumber, int time) {
        this.executionId = executionId;
        this.videoFrameNumber = videoFrameNumber;
        this.time = time;
    }

    public long getExecutionId() {
        return executionId;
    }

    public int getVideoFrameNumber() {
        return videoFrameNumber;
    }

    public int getTime() {
        return time;
    }
}
