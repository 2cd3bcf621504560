/*
 * Lists the loop modes the lullaby sheet can choose. Each mode has a duration in seconds and
 * drawable resources for its enabled and disabled icons.
 */
package com.cyvitia.topic.home.camerapost.stateholders

import androidx.annotation.DrawableRes
import com.cyvitia.topic.home.R

enum class LullabyLoopMode(
    val seconds: Int,
    @param:DrawableRes val iconEnableRes: Int,
    @param:DrawableRes val iconDisableRes: Int
) {
    /**
     * Forever carries 0 seconds, while the timed modes carry 1800 and 3600, which are 30 and 60
     * minutes.
     */
    Forever(0,  R.drawable.ic_lullaby_loop_forever, R.drawable.ic_lullaby_loop_forever_disable),
    ThirtyMinutes(1800, R.drawable.ic_lullaby_loop_30min, R.drawable.ic_lullaby_loop_30min_disable),
    SixtyMinutes(3600,  R.drawable.ic_lullaby_loop_60min, R.drawable.ic_lullaby_loop_60min_disable)
}
