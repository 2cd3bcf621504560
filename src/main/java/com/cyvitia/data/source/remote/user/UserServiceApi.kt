/*
 * Retrofit declarations for user, camera-permission and referrer lookups plus camera removal.
 * Unlike the other interfaces, these paths have no version prefix. Every call returns
 * Response<Unit>, so only the status and headers reach the caller.
 */
package com.cyvitia.data.source.remote.user

import retrofit2.Response
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Path

interface UserServiceApi {
  @GET("user/cameras")
  suspend fun getUserCameras(): Response<Unit>

  @GET("user/{id}")
  suspend fun getUserById(
    @Path("id") userId: String,
  ): Response<Unit>

  @GET("user/camera/permission")
  suspend fun getUserCameraPermission(): Response<Unit>

  @GET("user/camera/permission/babyProfile")
  suspend fun getUserCameraPermissionBabyProfile(): Response<Unit>

  @GET("user/camera/permission/report_setting")
  suspend fun getUserCameraPermissionReportSetting(): Response<Unit>

  @GET("user/referrer")
  suspend fun getUserReferrer(): Response<Unit>

  @DELETE("user/camera/{id}")
  suspend fun deleteUserCamera(
    @Path("id") deviceId: String,
  ): Response<Unit>
}
