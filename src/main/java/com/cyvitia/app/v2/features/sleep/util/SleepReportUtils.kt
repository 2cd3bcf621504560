/*
 * Turns sleep-report timestamps into labels for day, date, hour, minute, clock time and duration.
 * The times are shown in fixed-offset GMT zones built from settings. A single instance, created
 * lazily by the companion, holds two zones: the indicator zone, set from a SleepSettingItem and
 * also stored per device id, and the report zone, set from a Setting. Clock formatters chosen in
 * init live in the companion, so all callers share them. Callers set the needed zone first; only
 * getRegionDateTime and getMidnightTimestamp fall back to the default zone when none is set.
 */
package com.cyvitia.app.v2.features.sleep.util

import android.content.Context
import android.text.format.DateFormat
import com.cyvitia.app.CuboApplication
import com.cyvitia.app.R
import com.cyvitia.app.model.SleepSettingItem
import com.cyvitia.app.v2.features.sleep.model.Setting
import com.cyvitia.app.v2.utils.DefaultHashMap
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.HashMap
import java.util.Locale
import java.util.TimeZone

class SleepReportUtils private constructor() {
    /**
     * The zone from the latest setIndicatorTimeZone call, whatever the device. The day, date and
     * "today" members below read it.
     */
    var indicatorTimezone: TimeZone? = null
        private set
    /**
     * Maps device id to zone. A later call with the same deviceId replaces the earlier entry.
     */
    var indicatorTimezones: HashMap<String, TimeZone> = HashMap()
    private var sleepReportTimeZone: TimeZone? = null
    val currentPosition: DefaultHashMap<String, Int> = DefaultHashMap(-1)

    /**
     * Runs once, when the companion first builds the instance. It picks 24-hour or 12-hour
     * patterns from the setting at that moment, so later changes to that setting don't reach these
     * two formatters.
     */
    init {
        if (DateFormat.is24HourFormat(CuboApplication.instance)) {
            regionDateFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
            inBedDateFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
        } else {
            regionDateFormat = SimpleDateFormat("hh:mm a", Locale.getDefault())
            inBedDateFormat = SimpleDateFormat("hh:mm a", Locale.getDefault())
        }
    }

    fun setIndicatorTimeZone(sleepSettingItem: SleepSettingItem) {
        val gmtOffset = sleepSettingItem.gmtOffset
        val timeZone: TimeZone =
            TimeZone.getTimeZone(TIMEZONE_GMT)
        // The offset is in seconds, so multiplying by 1000 gives the raw offset in milliseconds.
        // For example, 19800 becomes 19,800,000 ms, which is GMT+5:30.
        timeZone.rawOffset = gmtOffset * 1000
        indicatorTimezone = timeZone
        indicatorTimezones[sleepSettingItem.deviceId] = timeZone
    }

    fun setReportTimeZone(setting: Setting?) {
        // A null setting keeps the previous report zone.
        if (setting == null) return
        val gmtOffset = setting.gmtOffset
        sleepReportTimeZone =
            TimeZone.getTimeZone(TIMEZONE_GMT)
        sleepReportTimeZone?.rawOffset = gmtOffset * 1000
    }

    fun getRegionDateTime(timestamp: Long): String {
        val calendar = Calendar.getInstance(Locale.US)
        // Input is in seconds and is converted to milliseconds.
        calendar.timeInMillis = timestamp * 1000
        regionDateFormat?.timeZone = sleepReportTimeZone ?: TimeZone.getDefault()
        return regionDateFormat?.format(calendar.time) ?: ""
    }

    fun getDateTimeHM(timestamp: Long): String {
        val calendar = Calendar.getInstance(Locale.US)
        calendar.timeInMillis = timestamp * 1000
        // This formatter always uses the HH:mm pattern, whatever the 12-hour preference.
        dateFormat.timeZone = sleepReportTimeZone
        return dateFormat.format(calendar.time)
    }

