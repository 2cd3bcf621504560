/*
 * Sends timeline-alert requests: each method builds a CuboApiRequest through APIUtils with a
 * callback, then passes it to the CuboAPI singleton. Deleting and posting feedback use
 * sendAsyncRequest and report through OnAlertListener; fetching alerts uses sendRequest and
 * reports through OnAlertResultListener. Every callback maps the boolean result to a success or
 * failure call.
 */
package com.cyvitia.app.repository;

import com.cyvitia.app.api.APIUtils;
import com.cyvitia.app.api.CuboAPI;
import com.cyvitia.app.api.CuboApiRequest;
import com.cyvitia.app.repository.provider.AlertRepository;

import org.json.JSONObject;

public class AlertRepositoryImpl implements AlertRepository {
    @Override
    public void deleteTimelineAlert(String id, OnAlertListener listener) {
        CuboApiRequest request = APIUtils.deleteTimelineAlert(id, (requestId, result, json) -> {
            // for delete Alert
            if (result) {
                // The listener is called without a null check, so callers must pass a non-null
                // one.
                listener.onFinish();
            } else {
                if (json != null) {
                    listener.onFailed(json.toString());
                } else {
                    listener.onFailed(null);
                }
            }
        });
        CuboAPI.getInstance().sendAsyncRequest(request);
    }

    @Override
    public void getTimelineAlerts(long since, OnAlertResultListener listener) {
        CuboApiRequest request = APIUtils.getTimelineAlerts(since, (requestId, result, json) -> {
            if (result) {
                // The raw response object is handed over unparsed; the caller reads the alert data
                // from it.
                listener.onResult(json);
            } else {
                // No detail reaches the caller on failure; any error JSON is dropped here.
                listener.onFailed();
            }
        });
        CuboAPI.getInstance().sendRequest(request);
    }

    @Override
    public void postTimelineAlertFeedback(String id, int feedbackCode, String feedbackMessage, OnAlertListener listener) {
        CuboApiRequest request = APIUtils.postTimelineAlertFeedback(id, feedbackCode, feedbackMessage, (requestId, result, json) -> {
            // for feedback Alert
            if (result) {
                listener.onFinish();
            } else {
                // On failure with no JSON body the listener receives null.
                if (json != null) {
                    listener.onFailed(json.toString());
                } else {
                    listener.onFailed(null);
                }
            }
        });
        CuboAPI.getInstance().sendAsyncRequest(request);
    }

    /**
     * Used by getTimelineAlerts; OnAlertListener serves the delete and feedback calls.
     */
    public interface OnAlertResultListener {
        void onResult(JSONObject jsonObject);

        void onFailed();
    }

    public interface OnAlertListener {
        void onFinish();

        void onFailed(String error);
    }
}
