package com.cyvitia.app.model;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.cyvitia.app.util.CBTimeUtils;

import org.json.JSONObject;
import org.threeten.bp.format.FormatStyle;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;

/**
 * One alert of the timeline, stored in the AlertItem table. The columns are the server's alert
 * keys; type and section_title are set by the app.
 */
@Entity
public class AlertItem implements Serializable {
    @NonNull @PrimaryKey public String alert_id = "";
    public String device_id;
    public String image;
    public String params;
    public String title;
    public String tp = "";
    public String user_id;
    public String created = "";
    public int feedback;
    public String feedback_reason = "";
    public String profile;
    public String sound;
    public long ts;
    public int type;
    public String section_title;

    public AlertItem() {
    }

    public AlertItem(JSONObject json, int type, String sectionTitle) {
        this.alert_id = json.optString("alert_id", "");
        this.device_id = json.optString("device_id", null);
        this.image = json.optString("image", null);
        this.params = json.optString("params", null);
        this.title = json.optString("title", null);
        this.tp = json.optString("tp", "");
        this.user_id = json.optString("user_id", null);
        this.created = json.optString("created", "");
        this.feedback = json.optInt("feedback", 0);
        this.feedback_reason = json.optString("feedback_reason", "");
        this.profile = json.optString("profile", null);
        this.sound = json.optString("sound", null);
        this.ts = json.optLong("ts", 0);
        this.type = type;
        this.section_title = sectionTitle;
    }

    /**
     * The alert's time in epoch seconds: created (UTC) when present, else ts.
     */
    private long localTimestamp() {
        if (created != null && created.length() > 0) {
            return CBTimeUtils.getLocalTimestampFromUTC(created);
        }
        return ts;
    }

    public String getDateInfo() {
        return CBTimeUtils.getLocalDateStyle(localTimestamp());
    }

    public String getTimeInfo() {
        return CBTimeUtils.getLocalTimeStyle(localTimestamp(), FormatStyle.SHORT);
    }

    /**
     * The params JSON object as strings (temp, humid, high, low, battery_level, zone_name, ...).
     * Empty when params is missing or not a JSON object.
     */
    public HashMap<String, String> getExtraInfo() {
        HashMap<String, String> extraInfo = new HashMap<>();
        if (params == null || params.isEmpty()) {
            return extraInfo;
        }
        try {
            JSONObject json = new JSONObject(params);
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                extraInfo.put(key, json.optString(key));
            }
        } catch (Exception e) {
            extraInfo.clear();
        }
        return extraInfo;
    }
}
