/*
 * Sends in-app local broadcasts asking listeners to refresh badge counts. Both senders use the
 * same action string and tell the badge kind apart by the ordinal of BadgeType, so reordering the
 * enum constants changes the values receivers get.
 */
package com.cyvitia.app.util;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class BadgeUtils {
    public static final String INTENT_BADGE_TYPE = "badge_type";
    public static final String INTENT_BADGE_COUNT = "badge_count";

    public static void broadcastSupportBadgeCount(Context context, int count) {
        Intent intent = new Intent("com.cyvitia.UPDATE_BADGE_COUNT");
        intent.putExtra(INTENT_BADGE_TYPE, BadgeType.SUPPORT.ordinal());
        intent.putExtra(INTENT_BADGE_COUNT, count);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * This broadcast carries no count extra, only the badge kind.
     */
    public static void broadcastFirmwareUpdateBadgeCount(Context context) {
        Intent intent = new Intent("com.cyvitia.UPDATE_BADGE_COUNT");
        intent.putExtra(INTENT_BADGE_TYPE, BadgeType.FW_UPDATE.ordinal());
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public enum BadgeType {
        SUPPORT,
        FW_UPDATE;
    }
}
