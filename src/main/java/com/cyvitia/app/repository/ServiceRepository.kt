/*
 * Each method builds a request through APIUtils from its arguments and the caller's listener, then
 * gives it to the shared CuboAPI instance to send asynchronously. None returns a value, so the
 * listener passed in is the only hook the caller supplies for the outcome. The methods hold no
 * state of their own and may be called in any order.
 */
package com.cyvitia.app.repository

import com.cyvitia.app.api.APIUtils
import com.cyvitia.app.api.CuboAPI
import com.cyvitia.app.api.CuboApiRequest
import com.cyvitia.app.api.model.ServicePost
import com.cyvitia.app.repository.provider.ServiceRepositoryImpl

class ServiceRepository : ServiceRepositoryImpl {
    override fun getSubscribedServices(listener: CuboApiRequest.CuboApiRequestListener) {
        val request =
            APIUtils.getSubscribedServices(listener)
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
        // The six arguments go into a ServicePost body in this order; serviceId, purchaseToken and
        // productId may be null.
        val request =
            APIUtils.postService(
                ServicePost(deviceId, serviceId, kind, platform, purchaseToken, productId),
                listener
            )
        CuboAPI.getInstance().sendAsyncRequest(request)
    }

    /**
     * Unlike the other two methods, the listener here is nullable, so a caller may send the
     * history request with no listener at all.
     */
    override fun getSubscribedHistory(
        deviceId: String,
        serviceId: String,
        kind: String,
        offset: Int,
        limit: Int,
        listener: CuboApiRequest.CuboApiRequestListener?
    ) {
        val request =
            APIUtils.getSubscribedHistory(deviceId, serviceId, kind, offset, limit, listener)
        CuboAPI.getInstance().sendAsyncRequest(request)
    }
}
