/*
 * Chooses whether the time picker shows a start time or a play duration.
 */
package com.cyvitia.app.v2.features.lullaby.view

enum class TimeMode {
  START_TIME, PLAY_TIME
}
