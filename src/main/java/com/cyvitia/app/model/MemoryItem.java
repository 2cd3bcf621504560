/*
 * A Room entity for one timeline post, with a plain getter and setter for each column. The assets
 * column keeps the unparsed string, and assetsList is stored beside it through the converter, so
 * callers must keep the two in step. getGrowthStatus reads only the parsed list. equals compares
 * every column except assetsList, while hashCode uses id alone, which still gives equal items
 * equal hashes.
 */
package com.cyvitia.app.model;

import androidx.annotation.NonNull;
import androidx.core.util.ObjectsCompat;
import androidx.room.Entity;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import com.cyvitia.app.model.converter.MemoryAssetConverter;

import java.io.Serializable;
import java.util.List;

/**
 * One timeline post (a memory) stored in the MemoryItem table. assets holds the server's raw JSON
 * string, assetsList the parsed assets, stored as JSON through MemoryAssetConverter.
 */
@Entity
public class MemoryItem implements Serializable {
    @NonNull @PrimaryKey private String id = "";
    private String created;
    /**
     * A boxed Long, so an absent ts stays null rather than 0; equals compares it by value.
     */
    private Long ts;
    private String deviceId;
    private String userId;
    private String type;
    private String title;
    private String content;
    private String url;
    private String assets;
    private String profile;
    /**
     * Saved through the converter into one column; equals leaves this field out.
     */
    @TypeConverters(MemoryAssetConverter.class)
    private List<MemoryAsset> assetsList;

    @NonNull
    public String getId() {
        return id;
    }

    public void setId(@NonNull String id) {
        this.id = id;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public Long getTs() {
        return ts;
    }

    public void setTs(Long ts) {
        this.ts = ts;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getAssets() {
        return assets;
    }

    public void setAssets(String assets) {
        this.assets = assets;
    }

    public String getProfile() {
        return profile;
    }

    public void setProfile(String profile) {
        this.profile = profile;
    }

    public List<MemoryAsset> getAssetsList() {
        return assetsList;
    }

    public void setAssetsList(List<MemoryAsset> assetsList) {
        this.assetsList = assetsList;
    }

    /**
     * The growth-height status of the first asset that has one, or null.
     */
    public String getGrowthStatus() {
        if (assetsList != null) {
            for (MemoryAsset asset : assetsList) {
                // Null entries are skipped, and the search stops at the first asset with growth
                // data even if its status is null. For example, with assets [no growth, growth
                // with status A, growth with status B], the result is A.
                if (asset != null && asset.getAssetGrowth() != null) {
                    return asset.getAssetGrowth().getStatus();
                }
            }
        }
        return null;
    }

    /**
     * Equal when every stored field is equal; the list adapter uses this to tell changed posts.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // instanceof rejects null and accepts subclasses of MemoryItem.
        if (!(o instanceof MemoryItem)) return false;
        MemoryItem other = (MemoryItem) o;
        // ObjectsCompat.equals treats two nulls as equal, so fields unset on both sides still
        // match. Items that differ only in assetsList compare equal.
        return ObjectsCompat.equals(id, other.id)
                && ObjectsCompat.equals(created, other.created)
                && ObjectsCompat.equals(ts, other.ts)
                && ObjectsCompat.equals(deviceId, other.deviceId)
                && ObjectsCompat.equals(userId, other.userId)
                && ObjectsCompat.equals(type, other.type)
                && ObjectsCompat.equals(title, other.title)
                && ObjectsCompat.equals(content, other.content)
                && ObjectsCompat.equals(url, other.url)
                && ObjectsCompat.equals(assets, other.assets)
                && ObjectsCompat.equals(profile, other.profile);
    }

    @Override
    public int hashCode() {
        // Uses id alone; because equals requires equal ids, equal items always share a hash, and
        // changing any other field leaves the hash unchanged.
        return ObjectsCompat.hashCode(id);
    }
}
