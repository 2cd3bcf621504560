/*
 * Converts memory items to and from JSON with Gson streaming code, passing the assets part to
 * MemoryAssetTypeAdapter. read walks the item object key by key, keeping the raw assets JSON as a
 * string and also parsing it into a list of MemoryAsset objects. write emits the scalar fields and
 * then the asset list as a nested array. A new asset adapter is created on each call, which works
 * because that adapter holds no state.
 */
package com.cyvitia.app.model;

import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class MemoryItemTypeAdapter extends TypeAdapter<MemoryItem> {
    @Override
    public MemoryItem read(JsonReader reader) throws IOException {
        MemoryAssetTypeAdapter memoryAssetTypeAdapter = new MemoryAssetTypeAdapter();
        MemoryItem memoryItem = new MemoryItem();
        String fieldName = null;
        reader.beginObject();
        while (reader.hasNext()) {
            // fieldName changes only on a NAME token. Since every branch below consumes exactly
            // one value, each pass of the loop starts at a key.
            if (reader.peek().equals(JsonToken.NAME)) {
                fieldName = reader.nextName();
            }
            if ("id".equals(fieldName)) {
                if (reader.peek() != JsonToken.NULL) {
                    memoryItem.setId(reader.nextString());
                } else {
                    memoryItem.setId(null);
                    reader.nextNull();
                }
            } else if ("created".equals(fieldName)) {
                if (reader.peek() != JsonToken.NULL) {
                    memoryItem.setCreated(reader.nextString());
                } else {
                    memoryItem.setCreated(null);
                    reader.nextNull();
                }
            } else if ("ts".equals(fieldName)) {
                if (reader.peek() != JsonToken.NULL) {
                    // ts goes through nextLong, so a numeric string such as "1700" is accepted and
                    // a fractional number throws.
                    memoryItem.setTs(reader.nextLong());
                } else {
                    memoryItem.setTs(null);
                    reader.nextNull();
                }
            } else if ("device_id".equals(fieldName)) {
                // The JSON key is device_id in snake case, as is user_id, both here and in write.
                if (reader.peek() != JsonToken.NULL) {
                    memoryItem.setDeviceId(reader.nextString());
                } else {
                    memoryItem.setDeviceId(null);
                    reader.nextNull();
                }
            } else if ("user_id".equals(fieldName)) {
                if (reader.peek() != JsonToken.NULL) {
                    memoryItem.setUserId(reader.nextString());
                } else {
                    memoryItem.setUserId(null);
                    reader.nextNull();
                }
            } else if ("type".equals(fieldName)) {
                if (reader.peek() != JsonToken.NULL) {
                    memoryItem.setType(reader.nextString());
                } else {
                    memoryItem.setType(null);
                    reader.nextNull();
                }
            } else if ("title".equals(fieldName)) {
                if (reader.peek() != JsonToken.NULL) {
                    memoryItem.setTitle(reader.nextString());
                } else {
                    memoryItem.setTitle(null);
                    reader.nextNull();
                }
            } else if ("content".equals(fieldName)) {
                if (reader.peek() != JsonToken.NULL) {
                    memoryItem.setContent(reader.nextString());
                } else {
                    memoryItem.setContent(null);
                    reader.nextNull();
                }
            } else if ("url".equals(fieldName)) {
                if (reader.peek() != JsonToken.NULL) {
                    memoryItem.setUrl(reader.nextString());
                } else {
                    memoryItem.setUrl(null);
                    reader.nextNull();
                }
            } else if ("assets".equals(fieldName)) {
                // assets arrives as a string holding a JSON array, or as the array itself. It is kept raw and also parsed
                // into the asset list. Malformed content throws and aborts reading the whole item.
                if (reader.peek() == JsonToken.BEGIN_ARRAY) {
                    // JsonParser consumes the whole array value, and toString re-serializes it as
                    // compact JSON. That text is stored and then parsed a second time into
                    // MemoryAsset objects.
                    memoryItem.setAssets(new JsonParser().parse(reader).toString());
                    memoryItem.setAssetsList(memoryAssetTypeAdapter.readMemoryAssetList(memoryItem.getAssets()));
                } else if (reader.peek() != JsonToken.NULL) {
                    // String form: for example, the text [{"id":"a"}] is stored as given and
                    // yields one asset whose id is a.
                    memoryItem.setAssets(reader.nextString());
                    memoryItem.setAssetsList(memoryAssetTypeAdapter.readMemoryAssetList(memoryItem.getAssets()));
                } else {
                    memoryItem.setAssets(null);
                    memoryItem.setAssetsList(memoryAssetTypeAdapter.readMemoryAssetList(memoryItem.getAssets()));
                    reader.nextNull();
                }
            } else if ("profile".equals(fieldName)) {
                if (reader.peek() != JsonToken.NULL) {
                    memoryItem.setProfile(reader.nextString());
                } else {
                    memoryItem.setProfile(null);
                    reader.nextNull();
                }
            } else {
                // Any other key has its value skipped, nested content included.
                reader.skipValue();
            }
        }
        reader.endObject();
        return memoryItem;
    }

    @Override
    public void write(JsonWriter out, MemoryItem item) throws IOException {
        MemoryAssetTypeAdapter memoryAssetTypeAdapter = new MemoryAssetTypeAdapter();
        out.beginObject();
        // Keys are written in a fixed order, and null values are passed straight to
        // JsonWriter.value.
        out.name("id").value(item.getId());
        out.name("created").value(item.getCreated());
        out.name("ts").value(item.getTs());
        out.name("device_id").value(item.getDeviceId());
        out.name("user_id").value(item.getUserId());
        out.name("type").value(item.getType());
        out.name("title").value(item.getTitle());
        out.name("content").value(item.getContent());
        out.name("url").value(item.getUrl());
        out.name("profile").value(item.getProfile());
        // name returns the same writer, so the array becomes the value of assets. It is built from
        // the parsed asset list, not from the stored raw assets string.
        memoryAssetTypeAdapter.writeMemoryAssetList(out.name("assets"), item.getAssetsList());
        out.endObject();
    }
}
