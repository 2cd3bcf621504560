/*
 * Drops repeat clicks on the same view that arrive within a minimum interval of that view's
 * previous click, and passes only the remaining clicks to the subclass's onDebouncedClick.
 */
package com.cyvitia.app.base;

import android.os.SystemClock;
import android.view.View;

import java.util.Map;
import java.util.WeakHashMap;

public abstract class DebouncedOnClickListener implements View.OnClickListener {

    private final long minimumIntervalMillis;
    /**
     * Holds the last click time per view, weakly keyed so that a discarded view can still be
     * garbage-collected.
     */
    private Map<View, Long> lastClickMap;

    public DebouncedOnClickListener(long minimumIntervalMillis) {
        this.minimumIntervalMillis = minimumIntervalMillis;
        this.lastClickMap = new WeakHashMap<>();
    }

    public abstract void onDebouncedClick(View v);

    @Override
    public void onClick(View clickedView) {
        Long previousClickTimestamp = lastClickMap.get(clickedView);
        long currentTimestamp = SystemClock.uptimeMillis();
        // The stamp is stored before the check, even for dropped clicks, so steady tapping stays
        // suppressed. For example, with 500 ms, clicks at 0, 300 and 700 fire only at 0, since 700
        // is only 400 after 300.
        lastClickMap.put(clickedView, currentTimestamp);
        if (previousClickTimestamp == null || (Math.abs(currentTimestamp - previousClickTimestamp) > minimumIntervalMillis)) {
            onDebouncedClick(clickedView);
        }
    }
}
