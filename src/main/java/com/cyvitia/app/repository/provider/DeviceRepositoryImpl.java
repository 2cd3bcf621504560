/*
 * Contract for camera device operations: listing devices, profile changes, state, connection
 * history, the lullaby catalogue and unpairing, with results delivered asynchronously through the
 * v2 listener types instead of return values.
 */
package com.cyvitia.app.repository.provider;

import com.cyvitia.app.v2.repository.listener.OnFinishListener;
import com.cyvitia.app.v2.repository.listener.OnRepositoryResultListener;
import com.cyvitia.app.v2.repository.listener.OnResultListener;

public interface DeviceRepositoryImpl {

    /**
     * MockDeviceRepository implements this by passing a parsed JSONObject to onSuccess.
     */
    void getDeviceList(OnResultListener listener);

    void postProfile(String userGroup, String deviceId, OnFinishListener listener);

    void putProfile(String groupName, String defaultGroup, OnFinishListener listener);

    void getDeviceState(String deviceId, OnResultListener listener);
    
    void getCameraConnectionHistory(String deviceId, OnRepositoryResultListener listener);

    void getLullabies(OnResultListener listener);

    void unpair(String deviceId, OnFinishListener listener);
}
