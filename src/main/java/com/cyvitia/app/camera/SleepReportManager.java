/*
 * Holds, per device id, the sleep report setting and the last accepted sleep item, in one shared
 * instance from getInstance. Settings are stored or replaced with updateReportSetting and read
 * with getReportSetting or checkReportSettingExists. checksSleepItemNewerAndUpdate compares an
 * incoming item with the stored one by modified time and keeps the incoming item only when it is
 * newer.
 */
package com.cyvitia.app.camera;

import com.cyvitia.app.model.SleepSettingItem;
import com.cyvitia.app.util.CBTimeUtils;
import com.cyvitia.app.v2.model.SleepItem;
import com.cyvitia.app.v2.utils.DefaultHashMap;

import java.util.concurrent.ConcurrentHashMap;

public class SleepReportManager {
    private static SleepReportManager instance;
    private ConcurrentHashMap<String, SleepSettingItem> reportSettingMap = new ConcurrentHashMap<>();
    private DefaultHashMap<String, SleepItem> reportLastItemMap = new DefaultHashMap<>(new SleepItem());

    public static synchronized SleepReportManager getInstance() {
        if (instance == null) {
            instance = new SleepReportManager();
        }

        return instance;
    }

    /**
     * Compares modified timestamps. If the old item has no time, the new item wins; if the new
     * item has no time, it loses; equal times count as not newer. Example: old 1000 and new 1000
     * gives false, while new 1001 gives true. Any exception, including one from a null old item,
     * counts as newer.
     */
    private boolean isSleepItemNewer(SleepItem old, SleepItem newItem) {
        try {
            if (old.getModified() == null) {
                return true;
            }

            if (newItem.getModified() == null) {
                return false;
            }

            double oldUnix = CBTimeUtils.getUTCTimestamp(old.getModified());
            double newUnix = CBTimeUtils.getUTCTimestamp(newItem.getModified());

            return oldUnix >= newUnix ? false : true;
        } catch (Exception e) {
            return true;
        }
    }

    private void updateReportLastItem(String deviceId, SleepItem item) {
        reportLastItemMap.put(deviceId, item);
    }

    public boolean checkReportSettingExists(String deviceId) {
        if (!reportSettingMap.isEmpty()) {
            if (getReportSetting(deviceId) != null) {
                return true;
            }

            return false;
        }

        return false;
    }

    /**
     * Returns true and stores newItem when it is newer than the stored item for the device.
     * Otherwise the stored item is kept and false is returned.
     */
    public boolean checksSleepItemNewerAndUpdate(String deviceId, SleepItem newItem) {
        SleepItem lastItem = reportLastItemMap.get(deviceId);
        if (isSleepItemNewer(lastItem, newItem)) {
            updateReportLastItem(deviceId, newItem);
            return true;
        }

        return false;
    }

    public SleepSettingItem getReportSetting(String deviceId) {
        if (reportSettingMap == null || (reportSettingMap.size() <= 0 || !reportSettingMap.containsKey(deviceId))) {
            return null;
        }
        return reportSettingMap.get(deviceId);
    }

    public void removeAllReportSetting() {
        if (reportSettingMap.size() > 0) {
            reportSettingMap.clear();
        }
    }

    public void removeReportSetting(String deviceId) {
        if (reportSettingMap.size() > 0) {
            reportSettingMap.remove(deviceId);
        }
    }

    public void updateReportSetting(final SleepSettingItem item) {
        if (item == null) {
            return;
        }
        // Keyed by the item's own device id, so a later setting for the same device replaces the
        // earlier one.
        reportSettingMap.put(item.getDeviceId(), item);
    }
}
