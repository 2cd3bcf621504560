/*
 * Singleton no-argument callback; invoking it has no effect.
 */
package com.cyvitia.app.feature.setting

internal object ItemSettingsTemperatureUnitSelected : () -> Unit {
	override fun invoke() {
	}
}
