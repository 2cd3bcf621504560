/*
 * Lists the four feature groups of the plan comparison, each mapped to its display-name string.
 */
package com.cyvitia.app.v2.features.iap

import androidx.annotation.StringRes
import com.cyvitia.app.R

enum class FeatureCategory(@StringRes val displayNameRes: Int) {
    SAFETY(R.string.safety),
    SLEEP(R.string.sleep),
    MEMORY(R.string.memories),
    HEALTH(R.string.health)
}