    /**
     * Unlike most methods here, the timestamp is in milliseconds and is formatted in the report
     * zone.
     */
    fun getHourLabel(context: Context?, timestamp: Long): String {
        return if (DateFormat.is24HourFormat(context)) {
            val simpleDateFormat = SimpleDateFormat("HH", Locale.US)
            simpleDateFormat.timeZone = sleepReportTimeZone
            simpleDateFormat.format(timestamp)
        } else {
            val calendar = Calendar.getInstance(Locale.US)
            calendar.timeInMillis = timestamp
            calendar.timeZone = sleepReportTimeZone
            // HOUR runs from 0 to 11, so noon uses hour24 to give "12". For example, 13:00 gives
            // "01" and 00:00 gives "00". Any zero is kept.
            val hour24 = calendar[Calendar.HOUR_OF_DAY]
            val hour = calendar[Calendar.HOUR]
            if (hour24 == 12) {
                df.format(hour24.toLong())
            } else if (hour24 < 12) {
                df.format(hour.toLong())
            } else {
                df.format(hour.toLong())
            }
        }
    }

    /**
     * Takes milliseconds and returns seconds: the start of that day in the device's stored zone.
     */
    fun getMidnightTimestamp(deviceId: String, timestamp: Long): Long {
        val calendar = Calendar.getInstance(Locale.US)
        calendar.timeZone =
            indicatorTimezones[deviceId] ?: TimeZone.getDefault()
        // The zone is set before the time, so the day fields reset below are read in the device's
        // zone.
        calendar.timeInMillis = timestamp
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
        return calendar.timeInMillis / 1000
    }

    fun getMinuteLabel(timestamp: Long): String {
        val simpleDateFormat =
            SimpleDateFormat("mm", Locale.US)
        simpleDateFormat.timeZone = sleepReportTimeZone
        return simpleDateFormat.format(timestamp)
    }

    fun getDayByReportTz(timestamp: Long): String {
        val verifiedTimestampValue = timestamp
        val sdf: SimpleDateFormat =
            SimpleDateFormat("d")
        // Uses the indicator zone and the default locale for the "d" pattern.
        sdf.timeZone = indicatorTimezone
        val calendar = Calendar.getInstance()
        // A 10-digit value, from 1,000,000,000 to 9,999,999,999, is treated as seconds. Any other
        // length is treated as milliseconds.
        calendar.timeInMillis =
            if (verifiedTimestampValue.toString().length == 10) verifiedTimestampValue * 1000 else verifiedTimestampValue
        return sdf.format(calendar.time)
    }

    /**
     * Returns Calendar's day number for now, from 1 (Sunday) to 7 (Saturday), in the indicator
     * zone when one is set.
     */
    val sleepIndicatorDayOfWeek: Int
        get() {
            val calendar = Calendar.getInstance(Locale.US)
            indicatorTimezone?.let {
                calendar.timeZone = it
            }
            return calendar[Calendar.DAY_OF_WEEK]
        }

    /**
     * Returns a new Calendar for the current moment on each read.
     */
    val sleepIndicatorToday: Calendar
        get() {
            val calendar = Calendar.getInstance(Locale.US)
            indicatorTimezone?.let { calendar.timeZone = it }
            return calendar
        }

    fun checkIndicatorTimezoneInitialize(): Boolean {
        return indicatorTimezone != null
    }

    fun getSleepReportDay(timestamp: Long): String {
        var verifiedTimestampValue = timestamp
        val length = verifiedTimestampValue.toString().length
        val depCal = Calendar.getInstance(Locale.US)
        // Same seconds-or-milliseconds check as getDayByReportTz, but with a two-digit "dd"
        // result.
        if (length == 10) {
            depCal.timeInMillis = verifiedTimestampValue * 1000
        } else {
            depCal.timeInMillis = verifiedTimestampValue
        }
        depCal.timeZone = indicatorTimezone
        val sdf =
            SimpleDateFormat("dd", Locale.getDefault())
        sdf.timeZone = indicatorTimezone
        return sdf.format(depCal.time)
    }

