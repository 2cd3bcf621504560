/*
 * Maps each lullaby button state to its enabled icon: Idle shows play, Playing shows stop.
 */
package com.cyvitia.topic.home.camerapost.stateholders

import androidx.annotation.DrawableRes
import com.cyvitia.topic.home.R

enum class LullabyButtonStatus(@DrawableRes val enableIconRes: Int) {
    Idle(R.drawable.ic_lullaby_btn_play_enable),
    Playing(R.drawable.ic_lullaby_btn_stop_enable)
}
