// Stands in for mobile-ffmpeg's completion callback (mobile-ffmpeg is not served and its natives can't load).
package com.arthenica.mobileffmpeg;

public interface ExecuteCallback {
    void apply(long executionId, int returnCode);
}
