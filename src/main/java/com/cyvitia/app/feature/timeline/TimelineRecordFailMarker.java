/*
 * Declares an empty abstract class with no members, holding no data at all.
 */
package com.cyvitia.app.feature.timeline;

public abstract class TimelineRecordFailMarker {
}
