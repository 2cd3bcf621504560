/*
 * Declares an empty abstract class with no members or state, so it cannot be instantiated
 * directly.
 */
package com.cyvitia.app.feature.timeline;

public abstract class TimelineFailedMediaMarker {
}
