/*
 * Turns Unix timestamps in seconds into date strings or into an STimeDay struct. The UTC
 * conversions format the instant, then split the text back into numbers through stringToInt.
 * covertToFulltime instead uses the device's time zone.
 */
package cloud.vellafen.cubo.camera.util;

import com.tutk.IOTC.messages.data.STimeDay;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import timber.log.Timber;

public class DateUtil {

    /**
     * Any failure, including null, empty or non-numeric text, yields 0, so a real "0" and bad
     * input look the same.
     */
    public static int stringToInt(String str) {
        int num = 0;
        try{
            num = Integer.valueOf(str);
        }catch (Exception ex) {
            Timber.e("string to int err:"+ex.getMessage());
            num = 0;
        }
        return num;
    }


    public static String converTo24Hour(long tstamp){
        // Seconds are scaled to milliseconds. Hour and second are unpadded, e.g. 1 gives
        // "1970/01/01 0:00:1".
        Date expiry = new Date(tstamp * 1000);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd H:mm:s");
        sdf.setTimeZone(TimeZone.getTimeZone("GMT-0"));
        return sdf.format(expiry);
    }

    public static STimeDay convertToSTimeDay(long tstamp){
        Date expiry = new Date(tstamp * 1000);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd-H-mm-s");
        sdf.setTimeZone(TimeZone.getTimeZone("GMT-0"));

        String date = sdf.format(expiry);
        // Yields six parts, e.g. 1 gives "1970-01-01-0-00-1" and y=1970, m=1, d=1, h=0, mm=0,
        // ss=1.
        String[] parts = date.split("-");
        int y = stringToInt(parts[0]);
        int m = stringToInt(parts[1]);
        int d = stringToInt(parts[2]);
        int h = stringToInt(parts[3]);
        int mm = stringToInt(parts[4]);
        int ss = stringToInt(parts[5]);
        int wday = 0;

        Calendar cal = Calendar.getInstance();
        // Calendar months are zero-based
        cal.set(y,m - 1,d);

        // Only the date was set, so DAY_OF_WEEK depends on y, m and d alone: 1 for Sunday up to 7
        // for Saturday, e.g. 1970-01-01 gives 5.
        wday = cal.get(Calendar.DAY_OF_WEEK);

        STimeDay day = new STimeDay();
        day.year = (short) y;
        day.month = (byte)m;
        day.day = (byte)d;
        day.wday = (byte)wday;
        day.hour = (byte)h;
        day.minute = (byte)mm;
        day.second = (byte)ss;

        return day;
    }

    /**
     * Unlike the methods above it formats in the device's default time zone, with zero-padded
     * 24-hour time.
     */
    public static String covertToFulltime(long tstamp){
        Date expiry = new Date(tstamp * 1000);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault());
        return sdf.format(expiry);
    }


}
