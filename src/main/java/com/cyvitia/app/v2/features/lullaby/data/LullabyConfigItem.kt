/*
 * Room entity for a song configuration, one row per version, with its song list stored as a JSON
 * column.
 */
package com.cyvitia.app.v2.features.lullaby.data

import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.cyvitia.app.v2.features.lullaby.converter.SongConfigItemConverter
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Entity
class LullabyConfigItem : Serializable {
    /**
     * The JSON key v is also the primary key, so versions must be unique.
     */
    @SerializedName("v")
    @PrimaryKey
    var version = 0

    @SerializedName("modified_ts")
    var modifiedTs: String? = null

    @TypeConverters(SongConfigItemConverter::class)
    var songs: ArrayList<SongConfigItem?>? = null
}
