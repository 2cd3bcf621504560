/*
 * Declares the subscribed service calls, which fetch subscriptions, post a service for a camera
 * and read history, each reporting through a CuboApiRequest listener.
 */
package com.cyvitia.app.repository.provider;

import com.cyvitia.app.api.CuboApiRequest;

public interface ServiceRepository {
    void getSubscribedServices(CuboApiRequest.CuboApiRequestListener listener);
    void postService(String cameraOid, String serviceOid, String name, String extra, String callbackTime, String callbackPhoneNum, CuboApiRequest.CuboApiRequestListener listener);
    /**
     * The end time is a String here, unlike the long used by the alert and memory fetches.
     */
    void getSubscribedHistory(String cameraOid, String serviceOid, String endTime, int state, int offset, CuboApiRequest.CuboApiRequestListener listener);
}
