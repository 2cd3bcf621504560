/*
 * Contract for subscribed services: listing them, paging their history between two date strings
 * with limit and offset, and posting a new service for a camera, all through CuboApiRequest
 * listeners.
 */
package com.cyvitia.app.repository.provider;

import com.cyvitia.app.api.CuboApiRequest;

public interface ServiceRepositoryImpl {
    void getSubscribedServices(CuboApiRequest.CuboApiRequestListener listener);

    void getSubscribedHistory(String serviceId, String startDate, String endDate, int limit, int offset, CuboApiRequest.CuboApiRequestListener listener);

    void postService(String serviceId, String cameraId, String serviceDomain, String planType, String startDate, String endDate, CuboApiRequest.CuboApiRequestListener listener);
}
