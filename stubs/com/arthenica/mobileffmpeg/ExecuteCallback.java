// Stand-in for mobile-ffmpeg: told when an asynchronous execution ends.
package com.arthenica.mobileffmpeg;

public interface ExecuteCallback {
    void apply(long executionId, int returnCode);
}
