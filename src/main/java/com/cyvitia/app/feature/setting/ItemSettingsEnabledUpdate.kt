/*
 * When invoked, gives one settings row its enabled or disabled look: alpha 1 or 0.6, the row's
 * enabled flag, and main or disabled text color.
 */
package com.cyvitia.app.feature.setting

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.cyvitia.app.R
import com.cyvitia.app.v2.utils.ResourcesUtils

internal  class ItemSettingsEnabledUpdate (
		private val  layout: ConstraintLayout,
		private val  enabled: Boolean,
		private val  fragment: ItemSettingsFragment)
	: () -> Unit {
	override fun invoke() {
		layout.alpha = if (enabled) 1f else 0.6f
		layout.isEnabled = enabled
		// Only direct children are checked, so TextViews inside nested layouts keep their color.
		for (i in 0 until layout.childCount) {
			val v = layout.getChildAt(i)
			if (v is TextView) v.setTextColor(if (enabled) ResourcesUtils.getColor(fragment.baseActivity, R.color.colorMainDarkText)
			else ResourcesUtils.getColor(fragment.baseActivity, R.color.colorDisabledDarkText))
		}
	}
}
