/*
 * Callback through which the fragment reports a device entering or leaving sleep mode.
 */
package com.cyvitia.app.feature.timeline;

public interface TimelineFragmentCallback {
    void showSleepMode(String cameraDeviceId, boolean isInSleepMode);
}
