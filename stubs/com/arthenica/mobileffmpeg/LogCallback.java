// Stands in for mobile-ffmpeg's log callback.
package com.arthenica.mobileffmpeg;

public interface LogCallback {
    void apply(LogMessage message);
}
