/*
 * Retrofit declarations for the user session: login, token refresh, logout, push-token
 * registration, consent and invitation removal. Each call is a suspend function that returns a raw
 * Response, so non-2xx statuses are not thrown as exceptions. Callers must check the status
 * themselves, for example by passing the error body to handleCSPPError.
 */
package com.cyvitia.data.source.remote.user

import com.cyvitia.data.model.auth.request.DeleteInvitationRequest
import com.cyvitia.data.model.auth.request.LoginRequest
import com.cyvitia.data.model.auth.request.LogoutRequest
import com.cyvitia.data.model.auth.request.PushTokenRevokeRequest
import com.cyvitia.data.model.auth.request.PushTokenUpdateRequest
import com.cyvitia.data.model.auth.response.AuthTokensResponse
import com.cyvitia.data.model.auth.response.GDPRAcceptRequest
import com.cyvitia.data.model.auth.response.GDPRResponse
import com.cyvitia.data.model.auth.response.LoginResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.PUT

interface UserAuthApi {
  @POST("v2/user/login")
  suspend fun login(
    @Body request: LoginRequest,
  ): Response<LoginResponse>

  /**
   * Takes no arguments, so this interface sends no body or parameters to the token endpoint;
   * anything that request needs must be added elsewhere.
   */
  @POST("v1/oauth/token")
  suspend fun refreshToken(): Response<AuthTokensResponse>

  @POST("v1/user/global-logout")
  suspend fun globalLogout(): Response<Unit>

  @POST("v1/user/logout")
  suspend fun logout(
    @Body request: LogoutRequest,
  ): Response<Unit>

  @PUT("v1/user/push-token")
  suspend fun updatePushToken(
    @Body request: PushTokenUpdateRequest,
  ): Response<Unit>

  @HTTP(method = "DELETE", path = "v1/user/push-token", hasBody = true)
  suspend fun pushTokenRevoke(
    @Body revokeRequest: PushTokenRevokeRequest,
  ): Response<Unit>

  @HTTP(method = "POST", path = "v1/user/consent", hasBody = true)
  suspend fun acceptConsent(
    @Body request: GDPRAcceptRequest,
  ): Response<Unit>

  @HTTP(method = "GET", path = "v1/user/consent")
  suspend fun checkConsent(): Response<GDPRResponse>

  @HTTP(method = "DELETE", path = "v1/user/invitation", hasBody = true)
  suspend fun deleteInvitation(
    @Body request: DeleteInvitationRequest,
  ): Response<Unit>
}
