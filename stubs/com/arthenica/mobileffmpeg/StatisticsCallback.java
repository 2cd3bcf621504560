// Stands in for mobile-ffmpeg's statistics callback.
package com.arthenica.mobileffmpeg;

public interface StatisticsCallback {
    void apply(Statistics statistics);
}
