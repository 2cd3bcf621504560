/*
 * Empty abstract base type for the timeline feature; it declares no members.
 */
package com.cyvitia.app.feature.timeline;

public abstract class TimelineBase {

}
