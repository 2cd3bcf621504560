/*
 * Room entity for a song catalogue, one row per version, with its songs stored as JSON via
 * SongItemConverter.
 */
package com.cyvitia.app.v2.features.lullaby.data

import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.cyvitia.app.v2.features.lullaby.converter.SongItemConverter
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Entity
class LullabyItem : Serializable {
    @SerializedName("v")
    @PrimaryKey
    var version = 0

    /**
     * Kept as raw text; nothing here parses it as a date.
     */
    @SerializedName("modified_ts")
    var modifiedTs: String? = null

    @TypeConverters(SongItemConverter::class)
    var songs: MutableList<SongItem?>? = null
}
