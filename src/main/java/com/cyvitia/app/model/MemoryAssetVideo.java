/*
 * Holds the stream locations of one asset by resolution. The constants name the JSON keys 320,
 * 360, 480 and 1080, which the SerializedName annotations bind to the four fields.
 */
package com.cyvitia.app.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MemoryAssetVideo implements Serializable {
    public static final String HD = "1080";
    public static final String SD_320 = "320";
    public static final String SD_360 = "360";
    public static final String SD_480 = "480";

    @SerializedName(SD_320)
    private String sd_320;
    @SerializedName(SD_360)
    private String sd_360;
    @SerializedName(SD_480)
    private String sd_480;
    @SerializedName(HD)
    private String hd;

    public String getHD() {
        return hd;
    }

    /**
     * Returns the highest SD entry present, checking 480, then 360, then 320. With sd_480 null and
     * sd_360 set, sd_360 is returned, and with all three null the result is null. The 1080 entry
     * is never considered.
     */
    public String getSD() {
        if (sd_480 != null)
            return sd_480;
        else if (sd_360 != null)
            return sd_360;
        return sd_320;
    }

    public String getSD320() {
        return sd_320;
    }

    public String getSD360() {
        return sd_360;
    }

    public String getSD480() {
        return sd_480;
    }

    public void setHD(String hd) {
        this.hd = hd;
    }

    public void setSD320(String sd_320) {
        this.sd_320 = sd_320;
    }

    public void setSD360(String sd_360) {
        this.sd_360 = sd_360;
    }

    public void setSD480(String sd_480) {
        this.sd_480 = sd_480;
    }
}
