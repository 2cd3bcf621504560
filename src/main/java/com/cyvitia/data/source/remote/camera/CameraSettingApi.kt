/*
 * Retrofit declarations for reading and writing a camera's time zone. The GET takes the camera id
 * in the path, while POST and PUT both send a TimezoneRequest body to the same path.
 */
package com.cyvitia.data.source.remote.camera

import com.cyvitia.data.model.auth.request.TimezoneRequest
import com.cyvitia.data.model.auth.response.TimezoneResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface CameraSettingApi {
  @GET("v1/camera/time-zone/{camera_id}")
  suspend fun getTimezone(
    @Path("camera_id") cameraId: String,
  ): Response<TimezoneResponse>

  @POST("v1/camera/time-zone")
  suspend fun setTimezone(
    @Body request: TimezoneRequest,
  ): Response<Unit>

  @PUT("v1/camera/time-zone")
  suspend fun updateTimezone(
    @Body request: TimezoneRequest,
  ): Response<Unit>
}
