/*
 * Room converter storing a SongConfigItem list as a Gson JSON array string for
 * LullabyConfigItem.songs.
 */
package com.cyvitia.app.v2.features.lullaby.converter

import androidx.room.TypeConverter
import com.cyvitia.app.v2.features.lullaby.data.SongConfigItem
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

object SongConfigItemConverter {

    @JvmStatic
    @TypeConverter
    fun fromList(list: ArrayList<SongConfigItem>): String = Gson().toJson(list)

    @JvmStatic
    @TypeConverter
    fun fromString(value: String): ArrayList<SongConfigItem>? {
        val listType = object : TypeToken<ArrayList<SongConfigItem?>?>() {}.getType()
        // Empty or non-array text yields null; an empty list saved as [] reads back as an empty
        // list.
        if (value.isNotEmpty() && value.startsWith("[")) {
            return Gson().fromJson<ArrayList<SongConfigItem>>(value, listType)
        }
        return null
    }
}
