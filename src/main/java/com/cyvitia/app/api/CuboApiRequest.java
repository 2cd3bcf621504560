/*
 * Holds one queued call for CuboAPI: an id echoed back to the listener, the HTTP request, an
 * optional endpoint and the listener. All but the endpoint are fixed at construction.
 */
package com.cyvitia.app.api;

import org.json.JSONObject;

/**
 * One queued call: an id echoed back to the listener, the HTTP request, and an optional
 * endpoint.
 */
public class CuboApiRequest {
    private int requestId;
    private CuboHttpRequest request;
    /**
     * Null unless setEndpoint is called, in which case CuboAPI falls back to its default base URL.
     */
    private String endpoint;
    private CuboApiRequestListener listener;

    public CuboApiRequest(int requestId, CuboHttpRequest request, CuboApiRequestListener listener) {
        this.requestId = requestId;
        this.request = request;
        this.listener = listener;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public CuboApiRequestListener getListener() {
        return listener;
    }

    public CuboHttpRequest getRequest() {
        return request;
    }

    public int getRequestId() {
        return requestId;
    }

    public void setEndpoint(String endpoint) {
        this.endpoint = endpoint;
    }

    /**
     * status is true only when result has no top-level "error" key.
     */
    public interface CuboApiRequestListener {
        void onAPIResult(int reqId, boolean status, JSONObject result);
    }
}
