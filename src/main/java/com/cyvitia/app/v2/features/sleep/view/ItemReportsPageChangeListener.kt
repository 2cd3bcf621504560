/*
 * Keeps the week-report pager and the fragment in step on each page selection. It stores the
 * chosen week index per device, restarts the selection tracking timer, and tells the week fragment
 * it is selected. It also limits swiping at either end of the pager.
 */
package com.cyvitia.app.v2.features.sleep.view

import androidx.viewpager.widget.ViewPager.OnPageChangeListener

import com.cyvitia.app.feature.sleep.WeekReportFragment
import com.cyvitia.app.widget.CustomViewPager
import com.cyvitia.app.widget.CustomViewPager.SwipeDirection

class ItemReportsPageChangeListener(
    private val fragment: ItemReportsFragment,
    private val pager: CustomViewPager
) : OnPageChangeListener {

  override fun onPageScrolled(
      position: Int,
      positionOffset: Float,
      positionOffsetPixels: Int
  ) {
    // do nothing
  }

  override fun onPageSelected(position: Int) {
    // The stored index counts from the opposite end of the pager: with 5 pages, position 0 saves 4
    // and position 4 saves 0. Nothing runs while the adapter is null.
    fragment.weekReportAdapter?.let { pagerAdapter ->
      fragment.sleepViewModel.getSelectedWeekPageIndex()
          .put(fragment.deviceId, pagerAdapter.count - 1 - position)
      fragment.startSelectedWeekTrackingTimer()

      val innerFragment = pagerAdapter.getItem(position)
      (innerFragment as WeekReportFragment).setSelection()

      // Restrict swipe direction on first and last page
      if (position == pagerAdapter.count - 1) {
        pager.allowedSwipeDirection = SwipeDirection.left
      } else if (position == 0) {
        pager.allowedSwipeDirection = SwipeDirection.right
      } else {
        pager.allowedSwipeDirection = SwipeDirection.all
      }
    }
  }

  override fun onPageScrollStateChanged(state: Int) {
    // do nothing
  }
}
