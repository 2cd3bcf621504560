/*
 * Declares the camera setup calls: fetching a device's setup info, and checking Wi-Fi setup status
 * for a request id, each with a reset flag.
 */
package com.cyvitia.app.repository.provider;

import com.cyvitia.app.repository.SetupRepositoryImpl;

public interface SetupRepository {
    void getUpdateCameraSetupInfo(String deviceId, boolean resetWiFi, SetupRepositoryImpl.OnSetupInfoListener listener);
    void checkWifiSetupStatus(boolean resetWiFi, long requestId, SetupRepositoryImpl.OnSetupStatusListener listener);
}
