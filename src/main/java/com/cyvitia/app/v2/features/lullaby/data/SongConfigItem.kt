/*
 * Per-song settings serialized by Gson into LullabyConfigItem's JSON column; the SerializedName
 * keys fix the JSON field names.
 */
package com.cyvitia.app.v2.features.lullaby.data

import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class SongConfigItem : Serializable {
    @SerializedName("id")
    @PrimaryKey
    var id: String = ""

    @SerializedName("en_title")
    var enTitle: String = ""

    @SerializedName("category")
    var category: String = ""

    /**
     * Gson builds items through the no-arg constructor, so flags missing from the JSON stay false.
     */
    @SerializedName("isFavorite")
    var isFavorite: Boolean = false

    @SerializedName("isPlayable")
    var isPlayable: Boolean = false

    @SerializedName("isExpert")
    var isExpert: Boolean = false

    @SerializedName("isBuiltIn")
    var isBuiltIn: Boolean = false
}
