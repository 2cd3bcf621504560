/*
 * Builds the pages of a weekly sleep report pager for one device. Each page is a
 * WeekReportFragment holding seven SleepAwakeBar objects keyed by day of week. The weeks are built
 * backward from today in the time zone of the device's saved report setting, and a bar within the
 * report range gets the first sleep item whose date matches. Pages are built newest first, and
 * getItem and getBarList reverse the position, so the last pager page is the current week. Without
 * a saved setting the adapter has no pages.
 */
package com.cyvitia.app.feature.sleep;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.cyvitia.app.camera.SleepReportManager;
import com.cyvitia.app.feature.sleep.widget.SleepAwakeBar;
import com.cyvitia.app.feature.sleep.widget.SleepOverviewLayout;
import com.cyvitia.app.model.SleepSettingItem;
import com.cyvitia.app.util.CBTimeUtils;
import com.cyvitia.app.util.PermissionUtils;
import com.cyvitia.app.v2.features.sleep.util.SleepReportUtils;
import com.cyvitia.app.v2.model.SleepItem;
import com.cyvitia.app.v2.utils.ServiceUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class WeekReportAdapter extends FragmentStatePagerAdapter {
    /**
     * Index 0 is the current week; weekBars holds the same weeks' bar maps at the same indexes.
     */
    private List<WeekReportFragment> fragments = new ArrayList<>();
    private final List<Map<Integer, SleepAwakeBar>> weekBars = new ArrayList<>();
    public static final int SMART_TEMP_REPORT_COUNT = 90;
    public static final int PREMIUM_REPORT_COUNT = 30;

    public WeekReportAdapter(@NonNull FragmentManager fm, Context context, String deviceId, List<SleepItem> sleepItemList, int tabPage, DayReportListener listener) {
        // Only the page on screen is moved to the resumed state.
        super(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);

        SleepSettingItem item = SleepReportManager.getInstance().getReportSetting(deviceId);
        if (item == null) {
            return;
        }

        // Both calendars use the indicator time zone, so the date comparisons below agree.
        SleepReportUtils.getInstance().setIndicatorTimeZone(item);
        Calendar calendar = Calendar.getInstance(Locale.US);
        Calendar cal2 = Calendar.getInstance(Locale.US);
        calendar.setTimeZone(SleepReportUtils.getInstance().getIndicatorTimezone());
        cal2.setTimeZone(SleepReportUtils.getInstance().getIndicatorTimezone());

        // days back from today for which sleep items are shown
        int reportDayCount = SMART_TEMP_REPORT_COUNT;
        int firstWeekCount = SleepReportUtils.getInstance().getSleepIndicatorDayOfWeek();
        // Example: if firstWeekCount is 3, (90 - 3) / 7.0 is about 12.4, rounded up to 13, and
        // adding one gives 14 weeks.
        int weekCount = (int) Math.ceil((SMART_TEMP_REPORT_COUNT - firstWeekCount) / 7.0) + 1;
        Calendar todayCalendar = SleepReportUtils.getInstance().getSleepIndicatorToday();

        if (PermissionUtils.showSleepReportVisibility(deviceId)
                && ServiceUtils.getInstance().isUltimateServiceState(deviceId)
                && sleepItemList.size() > 0) {
            // 找到sleep list里最后的一个
            SleepItem lastItem = sleepItemList.get(sleepItemList.size() - 1);
            // Counts the days from today back to the last list item's creation time, converted by
            // getLocalTimestampFromUTC and scaled from seconds to milliseconds, plus one.
            Long dayCount = CBTimeUtils.daysBetween(todayCalendar.getTimeInMillis(), CBTimeUtils.getLocalTimestampFromUTC(lastItem.getCreated()) * 1000L) + 1; // 离当前是多久
            // Example: dayCount 100 gives 100 / 7 + 1 = 15 weeks, and reportDayCount becomes 100.
            // dayCount 40 is below 90, so the week count for the full 90 days is kept.
            weekCount = (int) (dayCount / 7) + 1; // 整除的部分去算
            if (dayCount < SMART_TEMP_REPORT_COUNT) {
                weekCount = (int) Math.ceil((SMART_TEMP_REPORT_COUNT - firstWeekCount) / 7.0) + 1;
            }
            if (dayCount >= SMART_TEMP_REPORT_COUNT) {
                reportDayCount = dayCount.intValue();
            }
        }

        // The calendar is not reset between weeks, so each page continues from where the previous
        // one stopped.
        for (int i = 0; i < weekCount; i++) {
            Map<Integer, SleepAwakeBar> sleepAwakeBarMap = new HashMap<>();
            for (int j = 7; j >= 1; j--) {
                // Moves within the calendar's current week, which starts on Sunday in Locale.US.
                // After Sunday (j = 1) the decrement lands on the Saturday before, so the next
                // page covers the previous week.
                calendar.set(Calendar.DAY_OF_WEEK, j);

                SleepAwakeBar sleepAwakeBar = new SleepAwakeBar(context);
                sleepAwakeBar.setTimestamp(calendar.getTimeInMillis());
                sleepAwakeBar.setDay(String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)));
                sleepAwakeBar.setSleepAwakeRatio(0, 0, null);

                if (CBTimeUtils.daysBetween(todayCalendar.getTimeInMillis(), calendar.getTimeInMillis()) < reportDayCount
                        && PermissionUtils.showSleepReportVisibility(deviceId)) {
                    for (SleepItem item1 : sleepItemList) {
                        if (item1 != null) {
                            // 找到对应的时间
                            cal2.setTimeInMillis(item1.getTimestamp() * 1000L);
                            // Only the first item on the same date is used; the break skips any
                            // later ones.
                            if (CBTimeUtils.isDateSame(calendar, cal2)) {
                                if (!sleepAwakeBar.hasSleepItem()) {
                                    sleepAwakeBar.setSleepItem(item1);
                                }
                                break;
                            }
                        }
                    }
                }

                // Keys run from Calendar.SUNDAY (1) to Calendar.SATURDAY (7).
                sleepAwakeBarMap.put(calendar.get(Calendar.DAY_OF_WEEK), sleepAwakeBar);

                // 递减这一天
                calendar.add(Calendar.DAY_OF_MONTH, -1);
            }

            // The flag compares i, the newest-first index, with tabPage, not with the rotated
            // pager position.
            WeekReportFragment todayFragment = WeekReportFragment.newInstance(deviceId, sleepAwakeBarMap, listener, (i == tabPage) ? true : false);
            fragments.add(todayFragment);
            weekBars.add(sleepAwakeBarMap);
        }
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        int newPos = rotatePosition(position);

        return  fragments.get(newPos);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes the pager rebuild every page on notifyDataSetChanged.
        return POSITION_NONE;
    }

    /**
     * Example: with 14 weeks, pager position 13 maps to index 0, the current week, and position 0
     * maps to index 13, the oldest.
     */
    public int rotatePosition(int position) {
        return getCount()-1 - position;
    }

    /**
     * The bars that hold a sleep item in the week shown at the pager position.
     */
    public List<SleepAwakeBar> getBarList(int position) {
        List<SleepAwakeBar> bars = new ArrayList<>();
        // Values come in HashMap order, which is not defined by day.
        for (SleepAwakeBar bar : weekBars.get(rotatePosition(position)).values()) {
            if (bar.hasSleepItem()) {
                bars.add(bar);
            }
        }
        return bars;
    }

    public interface DayReportListener {
        void onSelected(SleepAwakeBar sleepAwakeBar, SleepOverviewLayout.ReportState state);
    }
}
