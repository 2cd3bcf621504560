/*
 * Room type converters that store a list of MemoryAsset as a single JSON string column and rebuild
 * the list from that string on read.
 */
package com.cyvitia.app.model.converter;

import androidx.room.TypeConverter;

import com.cyvitia.app.model.MemoryAsset;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class MemoryAssetConverter {
    @TypeConverter
    public static String fromList(List<MemoryAsset> assetList) {
        Gson gson = new Gson();
        return gson.toJson(assetList);
    }

    @TypeConverter
    public static List<MemoryAsset> fromString(String assetListString) {
        // The anonymous TypeToken keeps the generic element type, so Gson builds MemoryAsset
        // objects rather than untyped maps.
        Type type = new TypeToken<List<MemoryAsset>>(){}.getType();
        return new Gson().fromJson(assetListString, type);
    }
}
