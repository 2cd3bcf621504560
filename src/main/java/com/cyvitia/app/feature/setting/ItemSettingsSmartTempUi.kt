/*
 * When invoked, shows the smart temperature settings and hides the add prompt if enabled, or the
 * reverse, so exactly one of the two is visible.
 */
package com.cyvitia.app.feature.setting

import android.view.View

internal  class ItemSettingsSmartTempUi (
		private val  enabled: Boolean,
		private val  fragment: ItemSettingsFragment)
	: () -> Unit {
	override fun invoke() {
		if (enabled) {
			fragment.llAddSmartTemp.visibility = View.GONE
			fragment.llSmartTempSettings.visibility = View.VISIBLE
		} else {
			fragment.llAddSmartTemp.visibility = View.VISIBLE
			fragment.llSmartTempSettings.visibility = View.GONE
		}
	}
}
