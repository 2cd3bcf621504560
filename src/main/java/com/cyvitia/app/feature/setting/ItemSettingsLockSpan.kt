/*
 * A clickable text span that logs which feature's trigger point was tapped, then hides the premium
 * hint and calls the fragment's onClickCuboAiCare.
 */
package com.cyvitia.app.feature.setting

import android.text.style.ClickableSpan
import android.view.View
import com.cyvitia.app.R
import com.cyvitia.app.tracking.TrackDefinition
import com.cyvitia.app.tracking.TrackUtil

class ItemSettingsLockSpan(private val viewId: Int, private val fragment: ItemSettingsFragment)
	: ClickableSpan() {
	override fun onClick(widget: View) {
		// Any view id other than the two listed is tracked as auto capture.
		val source = when (viewId) {
			R.id.control_sleep_safety_layout -> TrackDefinition.Source.SLEEP_SAFETY.event
			R.id.control_danger_zone_layout -> TrackDefinition.Source.DANGER_ZONE.event
			else -> TrackDefinition.Source.AUTO_CAPTURE.event
		}
		TrackUtil.trackActionClickServiceTriggerPoint(fragment.deviceId, source)
		fragment.premiumPlanHint.visibility = View.GONE
		fragment.onClickCuboAiCare(null)
	}
}
