/*
 * Gson request body for a user profile update. Some fields come with preset values, and the rest
 * stay null until set. Language and timezone are read once, when the object is built, not when it
 * is serialized.
 */
package com.cyvitia.app.api.model;

import com.cyvitia.app.util.CBTimeUtils;
import com.cyvitia.app.v2.utils.LangUtils;
import com.google.gson.annotations.SerializedName;

/**
 * UpdateUserProfilePost
 */

public class UpdateUserProfilePost {

  @SerializedName("uid_p")
  private String uidP = null;

  /**
   * Defaults to "Yun" unless setProvider replaces it.
   */
  @SerializedName("provider")
  private String provider = "Yun";

  @SerializedName("uname_p")
  private String unameP = null;

  /**
   * Defaults to "Android" unless setTp replaces it.
   */
  @SerializedName("tp")
  private String tp = "Android";

  /**
   * Read from LangUtils when the object is built, so a later change to the app language does not
   * reach an existing instance.
   */
  @SerializedName("lang")
  private String lang = LangUtils.INSTANCE.getAppLanguage();

  @SerializedName("push_token")
  private String pushToken = null;

  @SerializedName("token")
  private String token = null;

  @SerializedName("profile")
  private String profile = null;

  /**
   * Offset read from CBTimeUtils when the object is built; setTimeZone overrides it.
   */
  @SerializedName("timezone")
  private long timeZone = CBTimeUtils.getTimeZoneOffset();

  /**
   * Has a setter but no getter; Gson reads fields directly, so it is still written once set.
   */
  @SerializedName("version")
  private String appVersion = null;

  /**
   * Like appVersion, this has a setter but no getter and is still written by Gson.
   */
  @SerializedName("mobile_uuid")
  private String mobileUuid = null;

  public String getLang() {
    return lang;
  }

  public String getProfile() {
    return profile;
  }

  public String getProvider() {
    return provider;
  }

  public String getPushToken() {
    return pushToken;
  }

  public long getTimeZone() {
    return timeZone;
  }

  public String getToken() {
    return token;
  }

  public String getTp() {
    return tp;
  }

  public String getUidP() {
    return uidP;
  }

  public String getUnameP() {
    return unameP;
  }

  public void setAppVersion(String appVersion) {
    this.appVersion = appVersion;
  }

  public void setLang(String lang) {
    this.lang = lang;
  }

  public void setMobileUuid(String mobileUuid) {
    this.mobileUuid = mobileUuid;
  }

  public void setProfile(String profile) {
    this.profile = profile;
  }

  public void setProvider(String provider) {
    this.provider = provider;
  }

  public void setPushToken(String pushToken) {
    this.pushToken = pushToken;
  }

  public void setTimeZone(long timeZone) {
    this.timeZone = timeZone;
  }

  public void setToken(String token) {
    this.token = token;
  }

  public void setTp(String tp) {
    this.tp = tp;
  }

  public void setUidP(String uidP) {
    this.uidP = uidP;
  }

  public void setUnameP(String unameP) {
    this.unameP = unameP;
  }
}
