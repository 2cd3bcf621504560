/*
 * Holds the metadata parsed for one memory asset: timing values as boxed longs, a list of labelled
 * boxes, and a width and height size, with the two nested classes carrying the boxes and the size.
 * MemoryAssetTypeAdapter fills it through the setters, and each field stays null until its key is
 * read, so callers must check for null before unboxing.
 */
package com.cyvitia.app.model;

import java.io.Serializable;
import java.util.List;

public class MemoryAssetMeta implements Serializable {

    /**
     * Null when the bboxes key is absent or null. An empty JSON array gives an empty list, and the
     * list order follows the JSON array.
     */
    private List<BBox> bboxes;
    /**
     * Boxed so that an absent or null JSON value stays null instead of reading as zero. The same
     * holds for the other Long fields.
     */
    private Long duration;
    private Long nextDuration;
    private Long nextStartTime;
    private Long offset;
    private Long previousDuration;
    private Long previousStartTime;
    private Size size;
    private Long startTime;
    /**
     * Kept as text, unlike the other timing fields, because the adapter reads it with nextString.
     */
    private String time;

    public List<BBox> getBboxes() {
        return bboxes;
    }

    public Long getDuration() {
        return duration;
    }

    public Long getNextDuration() {
        return nextDuration;
    }

    public Long getNextStartTime() {
        return nextStartTime;
    }

    public Long getOffset() {
        return offset;
    }

    public Long getPreviousDuration() {
        return previousDuration;
    }

    public Long getPreviousStartTime() {
        return previousStartTime;
    }

    public Size getSize() {
        return size;
    }

    public Long getStartTime() {
        return startTime;
    }

    public String getTime() {
        return time;
    }

    public void setBboxes(List<BBox> bboxes) {
        this.bboxes = bboxes;
    }

    public void setDuration(Long duration) {
        this.duration = duration;
    }

    public void setNextDuration(Long nextDuration) {
        this.nextDuration = nextDuration;
    }

    public void setNextStartTime(Long nextStartTime) {
        this.nextStartTime = nextStartTime;
    }

    public void setOffset(Long offset) {
        this.offset = offset;
    }

    public void setPreviousDuration(Long previousDuration) {
        this.previousDuration = previousDuration;
    }

    public void setPreviousStartTime(Long previousStartTime) {
        this.previousStartTime = previousStartTime;
    }

    public void setSize(Size size) {
        this.size = size;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    public void setTime(String time) {
        this.time = time;
    }


    /**
     * One labelled box: bbox holds the numbers of one JSON array in their order, and no fixed
     * count is checked.
     */
    public static class BBox implements Serializable {
        private List<Long> bbox;
        private String description;

        public List<Long> getBbox() {
            return bbox;
        }

        public String getDescription() {
            return description;
        }

        public void setBbox(List<Long> bbox) {
            this.bbox = bbox;
        }

        public void setDescription(String description) {
            this.description = description;
        }
    }

    /**
     * Width and height as read from the size object. Either one may be null when its key is
     * missing.
     */
    public static class Size implements Serializable {
        private Long h;
        private Long w;

        public Long getH() {
            return h;
        }

        public Long getW() {
            return w;
        }

        public void setH(Long h) {
            this.h = h;
        }

        public void setW(Long w) {
            this.w = w;
        }
    }
}
