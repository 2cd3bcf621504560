package com.cyvitia.app.v2.utils

import android.content.Context
import com.cyvitia.app.util.CommonUtil
import java.util.TimeZone

object LocaleUtils {
    /**
     * The phone's time zone id, such as "America/Chicago".
     */
    fun getLocaleByTimezone(): String = TimeZone.getDefault().id

    /**
     * The camera's name for the phone's time zone, taken from the app's time zone list; "NA" when
     * the list has no entry for it.
     */
    fun getTimezoneMapping(context: Context): String =
        CommonUtil.getDefaultTimezoneItem(context)?.name ?: "NA"
}
