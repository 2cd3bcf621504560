// Stand-in for mobile-ffmpeg: receives an execution's log lines.
package com.arthenica.mobileffmpeg;

public interface LogCallback {
    void apply(LogMessage message);
}
