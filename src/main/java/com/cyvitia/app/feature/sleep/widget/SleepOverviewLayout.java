/*
 * Shows a week of sleep bars, one SleepAwakeBar per weekday, keyed 1 for Sunday through 7 for
 * Saturday, and reports which one the user picks. initDefaultSleepAwakeBars must run first, since
 * it inflates the bars and fills the key map that every other method reads. updateItems then
 * copies per-day data onto those bars and stores the device id and listener. A click or
 * setCurrentReportDate marks a bar selected, writes its key into the per-device position map in
 * SleepReportUtils, and passes the listener that bar plus a ReportState derived from the stored
 * key, the bar's timestamp and the device's service level.
 */
package com.cyvitia.app.feature.sleep.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.cyvitia.app.R;
import com.cyvitia.app.feature.sleep.WeekReportAdapter;
import com.cyvitia.app.util.CBTimeUtils;
import com.cyvitia.app.v2.features.sleep.model.Content;
import com.cyvitia.app.v2.features.sleep.util.SleepReportUtils;
import com.cyvitia.app.v2.utils.ServiceUtils;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class SleepOverviewLayout extends LinearLayout {

    private Context context;
    private SleepAwakeBar sunSleepAwakeBar;
    private SleepAwakeBar monSleepAwakeBar;
    private SleepAwakeBar tueSleepAwakeBar;
    private SleepAwakeBar wedSleepAwakeBar;
    private SleepAwakeBar thuSleepAwakeBar;
    private SleepAwakeBar friSleepAwakeBar;
    private SleepAwakeBar satSleepAwakeBar;
    /**
     * The bar last marked selected, kept so the next selection can clear it; null until the first
     * selection.
     */
    private SleepAwakeBar currentSleepAwakeBar;
    /**
     * Empty until initDefaultSleepAwakeBars fills keys 1 to 7, so lookups before that return null.
     */
    private Map<Integer, SleepAwakeBar> sleepAwakeBars = new HashMap<>();
    /**
     * Null until updateItems runs; while null, clicks and setCurrentReportDate neither select a
     * bar nor notify anyone.
     */
    private WeekReportAdapter.DayReportListener listener;
    /**
     * Key for the stored selected position and for the service-level checks.
     */
    private String deviceId;

    public SleepOverviewLayout(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public SleepOverviewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public SleepOverviewLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    /**
     * Does nothing, so a new layout has no bars until initDefaultSleepAwakeBars is called.
     */
    private void init() {
    }

    public void initDefaultSleepAwakeBars() {
        // With this as root, inflate attaches the XML views here and returns this layout, so the
        // lookups below search its children.
        LinearLayout view = (LinearLayout) inflate(context, R.layout.view_sleep_overview_layout, this);
        LinearLayout llIndicators = (LinearLayout) view.findViewById(R.id.sleep_report_indicators_layout);
        sunSleepAwakeBar = view.findViewById(R.id.sleep_awake_bar_sun);
        monSleepAwakeBar = view.findViewById(R.id.sleep_awake_bar_mon);
        tueSleepAwakeBar = view.findViewById(R.id.sleep_awake_bar_tue);
        wedSleepAwakeBar = view.findViewById(R.id.sleep_awake_bar_wed);
        thuSleepAwakeBar = view.findViewById(R.id.sleep_awake_bar_thu);
        friSleepAwakeBar = view.findViewById(R.id.sleep_awake_bar_fri);
        satSleepAwakeBar = view.findViewById(R.id.sleep_awake_bar_sat);

        // Day positions: 1 = Sunday ... 7 = Saturday
        monSleepAwakeBar.setOnClickListener(v -> {
            if (listener != null) {
                // updateSelection must come first because checkReportState reads back the position
                // it stores.
                updateSelection(2, monSleepAwakeBar);
                listener.onSelected(monSleepAwakeBar, checkReportState());
            }
        });
        tueSleepAwakeBar.setOnClickListener(v -> {
            if (listener != null) {
                updateSelection(3, tueSleepAwakeBar);
                listener.onSelected(tueSleepAwakeBar, checkReportState());
            }
        });
        wedSleepAwakeBar.setOnClickListener(v -> {
            if (listener != null) {
                updateSelection(4, wedSleepAwakeBar);
                listener.onSelected(wedSleepAwakeBar, checkReportState());
            }
        });
        thuSleepAwakeBar.setOnClickListener(v -> {
            if (listener != null) {
                updateSelection(5, thuSleepAwakeBar);
                listener.onSelected(thuSleepAwakeBar, checkReportState());
            }
        });
        friSleepAwakeBar.setOnClickListener(v -> {
            if (listener != null) {
                updateSelection(6, friSleepAwakeBar);
                listener.onSelected(friSleepAwakeBar, checkReportState());
            }
        });
        satSleepAwakeBar.setOnClickListener(v -> {
            if (listener != null) {
                updateSelection(7, satSleepAwakeBar);
                listener.onSelected(satSleepAwakeBar, checkReportState());
            }
        });
        sunSleepAwakeBar.setOnClickListener(v -> {
            if (listener != null) {
                updateSelection(1, sunSleepAwakeBar);
                listener.onSelected(sunSleepAwakeBar, checkReportState());
            }
        });
        sleepAwakeBars.clear();
        // Horizontal padding per bar is the row width minus twice its start padding, divided by
        // seven, then doubled; width 700 and start padding 14 give (672 / 7) * 2 = 192. getWidth
        // is 0 until the row has been laid out.
        int pad = ((llIndicators.getWidth() - llIndicators.getPaddingStart() * 2) / 7) * 2;
        sunSleepAwakeBar.setPadding(pad, 0, pad, 0);
        monSleepAwakeBar.setPadding(pad, 0, pad, 0);
        tueSleepAwakeBar.setPadding(pad, 0, pad, 0);
        wedSleepAwakeBar.setPadding(pad, 0, pad, 0);
        thuSleepAwakeBar.setPadding(pad, 0, pad, 0);
        friSleepAwakeBar.setPadding(pad, 0, pad, 0);
        satSleepAwakeBar.setPadding(pad, 0, pad, 0);

        // A disabled view does not run its click listener, so the handlers above act only once a
        // bar is enabled again.
        sunSleepAwakeBar.setEnabled(false);
        monSleepAwakeBar.setEnabled(false);
        tueSleepAwakeBar.setEnabled(false);
        wedSleepAwakeBar.setEnabled(false);
        thuSleepAwakeBar.setEnabled(false);
        friSleepAwakeBar.setEnabled(false);
        satSleepAwakeBar.setEnabled(false);

        sleepAwakeBars.put(1, sunSleepAwakeBar);
        sleepAwakeBars.put(2, monSleepAwakeBar);
        sleepAwakeBars.put(3, tueSleepAwakeBar);
        sleepAwakeBars.put(4, wedSleepAwakeBar);
        sleepAwakeBars.put(5, thuSleepAwakeBar);
        sleepAwakeBars.put(6, friSleepAwakeBar);
        sleepAwakeBars.put(7, satSleepAwakeBar);
    }

    /**
     * Selects the bar for a key from 1 to 7 as if it were tapped; an unknown key, or no listener
     * yet, changes nothing.
     */
    public void setCurrentReportDate(int position) {
        SleepAwakeBar bar = sleepAwakeBars.get(position);
        if (bar != null) {
            if (listener != null) {
                updateSelection(position, bar);
                listener.onSelected(bar, checkReportState());
            }
        }
    }

    /**
     * deviceId and listener are stored before the empty check, so they apply even when no day data
     * arrives.
     */
    public void updateItems(String deviceId, Map<Integer, SleepAwakeBar> map,
            WeekReportAdapter.DayReportListener listener) {
        this.deviceId = deviceId;
        this.listener = listener;

        if (map == null || map.size() <= 0) {
            return;
        }

        // Only keys present in both maps are updated; the incoming bars just carry values, which
        // are copied onto the displayed bars.
        for (int i = 7; i >= 1; i--) {
            SleepAwakeBar bar = sleepAwakeBars.get(i);
            SleepAwakeBar newBar = map.get(i);
            if (newBar == null || bar == null) {
                continue;
            }
            bar.setTimestamp(newBar.getTimestamp());
            bar.setDay(newBar.getDay());
            bar.setSleepAwakeRatio(newBar.getSleepRatio(), newBar.getAwakeRatio(), newBar.getContent());
            bar.setDaytimeContent(newBar.getDaytimeContent());
            bar.setDailySummaryContent(newBar.getDailySummaryContent());
            bar.setRoutineChartContent(newBar.getRoutineChartContent());
        }
    }

    /**
     * Clears the previous selection, marks the new bar and records its key for this device in the
     * shared position map.
     */
    private void updateSelection(int position, SleepAwakeBar newBar) {
        if (currentSleepAwakeBar != null) {
            currentSleepAwakeBar.setSelected(false);
        }
        newBar.setSelected(true);
        currentSleepAwakeBar = newBar;
        SleepReportUtils.getInstance().getCurrentPosition().put(deviceId, position);
    }

    private SleepAwakeBar getSleepBarData(int day) {
        SleepAwakeBar bar = sleepAwakeBars.get(day);
        if (bar != null) {
            return bar;
        }
        return null;
    }

    private Content getContent(int day) {
        SleepAwakeBar bar = sleepAwakeBars.get(day);
        if (bar != null) {
            return bar.getContent();
        }
        return null;
    }

    private Content getDaytimeContent(int day) {
        SleepAwakeBar bar = sleepAwakeBars.get(day);
        if (bar != null) {
            return bar.getDaytimeContent();
        }
        return null;
    }

    private Content getRoutineContent(int day) {
        SleepAwakeBar bar = sleepAwakeBars.get(day);
        if (bar != null) {
            return bar.getRoutineChartContent();
        }
        return null;
    }

    /**
     * A stored position of -1 or a missing bar gives NIGHT_REPORT_NOT_FOUND. Ultimate service
     * gives UNLIMITED_DAYS. Under premium, a daysBetween result of 30 or more gives OVER_30_DAYS,
     * 1 to 29 gives IN_30_DAYS, and 0 or less gives NIGHT_REPORT_NOT_FOUND.
     */
    private ReportState checkReportState() {
        SleepAwakeBar bar = sleepAwakeBars.get(SleepReportUtils.getInstance().getCurrentPosition().get(deviceId));
        int currentPosition = SleepReportUtils.getInstance().getCurrentPosition().get(deviceId);
        if (currentPosition == -1 || bar == null) {
            return ReportState.NIGHT_REPORT_NOT_FOUND;
        }

        // The reference date comes from SleepReportUtils and is compared with the timestamp that
        // updateItems copied onto the bar.
        Calendar calendar = SleepReportUtils.getInstance().getSleepIndicatorToday();
        long today = calendar.getTimeInMillis();
        long selectedReportTime = bar.getTimestamp();

        // Checked before any date test, so at this service level the report's age does not matter.
        if (ServiceUtils.getInstance().isUltimateServiceState(deviceId)) {
            return ReportState.UNLIMITED_DAYS;
        }

        if (ServiceUtils.getInstance().isPremiumServiceState(deviceId)) {
            if (CBTimeUtils.daysBetween(today, selectedReportTime) >= 30) {
                return ReportState.OVER_30_DAYS;
            }
            if (CBTimeUtils.daysBetween(today, selectedReportTime) < 30 && CBTimeUtils.daysBetween(today, selectedReportTime) > 0) {
                return ReportState.IN_30_DAYS;
            }
            return ReportState.NIGHT_REPORT_NOT_FOUND;
        }

        // Without either service, a result of 0 within one calendar day gives
        // NIGHT_REPORT_NOT_FOUND, while a result of 3, or 0 across two calendar days, gives
        // OVER_1_DAYS.
        if (CBTimeUtils.daysBetween(today, selectedReportTime) <= 0 &&
                CBTimeUtils.isSameDay(today, selectedReportTime)) {
            return ReportState.NIGHT_REPORT_NOT_FOUND;
        }
        return ReportState.OVER_1_DAYS;
    }

    /**
     * checkReportState returns only OVER_30_DAYS, IN_30_DAYS, OVER_1_DAYS, NIGHT_REPORT_NOT_FOUND
     * and UNLIMITED_DAYS; this class produces none of the others.
     */
    public enum ReportState {
        OVER_30_DAYS,
        IN_30_DAYS,
        OVER_1_DAYS,
        NIGHT_REPORT_NOT_READY,
        NIGHT_REPORT_NOT_FOUND,
        DAY_REPORT_NOT_READY,
        DAY_REPORT_NOT_FOUND,
        DAILY_SUMMARY_NOT_READY,
        UNLIMITED_DAYS,
        OUT_OF_RANGE
    }
}
