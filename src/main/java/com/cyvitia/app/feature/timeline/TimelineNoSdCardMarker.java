/*
 * Declares an empty abstract class with no members, which only a subclass can instantiate.
 */
package com.cyvitia.app.feature.timeline;

public abstract class TimelineNoSdCardMarker {
}
