/*
 * ScrollView over-scroll adapter that never reports reaching the end, so bottom over-scroll never
 * starts.
 */
package com.cyvitia.app.feature.setting

import android.widget.ScrollView
import me.everything.android.ui.overscroll.adapters.ScrollViewOverScrollDecorAdapter

class ItemSettingsRecyclerViewDecor(view: ScrollView)
	: ScrollViewOverScrollDecorAdapter(view) {

	override fun isInAbsoluteEnd(): Boolean {
		return false
	}
}
