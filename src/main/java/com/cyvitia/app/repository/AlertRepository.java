/*
 * Wraps three timeline-alert API calls: deleting an alert, fetching alerts since a given value,
 * and posting feedback on one. Each method builds a CuboApiRequest through APIUtils with a
 * callback that turns the statusCode, isSuccess and dataJson triple into listener calls, then
 * hands the request to the CuboAPI singleton. Deletion and feedback share OnAlertListener, while
 * fetching uses OnAlertResultListener. statusCode is ignored in all three callbacks.
 */
package com.cyvitia.app.repository;

import com.cyvitia.app.api.APIUtils;
import com.cyvitia.app.api.CuboAPI;
import com.cyvitia.app.api.CuboApiRequest;
import com.cyvitia.app.repository.provider.AlertRepositoryImpl;

import org.json.JSONObject;

public class AlertRepository implements AlertRepositoryImpl {
    @Override
    public void deleteTimelineAlert(String id, OnAlertListener listener) {
        CuboApiRequest request = APIUtils.deleteTimelineAlert(id, ((statusCode, isSuccess, dataJson) -> {
            if (isSuccess) {
                listener.onFinish();
            } else if (dataJson != null) {
                listener.onFailed(dataJson.toString());
            } else {
                listener.onFailed(null);
            }
        }));
        CuboAPI.getInstance().sendAsyncRequest(request);
    }

    @Override
    public void getTimelineAlerts(long since, OnAlertResultListener listener) {
        CuboApiRequest request = APIUtils.getTimelineAlerts(since, ((statusCode, isSuccess, dataJson) -> {
            if (isSuccess) {
                // Passes the raw response object on unparsed, and failures carry no detail.
                listener.onResult(dataJson);
            } else {
                listener.onFailed();
            }
        }));
        // Sent with sendRequest, while the delete and feedback calls use sendAsyncRequest.
        CuboAPI.getInstance().sendRequest(request);
    }

    @Override
    public void postTimelineAlertFeedback(String id, int type, String message, OnAlertListener listener) {
        CuboApiRequest request = APIUtils.postTimelineAlertFeedback(id, type, message, ((statusCode, isSuccess, dataJson) -> {
            if (isSuccess) {
                listener.onFinish();
            } else if (dataJson != null) {
                listener.onFailed(dataJson.toString());
            } else {
                listener.onFailed(null);
            }
        }));
        CuboAPI.getInstance().sendAsyncRequest(request);
    }

    /**
     * onFailed receives either the serialized error JSON or null, so implementations must handle
     * null.
     */
    public interface OnAlertListener {
        void onFinish();
        void onFailed(String error);
    }

    public interface OnAlertResultListener {
        void onResult(JSONObject dataJson);
        void onFailed();
    }
}
