/*
 * When invoked, builds and sends one tracking event with a two-thumb slider's range and the
 * device's id and tag.
 */
package com.cyvitia.app.feature.setting

import com.cyvitia.app.camera.CameraManager
import com.cyvitia.app.tracking.Track
import com.cyvitia.app.tracking.TrackingManager
import io.apptik.widget.MultiSlider

internal class ItemSettingsRangeSettingTrack
(
		private val type: Int,
		private val unit: String,
		private val slider: MultiSlider,
		private val fragment: ItemSettingsFragment
) : () -> Unit {
	override operator fun invoke() {
		val track = Track()

		// 0: temperature, 1: humidity
		when (type) {
			// Only temperature records the unit; a type other than 0 or 1 leaves the name unset.
			0 -> {
				track.name = "click temperature"
				track.put("unit", unit)
			}
			1 -> track.name = "click humidity"
		}

		// Thumbs at 18 and 26 give "(18,26)"; the slider needs at least two thumbs.
		track.put("range", "(" + slider.getThumb(0).value + "," + slider.getThumb(1).value + ")")
		track.put("device_id", fragment.deviceId)
		track.put("device_tag", CameraManager.getInstance().getDeviceTag(fragment.deviceId))
		TrackingManager.trackAction(track)
	}
}
