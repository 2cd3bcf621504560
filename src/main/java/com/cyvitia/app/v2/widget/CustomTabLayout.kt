package com.cyvitia.app.v2.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import com.google.android.material.tabs.TabLayout

class CustomTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = com.google.android.material.R.attr.tabStyle,
) : TabLayout(context, attrs, defStyleAttr) {

    /**
     * Tabs share the width while every label fits; when the labels (in the current language) are
     * wider than the layout, the tabs scroll instead.
     */
    fun resize() {
        val strip = getChildAt(0) as? ViewGroup ?: return
        val unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        var needed = 0
        for (i in 0 until strip.childCount) {
            val tab = strip.getChildAt(i)
            tab.measure(unspecified, unspecified)
            needed += tab.measuredWidth
        }
        tabMode = if (width in 1 until needed) MODE_SCROLLABLE else MODE_FIXED
    }
}
