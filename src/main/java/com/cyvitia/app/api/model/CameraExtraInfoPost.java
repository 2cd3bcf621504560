/*
 * Gson request body holding two strings, sent under the keys device_id and tp; both stay null
 * until set.
 */
package com.cyvitia.app.api.model;

import com.google.gson.annotations.SerializedName;

/**
 * CameraExtraInfoPost
 */

public class CameraExtraInfoPost {

  @SerializedName("device_id")
  private String deviceId = null;

  @SerializedName("tp")
  private String tp = null;

  public String getDeviceId() {
    return deviceId;
  }

  public String getTp() {
    return tp;
  }

  public void setDeviceId(String deviceId) {
    this.deviceId = deviceId;
  }

  public void setTp(String tp) {
    this.tp = tp;
  }
}
