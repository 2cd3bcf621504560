/*
 * Converts memory asset JSON to and from MemoryAsset objects with hand-written Gson streaming
 * code. read walks one asset object key by key, handing the videos object to readAssetVideo and
 * the metadata to readAssetMeta, which reads the size object inline and the bounding boxes through
 * readMetaBBox. Metadata can arrive as a string holding JSON under meta, or as a nested object
 * under assetMeta. write emits a fixed set of keys, nesting videos and metadata as objects, and
 * the two list methods wrap read and write for JSON arrays. The adapter has no fields, so an
 * instance can be reused or created per call.
 */
package com.cyvitia.app.model;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

public class MemoryAssetTypeAdapter extends TypeAdapter<MemoryAsset> {
    /**
     * Wraps the metadata text in its own JsonReader so that it parses as a separate document. Only
     * the first top-level object is read, and nothing after it is checked.
     */
    private MemoryAssetMeta readAssetMeta(String asset_meta) throws IOException {
        JsonReader reader = new JsonReader(new StringReader(asset_meta));
        return readAssetMeta(reader);
    }

    @Override
    public MemoryAsset read(JsonReader reader) throws IOException {
        // Expects the reader to sit on the start of one asset object and consumes it through its
        // closing brace, so callers can read the next value right after. Keys missing from the
        // JSON are simply never set.
        MemoryAsset asset = new MemoryAsset();
        reader.beginObject();
        String fieldname;
        // Every branch consumes exactly one value, through a next call, nextNull or skipValue.
        // This keeps the following nextName aligned with the next key.
        while (reader.hasNext()) {
            fieldname = reader.nextName();
            switch (fieldname) {
                case "id":
                    // Null is checked first because nextString throws on a JSON null. nextString
                    // also accepts numbers, so "id": 42 is stored as the text 42.
                    if (reader.peek() != JsonToken.NULL) {
                        asset.setId(reader.nextString());
                    } else {
                        asset.setId(null);
                        // nextNull consumes the null token. Without it, the loop would call
                        // nextName on a value and fail.
                        reader.nextNull();
                    }
                    break;
                case "ts":
                    if (reader.peek() != JsonToken.NULL) {
                        // nextLong also parses a numeric string, so "ts": "1700" gives 1700. A
                        // fractional value such as 1.5, or non-numeric text, throws
                        // NumberFormatException.
                        asset.setTs(reader.nextLong());
                    } else {
                        asset.setTs(null);
                        reader.nextNull();
                    }
                    break;
                case "created":
                    if (reader.peek() != JsonToken.NULL) {
                        asset.setCreated(reader.nextString());
                    } else {
                        asset.setCreated(null);
                        reader.nextNull();
                    }
                    break;
                case "path":
                    if (reader.peek() != JsonToken.NULL) {
                        asset.setPath(reader.nextString());
                    } else {
                        asset.setPath(null);
                        reader.nextNull();
                    }
                    break;
                case "photo":
                    if (reader.peek() != JsonToken.NULL) {
                        asset.setPhoto(reader.nextString());
                    } else {
                        asset.setPhoto(null);
                        reader.nextNull();
                    }
                    break;
                case "video":
                    if (reader.peek() != JsonToken.NULL) {
                        asset.setVideo(reader.nextString());
                    } else {
                        asset.setVideo(null);
                        reader.nextNull();
                    }
                    break;
                case "thumbnail":
                    if (reader.peek() != JsonToken.NULL) {
                        asset.setThumbnail(reader.nextString());
                    } else {
                        asset.setThumbnail(null);
                        reader.nextNull();
                    }
                    break;
                case "type":
                    if (reader.peek() != JsonToken.NULL) {
                        asset.setType(reader.nextString());
                    } else {
                        asset.setType(null);
                        reader.nextNull();
                    }
                    break;
                case "meta":
                    if (reader.peek() != JsonToken.NULL) {
                        // Here meta must be a string, a number or null. An object or array token
                        // makes nextString throw.
                        asset.setMeta(reader.nextString());
                    } else {
                        asset.setMeta(null);
                        reader.nextNull();
                    }
                    // the meta string holds a nested JSON object
                    if (asset.getMeta() != null) {
                        // Parsing happens at once, so malformed meta text makes the whole asset
                        // read throw from inside this call.
                        asset.setAssetMeta(readAssetMeta(asset.getMeta()));
                    } else {
                        asset.setAssetMeta(null);
                    }
                    break;
                case "videos":
                    if (reader.peek() != JsonToken.NULL) {
                        // readAssetVideo parses the videos object in place and leaves the reader
                        // just past its closing brace.
                        asset.setAssetVideo(readAssetVideo(reader));
                    } else {
                        asset.setAssetVideo(null);
                        reader.nextNull();
                    }
                    break;
                // This key fills the same assetMeta slot as meta, so if both keys appear,
                // whichever comes later in the object decides the result.
                case "assetMeta":
                    if (reader.peek() != JsonToken.NULL) {
                        asset.setAssetMeta(readAssetMeta(reader));
                    } else {
                        asset.setAssetMeta(null);
                        reader.nextNull();
                    }
                    break;
                default:
                    // Unknown keys are skipped along with their whole value, including nested
                    // objects or arrays.
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        return asset;
    }


    /**
     * Reads one metadata object, starting at its opening brace, and returns with the reader past
     * its closing brace. Keys absent from the JSON leave the matching field null.
     */
    private MemoryAssetMeta readAssetMeta(JsonReader reader) throws IOException {
        MemoryAssetMeta meta = new MemoryAssetMeta();
        reader.beginObject();
        String fieldname;
        while (reader.hasNext()) {
            fieldname = reader.nextName();
            switch (fieldname) {
                case "duration":
                    if (reader.peek() != JsonToken.NULL) {
                        // All timing keys use nextLong, so "duration": 1500 stores 1500L, and a
                        // JSON null stores null instead of zero.
                        meta.setDuration(reader.nextLong());
                    } else {
                        meta.setDuration(null);
                        reader.nextNull();
                    }
                    break;
                case "nextDuration":
                    if (reader.peek() != JsonToken.NULL) {
                        meta.setNextDuration(reader.nextLong());
                    } else {
                        meta.setNextDuration(null);
                        reader.nextNull();
                    }
                    break;
                case "nextStartTime":
                    if (reader.peek() != JsonToken.NULL) {
                        meta.setNextStartTime(reader.nextLong());
                    } else {
                        meta.setNextStartTime(null);
                        reader.nextNull();
                    }
                    break;
                case "offset":
                    if (reader.peek() != JsonToken.NULL) {
                        meta.setOffset(reader.nextLong());
                    } else {
                        meta.setOffset(null);
                        reader.nextNull();
                    }
                    break;
                case "previousDuration":
                    if (reader.peek() != JsonToken.NULL) {
                        meta.setPreviousDuration(reader.nextLong());
                    } else {
                        meta.setPreviousDuration(null);
                        reader.nextNull();
                    }
                    break;
                case "previousStartTime":
                    if (reader.peek() != JsonToken.NULL) {
                        meta.setPreviousStartTime(reader.nextLong());
                    } else {
                        meta.setPreviousStartTime(null);
                        reader.nextNull();
                    }
                    break;
                case "startTime":
                    if (reader.peek() != JsonToken.NULL) {
                        meta.setStartTime(reader.nextLong());
                    } else {
                        meta.setStartTime(null);
                        reader.nextNull();
                    }
                    break;
                case "time":
                    if (reader.peek() != JsonToken.NULL) {
                        // time is read as text, so a numeric value such as 12 is accepted and
                        // stored as the string 12.
                        meta.setTime(reader.nextString());
                    } else {
                        meta.setTime(null);
                        reader.nextNull();
                    }
                    break;
                case "size":
                    // The size value must be a JSON object. There is no null branch here, so a
                    // null size makes beginObject throw.
                    MemoryAssetMeta.Size size = new MemoryAssetMeta.Size();
                    reader.beginObject();
                    String sizeField;
                    while (reader.hasNext()) {
                        sizeField = reader.nextName();
                        // Inside size only w and h are read, and other keys are skipped. For
                        // example, {"w":640} yields w 640 and h null.
                        switch (sizeField) {
                            case "w":
                                if (reader.peek() != JsonToken.NULL) {
                                    size.setW(reader.nextLong());
                                } else {
                                    size.setW(null);
                                    reader.nextNull();
                                }
                                break;
                            case "h":
                                if (reader.peek() != JsonToken.NULL) {
                                    size.setH(reader.nextLong());
                                } else {
                                    size.setH(null);
                                    reader.nextNull();
                                }
                                break;
                            default:
                                reader.skipValue();
                                break;
                        }
                    }
                    // The Size is attached even when the object is empty, so getSize is non-null
                    // whenever a size object was present.
                    meta.setSize(size);
                    reader.endObject();
                    break;
                case "bboxes":
                    if (reader.peek() != JsonToken.NULL) {
                        // bboxes accepts an array or null, and readMetaBBox consumes the whole
                        // array.
                        meta.setBboxes(readMetaBBox(reader));
                    } else {
                        meta.setBboxes(null);
                        reader.nextNull();
                    }
                    break;
                default:
                    reader.skipValue();
                    break;
            }

        }
        reader.endObject();
        return meta;
    }

    /**
     * Maps the numeric keys of the videos object onto MemoryAssetVideo: 320, 360 and 480 go to the
     * SD setters, and 1080 goes to setHD. Any other key, such as 720, is skipped, so the result
     * holds at most those four entries.
     */
    private MemoryAssetVideo readAssetVideo(JsonReader reader) throws IOException {
        MemoryAssetVideo video = new MemoryAssetVideo();
        reader.beginObject();
        String item;
        while (reader.hasNext()) {
            item = reader.nextName();
            switch (item) {
                case "320":
                    if (reader.peek() != JsonToken.NULL) {
                        video.setSD320(reader.nextString());
                    } else {
                        video.setSD320(null);
                        reader.nextNull();
                    }
                    break;
                case "360":
                    if (reader.peek() != JsonToken.NULL) {
                        video.setSD360(reader.nextString());
                    } else {
                        video.setSD360(null);
                        reader.nextNull();
                    }
                    break;
                case "480":
                    if (reader.peek() != JsonToken.NULL) {
                        video.setSD480(reader.nextString());
                    } else {
                        video.setSD480(null);
                        reader.nextNull();
                    }
                    break;
                case "1080":
                    if (reader.peek() != JsonToken.NULL) {
                        video.setHD(reader.nextString());
                    } else {
                        video.setHD(null);
                        reader.nextNull();
                    }
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        return video;
    }

    /**
     * Reads a JSON array of box objects into a list in array order. An empty array gives an empty
     * list, and each object becomes one BBox even when it has no known keys.
     */
    private List<MemoryAssetMeta.BBox> readMetaBBox(JsonReader reader) throws IOException {
        List<MemoryAssetMeta.BBox> list = new ArrayList<>();
        reader.beginArray();
        String fieldname;
        while (reader.hasNext()) {
            MemoryAssetMeta.BBox bBox = new MemoryAssetMeta.BBox();
            reader.beginObject();
            while (reader.hasNext()) {
                fieldname = reader.nextName();
                switch (fieldname) {
                    case "bbox":
                        // bbox must be an array of integers, since there is no null branch and
                        // each element goes through nextLong. For example, [10, 20, 30, 40]
                        // becomes four Longs in that order, and no count is enforced.
                        reader.beginArray();
                        List<Long> bboxragment = new ArrayList<>();
                        while (reader.hasNext()) {
                            bboxragment.add(reader.nextLong());
                        }
                        bBox.setBbox(bboxragment);
                        reader.endArray();
                        break;
                    case "description":
                        if (reader.peek() != JsonToken.NULL) {
                            bBox.setDescription(reader.nextString());
                        } else {
                            bBox.setDescription(null);
                            reader.nextNull();
                        }
                        break;
                    default:
                        reader.skipValue();
                        break;
                }
            }
            reader.endObject();
            // The box is added only after its closing brace is consumed. A parse error partway
            // through propagates out, so the list is never returned.
            list.add(bBox);
        }
        reader.endArray();
        return list;
    }

    @Override
    public void write(JsonWriter out, MemoryAsset asset) throws IOException {
        out.beginObject();
        out.name("type").value(asset.getType());
        out.name("created").value(asset.getCreated());
        out.name("photo").value(asset.getPhoto());
        out.name("video").value(asset.getVideo());
        out.name("thumbnail").value(asset.getThumbnail());
        out.name("ts").value(asset.getTs());
        out.name("id").value(asset.getId());
        out.name("path").value(asset.getPath());
        MemoryAssetVideo videos = asset.getAssetVideo();
        // The videos object is written only when present. When it is absent, the key is left out
        // entirely instead of being written as null.
        if (videos != null) {
            out.name("videos").beginObject();
            out.name("320").value(videos.getSD320());
            out.name("360").value(videos.getSD360());
            out.name("480").value(videos.getSD480());
            out.name("1080").value(videos.getHD());
            out.endObject();
        }

        MemoryAssetMeta assetMeta = asset.getAssetMeta();
        if (assetMeta != null) {
            // The metadata is written as a nested object under the key meta. The seven timing
            // values come first, then bboxes and size when they are non-null.
            out.name("meta").beginObject();
            out.name("offset").value(assetMeta.getOffset());
            out.name("startTime").value(assetMeta.getStartTime());
            out.name("duration").value(assetMeta.getDuration());
            out.name("nextStartTime").value(assetMeta.getNextStartTime());
            out.name("nextDuration").value(assetMeta.getNextDuration());
            out.name("previousStartTime").value(assetMeta.getPreviousStartTime());
            out.name("previousDuration").value(assetMeta.getPreviousDuration());

            List<MemoryAssetMeta.BBox> bboxes = assetMeta.getBboxes();
            if (bboxes != null) {
                out.name("bboxes").beginArray();
                for (MemoryAssetMeta.BBox box : bboxes) {
                    out.beginObject();
                    out.name("description").value(box.getDescription());
                    // A box whose bbox list is null is written with only its description key.
                    if (box.getBbox() != null) {
                        out.name("bbox").beginArray();
                        for (Long l : box.getBbox()) {
                            out.value(l);
                        }
                        out.endArray();
                    }
                    out.endObject();
                }
                out.endArray();
            }
            MemoryAssetMeta.Size size = assetMeta.getSize();
            if (size != null) {
                out.name("size").beginObject();
                out.name("w").value(size.getW());
                out.name("h").value(size.getH());
                out.endObject();
            }
            out.endObject();
        }
        out.endObject();
    }

    /**
     * Parses a string holding a JSON array of asset objects and hands each element to read. So
     * "[]" gives an empty list, and every element must be an object.
     */
    public List<MemoryAsset> readMemoryAssetList(String assets) throws IOException {
        JsonReader reader = new JsonReader(new StringReader(assets));
        List<MemoryAsset> list = new ArrayList<>();
        reader.beginArray();
        while (reader.hasNext()) {
            // read consumes exactly one object, so the loop advances to the next element or to the
            // closing bracket.
            list.add(read(reader));
        }
        reader.endArray();
        return list;
    }

    /**
     * The writer must be at a point where a value is allowed, such as right after name. The assets
     * go out as one array in list order.
     */
    public void writeMemoryAssetList(JsonWriter writer, List<MemoryAsset> list) throws IOException {
        writer.beginArray();
        for (MemoryAsset memoryAsset : list) {
            write(writer, memoryAsset);
        }
        writer.endArray();
    }
}
