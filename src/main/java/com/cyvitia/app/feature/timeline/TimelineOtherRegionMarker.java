/*
 * Declares an empty abstract class with no members or state to instantiate directly.
 */
package com.cyvitia.app.feature.timeline;

public abstract class TimelineOtherRegionMarker {
}
