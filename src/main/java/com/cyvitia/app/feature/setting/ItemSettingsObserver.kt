/*
 * Adapts a lambda to a LiveData Observer, passing each value straight through.
 */
package com.cyvitia.app.feature.setting

import androidx.lifecycle.Observer

internal  class ItemSettingsObserver (private val  function: (Any?) -> Unit): Observer<Any?> {
	override fun onChanged(message: Any?) {
		function(message)
	}
}
