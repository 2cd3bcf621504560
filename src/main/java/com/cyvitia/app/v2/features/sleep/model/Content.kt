/*
 * Serializable holder that groups a summary, regions, a setting, environmental readings and a
 * SleepItem; every field starts null and may stay unset.
 */
package com.cyvitia.app.v2.features.sleep.model

import com.cyvitia.app.v2.model.SleepItem
import java.io.Serializable

class Content : Serializable {
    var summary: Summary? = null
    var regions: List<Region>? = null
    var setting: Setting? = null
    var environmental: List<EnvironmentalData>? = null
    var sleepItem: SleepItem? = null
}
