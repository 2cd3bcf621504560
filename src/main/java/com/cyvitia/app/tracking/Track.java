/*
 * Holds a tracking name and a lazily created parameter map filled by chained put calls.
 */
package com.cyvitia.app.tracking;

import java.util.HashMap;
import java.util.Map;

public class Track {

    private String trackingName;
    private Map<String, Object> trackingParams;

    String getTrackingName() {
        return trackingName;
    }

    /**
     * Null until put has been called once.
     */
    Map getTrackingParams() {
        return trackingParams;
    }

    /**
     * Creates the map on first use and returns this, so track.put("a", 1).put("b", 2) chains, and
     * a repeated key replaces its earlier value.
     */
    public Track put(String key, Object value) {
        if (trackingParams == null) {
            trackingParams = new HashMap<>();
        }
        trackingParams.put(key, value);
        return this;
    }

    public String getName() {
        return trackingName;
    }

    public void setName(String eventName) {
        this.trackingName = eventName;
    }

}
