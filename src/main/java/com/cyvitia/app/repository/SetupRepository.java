/*
 * Runs two Wi-Fi setup requests for a camera. getUpdateCameraSetupInfo sends a device id and reset
 * flag and returns the long rid from the response. checkWifiSetupStatus takes a requestId, such as
 * that rid, and turns the numeric sts field into a WiFiSetupStatus. A failed request, or one with
 * no body, reaches onFailed with a message from CuboAPI.getErrorMessageFromErrorJsonObject.
 */
package com.cyvitia.app.repository;

import static cloud.vellafen.cubo.camera.util.LogUtil.DebugTag.SETUP;
import static cloud.vellafen.cubo.camera.util.LogUtil.appDebug;
import static cloud.vellafen.cubo.camera.util.LogUtil.appError;

import com.cyvitia.app.api.APIUtils;
import com.cyvitia.app.api.CuboAPI;
import com.cyvitia.app.api.CuboApiRequest;
import com.cyvitia.app.repository.provider.SetupRepositoryImpl;
import com.cyvitia.app.v2.constant.CuboConstants;

import org.json.JSONException;
import org.json.JSONObject;

public class SetupRepository implements SetupRepositoryImpl {
    @Override
    public void checkWifiSetupStatus(boolean resetWiFi, long requestId, OnSetupStatusListener listener) {
        CuboApiRequest request = APIUtils.checkWifiSetupStatus(resetWiFi, requestId, ((statusCode, isSuccess, dataJson) -> {
            // The call must both succeed and carry a body, and if either is missing the failure
            // branch below runs.
            if (isSuccess && dataJson != null) {
                CuboConstants.WiFiSetupStatus setupStatus = CuboConstants.WiFiSetupStatus.UNKNOWN;
                // -1 lies outside every mapped code, so when sts cannot be read the status ends as
                // UNKNOWN.
                long result = -1;
                try {
                    JSONObject dataObj = dataJson.getJSONObject("data");
                    if (dataObj != null) {
                        result = dataObj.getLong("sts");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    appError(SETUP, "parse wifi setup result failed, message=" + e.getMessage());
                }

                if (listener != null) {
                    String status;
                    // sts 3 gives SUCCESS, 2 gives ERROR, and 0 or 1 gives IN_PROGRESS, while any
                    // other value, such as 4 or the -1 default, keeps UNKNOWN.
                    if (result == 3) {
                        status = "success";
                        setupStatus = CuboConstants.WiFiSetupStatus.SUCCESS;
                    } else if (result == 2) {
                        status = "error";
                        setupStatus = CuboConstants.WiFiSetupStatus.ERROR;
                    } else if (result == 1 || result == 0) {
                        status = "in progress";
                        setupStatus = CuboConstants.WiFiSetupStatus.IN_PROGRESS;
                    } else {
                        status = "unknown";
                    }
                    appDebug(SETUP, "check wifi setup, status=" + status);
                    // onSuccess only means the check request went through, and the setup outcome
                    // is in the status argument, which may be ERROR or UNKNOWN.
                    listener.onSuccess(setupStatus);
                }
            } else {
                appError(SETUP, "check wifi setup failed, message=" + dataJson);
                if (listener != null) {
                    // This branch also runs when the call succeeded but returned no body, so
                    // dataJson may be null when passed here.
                    listener.onFailed(CuboAPI.getErrorMessageFromErrorJsonObject(dataJson));
                }
            }
        }));
        CuboAPI.getInstance().sendRequest(request);
    }

    @Override
    public void getUpdateCameraSetupInfo(String deviceId, boolean resetWiFi, OnSetupInfoListener listener) {
        CuboApiRequest request = APIUtils.getUpdateCameraSetupInfo(deviceId, resetWiFi, ((statusCode, isSuccess, dataJson) -> {
            if (isSuccess && dataJson != null) {
                try {
                    JSONObject dataObj = dataJson.getJSONObject("data");
                    // A missing data object or rid throws JSONException, which is reported as
                    // onFailed with the literal message "unknown".
                    long requestId = dataObj.getLong("rid");
                    if (listener != null) {
                        listener.onSuccess(requestId);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (listener != null) {
                        listener.onFailed("unknown");
                    }
                }
            } else {
                if (listener != null) {
                    listener.onFailed(CuboAPI.getErrorMessageFromErrorJsonObject(dataJson));
                }
            }
        }));
        // Sent with sendRequest, like the status check, and unlike the asynchronous sends in the
        // other repositories.
        CuboAPI.getInstance().sendRequest(request);
    }

    public interface OnSetupStatusListener {
        void onSuccess(CuboConstants.WiFiSetupStatus status);
        void onFailed(String message);
    }

    public interface OnSetupInfoListener {
        void onSuccess(long requestId);
        void onFailed(String message);
    }
}
