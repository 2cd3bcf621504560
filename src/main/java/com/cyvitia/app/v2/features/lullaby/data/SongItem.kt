/*
 * Song metadata with per-language titles, serialized by Gson into LullabyItem's JSON column under
 * the SerializedName keys.
 */
package com.cyvitia.app.v2.features.lullaby.data

import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class SongItem : Serializable {
    @SerializedName("id")
    @PrimaryKey
    var id: String = ""

    @SerializedName("en_title")
    var enTitle: String = ""

    @SerializedName("zh_title")
    var zhTitle: String = ""

    @SerializedName("fr_title")
    var frTitle: String = ""

    @SerializedName("de_title")
    var deTitle: String = ""

    @SerializedName("ja_title")
    var jaTitle: String = ""

    @SerializedName("category")
    var category: String = ""

    /**
     * Filled from the JSON key time_length and held as text, never parsed here.
     */
    @SerializedName("time_length")
    var duration: String = ""
}
