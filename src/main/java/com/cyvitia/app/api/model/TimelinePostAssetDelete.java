/*
 * Gson request body naming a post and one of its assets, sent under the keys post_id and asset_id;
 * both stay null until set.
 */
package com.cyvitia.app.api.model;

import com.google.gson.annotations.SerializedName;

/**
 * TimelinePostAssetDelete
 */
public class TimelinePostAssetDelete {
  @SerializedName("post_id")
  private String postId = null;

  @SerializedName("asset_id")
  private String assetId = null;

  public String getAssetId() {
    return assetId;
  }

  public String getPostId() {
    return postId;
  }

  public void setAssetId(String assetId) {
    this.assetId = assetId;
  }

  public void setPostId(String postId) {
    this.postId = postId;
  }

}
