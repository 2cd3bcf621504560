/*
 * Converts between wall-clock times in the device's default zone and GMT, and formats second
 * counts as hours and minutes. Each converter builds a Date for today from the given hour and
 * minute in the source zone, then formats it with a SimpleDateFormat set to the target zone. The
 * offset applied is therefore the one in force today, daylight saving included. Results wrap
 * around midnight.
 */
package com.cyvitia.app.v2.features.lullaby.utils

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.TimeZone

class TimeUtil {
    object Functions {
        /**
         * The given time on today's date in [zone], so conversions use the zone's current offset,
         * daylight saving included.
         */
        private fun today(zone: TimeZone, hour: Int, minute: Int) = GregorianCalendar(zone).apply {
            set(Calendar.HOUR_OF_DAY, hour)
            set(Calendar.MINUTE, minute)
        }.time

        /**
         * Seconds to HH:mm, dropping leftover seconds: 3725 gives 1 hour and 2 minutes, so 01:02.
         */
        fun getDurationString(duration: Int): String {
            val hours = duration / 3600
            val minutes = (duration % 3600) / 60
            return "%02d:%02d".format(hours, minutes)
        }

        /**
         * Raw offset of the default zone in milliseconds, without any daylight-saving shift.
         */
        fun getTimeZoneOffset(): Int {
            val cal = GregorianCalendar()
            val tz = cal.getTimeZone()
            return tz.getRawOffset()
        }

        /**
         * With the default zone at UTC+2, 08:30 gives 06:30; 01:00 wraps to 23:00.
         */
        @Throws(ParseException::class)
        fun getUTCTime(hour: Int, minute: Int): String {
            val sdf = SimpleDateFormat("HH:mm")
            sdf.setTimeZone(TimeZone.getDefault())
            // The date is today, so the offset applied is the zone's current offset.
            val d = today(TimeZone.getDefault(), hour, minute)
            sdf.setTimeZone(TimeZone.getTimeZone("GMT"))
            return sdf.format(d)
        }

        /**
         * Minutes change only for zones with a part-hour offset: at UTC+5:30, minute 10 gives 40.
         */
        fun getUTCMinute(minute: Int): Int {
            val sdf = SimpleDateFormat("mm")
            sdf.setTimeZone(TimeZone.getDefault())
            val d = today(TimeZone.getDefault(), 0, minute)
            sdf.setTimeZone(TimeZone.getTimeZone("GMT"))
            return sdf.format(d).toInt()
        }

        fun getUTCHour(hour: Int, minute: Int): Int {
            val sdf = SimpleDateFormat("HH")
            sdf.setTimeZone(TimeZone.getDefault())
            val d = today(TimeZone.getDefault(), hour, minute)
            sdf.setTimeZone(TimeZone.getTimeZone("GMT"))
            return sdf.format(d).toInt()
        }

        /**
         * Reverse of getUTCTime: at UTC+2, 22:30 GMT becomes 00:30 local.
         */
        fun getLocalTime(hour: Int, minute: Int): String {
            val sdf = SimpleDateFormat("HH:mm")
            sdf.setTimeZone(TimeZone.getTimeZone("GMT"))
            val d = today(TimeZone.getTimeZone("GMT"), hour, minute)
            sdf.setTimeZone(TimeZone.getDefault())
            return sdf.format(d)
        }

        fun getLocalMinute(minute: Int): Int {
            val sdf = SimpleDateFormat("mm")
            sdf.setTimeZone(TimeZone.getTimeZone("GMT"))
            val d = today(TimeZone.getTimeZone("GMT"), 0, minute)
            sdf.setTimeZone(TimeZone.getDefault())
            return sdf.format(d).toInt()
        }

        /**
         * Only the hour field of the local time, so 23 GMT at UTC+2 gives 1.
         */
        fun getLocalHour(hour: Int, minute: Int): Int {
            val sdf = SimpleDateFormat("HH")
            sdf.setTimeZone(TimeZone.getTimeZone("GMT"))
            val d = today(TimeZone.getTimeZone("GMT"), hour, minute)
            sdf.setTimeZone(TimeZone.getDefault())
            return sdf.format(d).toInt()
        }
    }
}
