/*
 * Declares an empty abstract class without members, so it stores no state.
 */
package com.cyvitia.app.feature.timeline;

public abstract class TimelineTimeWallMarker {
}
