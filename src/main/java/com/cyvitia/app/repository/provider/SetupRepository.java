package com.cyvitia.app.repository.provider;

import com.cyvitia.app.repository.SetupRepositoryImpl;

/**
 * Setup checks. Results are delivered only through the supplied listeners.
 */
public interface SetupRepository {
    void getUpdateCameraSetupInfo(String uuid, boolean reset, SetupRepositoryImpl.OnSetupInfoListener listener);
    void checkWifiSetupStatus(boolean camera, long start, SetupRepositoryImpl.OnSetupStatusListener listener);
}
