/*
 * Talks to the camera WiFi setup endpoints through the CuboAPI singleton, with both requests sent
 * by sendRequest. getUpdateCameraSetupInfo reads data.rid from the response for a device.
 * checkWifiSetupStatus, given a resetWiFi flag and an rid, maps data.sts to a
 * CuboConstants.WiFiSetupStatus. On a false result or a null response, both pass the text from
 * CuboAPI.getErrorMessageFromErrorJsonObject to an optional listener.
 */
package com.cyvitia.app.repository;

import cloud.vellafen.cubo.camera.util.LogUtil;

import com.cyvitia.app.api.APIUtils;
import com.cyvitia.app.api.CuboAPI;
import com.cyvitia.app.api.CuboApiRequest;
import com.cyvitia.app.repository.provider.SetupRepository;
import com.cyvitia.app.v2.constant.CuboConstants;

import org.json.JSONException;
import org.json.JSONObject;

public class SetupRepositoryImpl implements SetupRepository {
    /**
     * onSuccess receives the rid read from the setup-info response.
     */
    public interface OnSetupInfoListener {
        void onSuccess(long rid);
        void onFailed(String message);
    }

    public interface OnSetupStatusListener {
        void onSuccess(CuboConstants.WiFiSetupStatus status);
        void onFailed(String message);
    }

    @Override
    public void checkWifiSetupStatus(boolean resetWiFi, long rid, OnSetupStatusListener listener) {
        CuboApiRequest checkWifiSetupRequest = APIUtils.checkWifiSetupStatus(resetWiFi, rid, (requestId, result, json) -> {
            if (result && json != null) {
                // Starts at -1, so a missing data object or a parse error falls through to
                // UNKNOWN.
                long sts = -1;
                try {
                    JSONObject jsonData = json.getJSONObject("data");
                    if (jsonData != null) {
                        sts = jsonData.getLong("sts");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    LogUtil.appError(LogUtil.DebugTag.SETUP, "parse wifi setup result failed, message=" + e.getMessage());
                }
                if (listener != null) {
                    String logMessage;
                    CuboConstants.WiFiSetupStatus networkStatus = CuboConstants.WiFiSetupStatus.UNKNOWN;

                    // Mapping: 3 is SUCCESS, 2 is ERROR, 0 or 1 is IN_PROGRESS; anything else,
                    // such as 4 or the -1 default, stays UNKNOWN.
                    if (sts == 3) {
                        networkStatus = CuboConstants.WiFiSetupStatus.SUCCESS;
                        logMessage = "success";
                    } else if (sts == 2) {
                        networkStatus = CuboConstants.WiFiSetupStatus.ERROR;
                        logMessage = "error";
                    } else if (sts == 1 || sts == 0) {
                        networkStatus = CuboConstants.WiFiSetupStatus.IN_PROGRESS;
                        logMessage = "in progress";
                    } else {
                        logMessage = "unknown";
                    }

                    LogUtil.appDebug(LogUtil.DebugTag.SETUP, "check wifi setup, status=" + logMessage);

                    // Even an unparsable body is reported through onSuccess, as UNKNOWN, not
                    // through onFailed.
                    listener.onSuccess(networkStatus);
                }
            } else {
                // Reached when result is false or json is null; the raw json is logged as is.
                LogUtil.appError(LogUtil.DebugTag.SETUP, "check wifi setup failed, message=" + json);
                if (listener != null) {
                    listener.onFailed(CuboAPI.getErrorMessageFromErrorJsonObject(json));
                }
            }

        });
        CuboAPI.getInstance().sendRequest(checkWifiSetupRequest);
    }

    @Override
    public void getUpdateCameraSetupInfo(String deviceId, boolean resetWiFi, OnSetupInfoListener listener) {
        CuboApiRequest updateWifiSetupRequest = APIUtils.getUpdateCameraSetupInfo(deviceId, resetWiFi, (requestId, result, json) -> {
            if (result && json != null) {
                try {
                    // A response without data or rid throws JSONException here, and the listener
                    // gets "unknown".
                    long requestTs = json.getJSONObject("data").getLong("rid");
                    if (listener != null) {
                        listener.onSuccess(requestTs);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (listener != null) {
                        listener.onFailed("unknown");
                    }
                }
            } else {
                // With a null listener the failure is only dropped, with nothing logged.
                if (listener != null) {
                    listener.onFailed(CuboAPI.getErrorMessageFromErrorJsonObject(json));
                }
            }
        });
        CuboAPI.getInstance().sendRequest(updateWifiSetupRequest);
    }

}
