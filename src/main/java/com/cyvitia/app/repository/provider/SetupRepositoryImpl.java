package com.cyvitia.app.repository.provider;

import com.cyvitia.app.repository.SetupRepository;

/**
 * Setup calls report through listener types declared in SetupRepository.
 */
public interface SetupRepositoryImpl {

    void checkWifiSetupStatus(boolean isToast, long expireTime, SetupRepository.OnSetupStatusListener listener);

    void getUpdateCameraSetupInfo(String token, boolean isDeleteResidueDevice, SetupRepository.OnSetupInfoListener listener);

}
