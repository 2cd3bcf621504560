/*
 * Lists three kinds of tracked item, SCREEN, ACTION and EVENT, matching the three label objects in
 * this package.
 */
package com.cyvitia.app.v2.tracking

enum class TrackType {
    SCREEN, ACTION, EVENT
}
