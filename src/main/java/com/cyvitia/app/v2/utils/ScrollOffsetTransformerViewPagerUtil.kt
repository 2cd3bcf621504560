/*
 * Shifts each page horizontally against its scroll position for a parallax effect and hides pages
 * more than one page from the centre. For example, a description page at position 0.5 gets
 * translationX -75.
 */
package com.cyvitia.app.v2.utils

import android.view.View
import androidx.viewpager.widget.ViewPager

class ScrollOffsetTransformerViewPagerUtil(val type: ViewPagerType = ViewPagerType.TYPE_IAP_DESCRIPTION) : ViewPager.PageTransformer {

    override fun transformPage(view: View, position: Float) {
        when (type) {
            // Types other than the two matched here keep whatever translation they already had.
            ViewPagerType.TYPE_IAP_DESCRIPTION -> view.translationX = -150 * position
            ViewPagerType.TYPE_IAP_FEATURE -> view.translationX = -350 * position
            else -> {}
        }

        when {
            position < -1 -> view.alpha = 0f
            position <= 1 -> view.alpha = 1f
            else -> view.alpha = 0f
        }

    }
}
