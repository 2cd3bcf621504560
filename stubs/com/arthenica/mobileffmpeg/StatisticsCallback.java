// Stand-in for mobile-ffmpeg: receives an execution's statistics.
package com.arthenica.mobileffmpeg;

public interface StatisticsCallback {
    void apply(Statistics statistics);
}
