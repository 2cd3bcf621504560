package com.cyvitia.app.api.model;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the upload-location request: the names of the files to upload, one location each.
 */
public class UserUploadLocationPost {
    @SerializedName("files")
    private String[] files = null;

    public String[] getFiles() {
        return files;
    }

    public void setFiles(String[] files) {
        this.files = files;
    }
}
