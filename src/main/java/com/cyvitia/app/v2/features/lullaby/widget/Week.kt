/*
 * Day keys that click handlers pass to updateWeekView to choose the toggled flag.
 */
package com.cyvitia.app.v2.features.lullaby.widget

enum class Week {
    SUN, MON, TUE, WED, THU, FRI, SAT
}
