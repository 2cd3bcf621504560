/*
 * Holds one announcement as a Room row keyed by id. The row is filled either by Gson through the
 * SerializedName keys or from a JSONObject by the second constructor. Most fields are stored as
 * raw strings. action, secondaryActions and criterials hold JSON text that is parsed only when
 * getActionInfo, getSecondaryActionInfo or getCriterialInfo is called, and each call builds fresh
 * maps of the recognised keys. Parse failures in those methods and in the JSON constructor are
 * recorded to Crashlytics instead of being thrown, so callers get back an object, map or list,
 * which may be empty.
 */
package com.cyvitia.app.model;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@Entity
public class AnnounceItem implements Serializable {

    /**
     * Keys read from each object of the criterials array. CRITERIA_TYPE has the same value as
     * ACTION_TYPE, so both read the same JSON key.
     */
    public static final String CRITERIA_TYPE = "type";
    public static final String CRITERIA_UPPER = "upper";
    public static final String CRITERIA_LOWER = "lower";

    /**
     * Keys read from the action object and from each object of the secondaryActions array.
     */
    public static final String ACTION_TYPE = "type";
    public static final String ACTION_URL = "url";
    public static final String ACTION_BUTTON = "button";

    @NonNull @PrimaryKey @SerializedName("id") public String id;

    @SerializedName("name") public String name;
    @SerializedName("title") public String title;
    @SerializedName("type") public String type;
    @SerializedName("lang") public String lang;
    @SerializedName("image") public String image;
    @SerializedName("content") public String content;
    @SerializedName("ts") public String ts;
    @SerializedName("endDate") public String endDate;
    @SerializedName("lastModified") public String lastModified;
    /**
     * Raw JSON text of a single object, parsed on demand by getActionInfo.
     */
    @SerializedName("action") public String action;
    /**
     * Raw JSON array text, parsed on demand by getSecondaryActionInfo.
     */
    @SerializedName("secondaryActions") public String secondaryActions;
    /**
     * Raw JSON array text, parsed on demand by getCriterialInfo.
     */
    @SerializedName("criterials") public String criterials;
    /**
     * The JSON constructor sets enabled to 0 when the key is missing. It never reads showed, so
     * showed stays 0 after that constructor.
     */
    @SerializedName("enabled") public int enabled;
    @SerializedName("showed") public int showed;

    /**
     * Leaves every field null or 0, so the fields must be assigned directly or through the
     * setters.
     */
    public AnnounceItem() {
    }

    /**
     * Uses optString for every key, so a missing key becomes an empty string instead of throwing,
     * and a missing enabled becomes 0. A null json throws inside the try and is recorded, which
     * leaves all fields null.
     */
    public AnnounceItem(JSONObject json) {
        try {
            this.id = json.optString("id", "");
            this.name = json.optString("name", "");
            this.title = json.optString("title", "");
            this.content = json.optString("content", "");
            this.lang = json.optString("lang", "");
            this.ts = json.optString("ts", "");
            this.endDate = json.optString("endDate", "");
            this.lastModified = json.optString("lastModified", "");
            this.action = json.optString("action", "");
            this.secondaryActions = json.optString("secondaryActions", "");
            this.criterials = json.optString("criterials", "");
            this.type = json.optString("type", "");
            this.image = json.optString("image", "");
            this.enabled = json.optInt("enabled", 0);
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    public String getAction() {
        return action;
    }

    /**
     * Parses action as a JSON object and copies type, url and button only when they are present.
     * For {"type":"x","button":"y"} the map holds two entries. An empty or malformed action makes
     * the JSONObject constructor throw, which is recorded and returns an empty map.
     */
    public HashMap<String, String> getActionInfo() {
        HashMap<String, String> info = new HashMap<>();
        try {
            JSONObject jsonObject = new JSONObject(this.action);
            if (jsonObject.has(ACTION_TYPE)) {
                info.put(ACTION_TYPE, jsonObject.getString(ACTION_TYPE));
            }

            if (jsonObject.has(ACTION_URL)) {
                info.put(ACTION_URL, jsonObject.getString(ACTION_URL));
            }

            if (jsonObject.has(ACTION_BUTTON)) {
                info.put(ACTION_BUTTON, jsonObject.getString(ACTION_BUTTON));
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return info;
    }

    public String getContent() {
        return content;
    }

    /**
     * Parses criterials as a JSON array and builds one map per element from type, upper and lower.
     * If an element is not an object, getJSONObject throws and the loop stops. The maps built for
     * earlier elements are still returned. An empty or malformed string gives an empty list.
     */
    public List<HashMap<String, String>> getCriterialInfo() {
        List<HashMap<String, String>> info = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(this.criterials);
            for (int i = 0; i < jsonArray.length(); i++) {
                HashMap<String, String> item = new HashMap<>();
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                if (jsonObject.has(CRITERIA_TYPE)) {
                    item.put(CRITERIA_TYPE, jsonObject.getString(CRITERIA_TYPE));
                }

                if (jsonObject.has(CRITERIA_UPPER)) {
                    item.put(CRITERIA_UPPER, jsonObject.getString(CRITERIA_UPPER));
                }

                if (jsonObject.has(CRITERIA_LOWER)) {
                    item.put(CRITERIA_LOWER, jsonObject.getString(CRITERIA_LOWER));
                }

                // Elements with no recognised key are dropped, so positions in the returned list
                // need not match positions in the array.
                if (item.size() > 0) {
                    info.add(item);
                }
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return info;
    }

    public String getCriterials() {
        return criterials;
    }

    public int getEnabled() {
        return enabled;
    }

    public String getEndDate() {
        return endDate;
    }

    @NonNull
    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getLang() {
        return lang;
    }

    public String getLastModified() {
        return lastModified;
    }

    public String getName() {
        return name;
    }

    /**
     * Walks secondaryActions the same way getCriterialInfo walks criterials, but reads the action
     * keys type, url and button. It likewise skips elements that have none of them and keeps the
     * maps built before a failing element.
     */
    public List<HashMap<String, String>> getSecondaryActionInfo() {
        List<HashMap<String, String>> info = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(this.secondaryActions);
            for (int i = 0; i < jsonArray.length(); i++) {
                HashMap<String, String> item = new HashMap<>();
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                if (jsonObject.has(ACTION_TYPE)) {
                    item.put(ACTION_TYPE, jsonObject.getString(ACTION_TYPE));
                }

                if (jsonObject.has(ACTION_URL)) {
                    item.put(ACTION_URL, jsonObject.getString(ACTION_URL));
                }

                if (jsonObject.has(ACTION_BUTTON)) {
                    item.put(ACTION_BUTTON, jsonObject.getString(ACTION_BUTTON));
                }

                if (item.size() > 0) {
                    info.add(item);
                }
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return info;
    }

    public String getSecondaryActions() {
        return secondaryActions;
    }

    public int getShowed() {
        return showed;
    }

    public String getTitle() {
        return title;
    }

    public String getTs() {
        return ts;
    }

    public String getType() {
        return type;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCriterials(String criterials) {
        this.criterials = criterials;
    }

    public void setEnabled(int enabled) {
        this.enabled = enabled;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setId(@NonNull String id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setLastModified(String lastModified) {
        this.lastModified = lastModified;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSecondaryActions(String secondaryActions) {
        this.secondaryActions = secondaryActions;
    }

    public void setShowed(int showed) {
        this.showed = showed;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTs(String ts) {
        this.ts = ts;
    }

    public void setType(String type) {
        this.type = type;
    }
}
