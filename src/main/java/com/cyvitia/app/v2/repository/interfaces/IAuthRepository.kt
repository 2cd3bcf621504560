/*
 * Requests an authorization code; nothing is returned, so the outcome reaches the caller only
 * through the passed OAuthListener.
 */
package com.cyvitia.app.v2.repository.interfaces

import com.cyvitia.app.v2.repository.listener.OAuthListener

interface IAuthRepository {

    fun getAuthorizationCode(
        clientId: String,
        redirectUrl: String,
        responseType: String,
        source: String,
        state: String,
        listener: OAuthListener
    )

}
