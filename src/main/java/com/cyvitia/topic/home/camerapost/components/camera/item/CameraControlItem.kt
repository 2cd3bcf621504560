/*
 * Pairs each camera control action with the drawable resource that is painted as its icon.
 */
package com.cyvitia.topic.home.camerapost.components.camera.item

import androidx.annotation.DrawableRes
import com.cyvitia.topic.home.R

/**
 * LightOff and LightOn are separate constants, each with its own icon.
 */
enum class CameraControlItem(@DrawableRes val iconRes: Int) {
    Video(R.drawable.ic_camera_ctrl_item_video),
    LightOff(R.drawable.ic_camera_ctrl_item_light_off),
    LightOn(R.drawable.ic_camera_ctrl_item_light_on),
    Photo(R.drawable.ic_camera_ctrl_item_photo),
    Talk(R.drawable.ic_camera_ctrl_item_talk),
    More(R.drawable.ic_camera_ctrl_item_more)
}
