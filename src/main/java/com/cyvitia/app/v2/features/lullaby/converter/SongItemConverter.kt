/*
 * Same JSON round trip as SongConfigItemConverter, for the SongItem list held in
 * LullabyItem.songs.
 */
package com.cyvitia.app.v2.features.lullaby.converter

import androidx.room.TypeConverter
import com.cyvitia.app.v2.features.lullaby.data.SongItem
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

object SongItemConverter {

    @JvmStatic
    @TypeConverter
    fun fromList(list: List<SongItem>): String = Gson().toJson(list)

    @JvmStatic
    @TypeConverter
    fun fromString(value: String): List<SongItem>? {
        val listType = object : TypeToken<List<SongItem?>?>() {}.getType()
        // Only text beginning with a bracket is parsed; an empty string gives null, not an empty
        // list.
        if (value.isNotEmpty() && value.startsWith("[")) {
            return Gson().fromJson<List<SongItem>>(value, listType)
        }
        return null
    }
}
