/*
 * Each of the three calls builds a request with APIUtils and hands it to the shared CuboAPI
 * instance for asynchronous sending, so no method returns a result and any outcome reaches the
 * caller only through the listener passed in.
 */
package com.cyvitia.app.repository

import com.cyvitia.app.api.APIUtils
import com.cyvitia.app.api.CuboAPI
import com.cyvitia.app.api.CuboApiRequest
import com.cyvitia.app.api.model.ServicePost
import com.cyvitia.app.repository.provider.ServiceRepository

/**
 * Implementation of [ServiceRepository] that sends its requests through [CuboAPI].
 */
class ServiceRepositoryImpl : ServiceRepository {

    override fun getSubscribedHistory(
        deviceId: String,
        serviceId: String,
        kind: String,
        offset: Int,
        limit: Int,
        listener: CuboApiRequest.CuboApiRequestListener?
    ) {
        // The listener here may be null and is passed on as given to the request builder.
        val request = APIUtils.getSubscribedHistory(deviceId, serviceId, kind, offset, limit, listener)
        CuboAPI.getInstance().sendAsyncRequest(request)
    }

    override fun getSubscribedServices(listener: CuboApiRequest.CuboApiRequestListener) {
        val request = APIUtils.getSubscribedServices(listener)
        CuboAPI.getInstance().sendAsyncRequest(request)
    }

    override fun postService(
        deviceId: String,
        serviceId: String?,
        kind: String,
        platform: String,
        purchaseToken: String?,
        productId: String?,
        listener: CuboApiRequest.CuboApiRequestListener
    ) {
        // The nullable serviceId, purchaseToken and productId go into ServicePost unchanged, so
        // absent values stay null rather than being replaced by defaults.
        val servicePost = ServicePost(
            deviceId = deviceId,
            serviceId = serviceId,
            kind = kind,
            platform = platform,
            purchaseToken = purchaseToken,
            productId = productId
        )
        val request = APIUtils.postService(servicePost, listener)
        CuboAPI.getInstance().sendAsyncRequest(request)
    }
}
