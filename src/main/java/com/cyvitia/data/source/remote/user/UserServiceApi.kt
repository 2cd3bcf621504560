package com.cyvitia.data.source.remote.user

import retrofit2.Response
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * These paths carry no v1/v2 prefix, unlike the other APIs, and every call is typed
 * Response<Unit>.
 */
interface UserServiceApi {
  @GET("user/cameras")
  fun getUserCameras(): Response<Unit>

  @GET("user/{id}")
  fun getUserById(
    @Path("id") userId: String,
  ): Response<Unit>

  @GET("user/camera/permission")
  fun getUserCameraPermission(): Response<Unit>

  @GET("user/camera/permission/babyProfile")
  fun getUserCameraPermissionBabyProfile(): Response<Unit>

  @GET("user/camera/permission/report_setting")
  fun getUserCameraPermissionReportSetting(): Response<Unit>

  @GET("user/referrer")
  fun getUserReferrer(): Response<Unit>

  @DELETE("user/camera/{id}")
  fun deleteUserCamera(
    @Path("id") deviceId: String,
  ): Response<Unit>
}
