/*
 * Contract for camera Wi-Fi setup: polling status by request id and fetching a device's setup
 * info, each with a resetWiFi flag.
 */
package com.cyvitia.app.repository.provider;

import com.cyvitia.app.repository.SetupRepository;

public interface SetupRepositoryImpl {

    void checkWifiSetupStatus(boolean resetWiFi, long requestId, SetupRepository.OnSetupStatusListener listener);

    void getUpdateCameraSetupInfo(String deviceId, boolean resetWiFi, SetupRepository.OnSetupInfoListener listener);

}
