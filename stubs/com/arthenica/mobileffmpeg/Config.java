// Stand-in for mobile-ffmpeg: where log lines and statistics of executions go.
package com.arthenica.mobileffmpeg;

public class Config {
    public static final int RETURN_CODE_SUCCESS = 0;

    static volatile LogCallback logCallback;
    static volatile StatisticsCallback statisticsCallback;

    public static void enableLogCallback(LogCallback callback) {
        logCallback = callback;
    }

    public static void enableStatisticsCallback(StatisticsCallback callback) {
        statisticsCallback = callback;
    }

    static void log(long executionId, String text) {
        LogCallback callback = logCallback;
        // The callback gets only an id and text here, with no log level. With no callback set the
        // line is dropped, whereas mobile-ffmpeg writes it to the Android log.
        if (callback != null) callback.apply(new LogMessage(executionId, text));
    }
}
