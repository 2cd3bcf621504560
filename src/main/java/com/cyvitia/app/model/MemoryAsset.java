/*
 * Holds one memory asset as a serializable bean: string fields for its id, creation text, meta
 * text, type, path, photo, video and thumbnail, a boxed timestamp, and three nested objects for
 * video, meta and growth-height details. There is no logic; every getter returns whatever its
 * setter last stored, or null if it was never set.
 */
package com.cyvitia.app.model;

import java.io.Serializable;

/**
 * Java serialization of an instance also writes the nested asset objects, so when they are
 * non-null their classes must be serializable or writing fails with NotSerializableException.
 */
public class MemoryAsset implements Serializable {

    /**
     * Expected values for type; setType does not check against them, so any string is accepted.
     */
    public static final String TYPE_PHOTO = "photo";
    public static final String TYPE_VIDEO = "video";

    private String id;
    private String created;
    private String meta;
    private String type;
    private String path;
    private String photo;
    private String video;
    private String thumbnail;
    /**
     * Boxed, so getTs can return null, and unboxing that into a long throws NullPointerException.
     */
    private Long ts;
    /**
     * Kept apart from the video and meta strings; setting one side leaves the other unchanged.
     */
    private MemoryAssetVideo assetVideo;
    private MemoryAssetMeta assetMeta;
    private MemoryAssetGrowthHeight assetGrowth;

    public MemoryAssetGrowthHeight getAssetGrowth() {
        return assetGrowth;
    }

    public MemoryAssetMeta getAssetMeta() {
        return assetMeta;
    }

    public MemoryAssetVideo getAssetVideo() {
        return assetVideo;
    }

    public String getCreated() {
        return created;
    }

    public String getId() {
        return id;
    }

    public String getMeta() {
        return meta;
    }

    public String getPath() {
        return path;
    }

    public String getPhoto() {
        return photo;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public Long getTs() {
        return ts;
    }

    public String getType() {
        return type;
    }

    public String getVideo() {
        return video;
    }

    public void setAssetGrowth(MemoryAssetGrowthHeight assetGrowth) {
        this.assetGrowth = assetGrowth;
    }

    public void setAssetMeta(MemoryAssetMeta assetMeta) {
        this.assetMeta = assetMeta;
    }

    public void setAssetVideo(MemoryAssetVideo assetVideo) {
        this.assetVideo = assetVideo;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMeta(String meta) {
        this.meta = meta;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setTs(Long ts) {
        this.ts = ts;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVideo(String video) {
        this.video = video;
    }
}