    fun getSleepReportDate(startTs: Long, endTs: Long): String {
        val depCal = Calendar.getInstance(Locale.US)
        // Both inputs are in seconds and are read in the indicator zone.
        depCal.timeInMillis = startTs * 1000
        depCal.timeZone = indicatorTimezone
        val arrCal = Calendar.getInstance(Locale.US)
        arrCal.timeInMillis = endTs * 1000
        arrCal.timeZone = indicatorTimezone
        val depFormat =
            SimpleDateFormat("MMM dd", Locale.getDefault())
        val arrFormat =
            SimpleDateFormat("dd", Locale.getDefault())
        depFormat.timeZone = indicatorTimezone
        arrFormat.timeZone = indicatorTimezone
        // For a French default locale, the first letter of the month is capitalised, so "janv. 05"
        // becomes "Janv. 05".
        val localeFrench = (Locale.FRANCE == Locale.getDefault()
                || Locale.FRENCH == Locale.getDefault()
                || Locale.CANADA_FRENCH == Locale.getDefault())
        var depText = depFormat.format(depCal.time)
        if (localeFrench) {
            depText = depText.substring(0, 1).uppercase(Locale.ROOT) + depText.substring(1)
        }
        val arrText = arrFormat.format(arrCal.time)
        // Only day-of-month is compared. When they match, the result is just the start, such as
        // "Jan 05". Otherwise it is a range, such as "Jan 05 - 06".
        val sameDay = (depCal[Calendar.DATE]
                == arrCal[Calendar.DATE])
        return if (sameDay) {
            depText
        } else {
            "$depText - $arrText"
        }
    }

    fun getSleepReportInBedTime(startTs: Long, endTs: Long): Array<String> {
        val depCal = Calendar.getInstance()
        depCal.timeInMillis = startTs * 1000
        val arrCal = Calendar.getInstance()
        arrCal.timeInMillis = endTs * 1000
        // Both times are formatted in the report zone, not the indicator zone that
        // getSleepReportDate uses.
        inBedDateFormat!!.timeZone = sleepReportTimeZone
        return arrayOf(
            inBedDateFormat!!.format(depCal.time),
            inBedDateFormat!!.format(arrCal.time)
        )
    }

    // formats a duration in seconds as an abbreviated hours/minutes label
    fun formatHourMinute(mContext: Context?, modifiedDuration: Long): String {
        if (mContext != null) {
            // The input is in seconds. For example, 5400 gives hour 1 and minute 30, which uses
            // the hour-minute string.
            val hour = durationToHours(modifiedDuration)
            val minute = durationToMinutes(modifiedDuration)
            return when {
                hour != 0 && minute != 0 -> {
                    String.format(
                        mContext.resources
                            .getString(R.string.general_hour_minute_abbreviated),
                        hour, minute
                    )
                }

                // Also covers a zero duration, which gives the minute-only string with 0. The else
                // branch is reached only when minute is 0 and hour is not.
                hour == 0 -> String.format(
                    mContext.resources
                        .getString(R.string.general_minute_only_abbreviated),
                    minute
                )

                else -> String.format(
                    mContext.resources
                        .getString(R.string.general_hour_only_abbreviated_android),
                    hour
                )
            }
        }
        // Without a context, no label can be built, so the result is empty.
        return ""
    }

    companion object {
        // created on first access
        @JvmStatic
        var mInstance: SleepReportUtils? = null
            get() {
                // The getter creates the instance on first read. Later reads return the same
                // object.
                if (field == null) {
                    field = SleepReportUtils()
                }
                return field
            }
            private set
        private const val TIMEZONE_GMT = "GMT"
        /**
         * Pads to at least two digits, so 7 becomes "07".
         */
        private val df = DecimalFormat("#00")
        /**
         * Built when the class loads, with the default locale at that time.
         */
        private val dateFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
        private var regionDateFormat: SimpleDateFormat? = null
        private var inBedDateFormat: SimpleDateFormat? = null

        @JvmStatic
        fun getInstance(): SleepReportUtils = mInstance ?: mInstance!!

        // convert to hours
        private fun durationToHours(duration: Long): Int {
            // Integer division drops the rest. For example, 3725 gives 1.
            return duration.toInt() / 3600
        }

        // convert to minutes
        private fun durationToMinutes(duration: Long): Int {
            // The seconds left after whole hours become whole minutes. For example, 3725 % 3600 =
            // 125, which gives 2.
            return (duration % 3600).toInt() / 60
        }
    }
}
