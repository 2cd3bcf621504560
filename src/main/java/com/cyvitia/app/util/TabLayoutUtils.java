package com.cyvitia.app.util;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.tabs.TabLayout;

/**
 * Keeps a tab layout from taking another tap until a short time has passed.
 */
public class TabLayoutUtils {

    /**
     * Makes every tab of the layout unclickable, and clickable again after the given time.
     */
    public static void debounceTabLayout(long delayMillis, TabLayout tabLayout) {
        if (tabLayout == null || tabLayout.getChildCount() == 0) {
            return;
        }
        ViewGroup tabStrip = (ViewGroup) tabLayout.getChildAt(0);
        setTabsClickable(tabStrip, false);
        tabLayout.postDelayed(() -> setTabsClickable(tabStrip, true), delayMillis);
    }

    private static void setTabsClickable(ViewGroup tabStrip, boolean clickable) {
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            View tab = tabStrip.getChildAt(i);
            tab.setClickable(clickable);
            tab.setEnabled(clickable);
        }
    }
}
