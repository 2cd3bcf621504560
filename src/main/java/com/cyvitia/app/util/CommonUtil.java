/*
 * Shared helpers for screen metrics, dp and pixel conversion, app version lookup, temperature and
 * mattress unit conversion, and short Snackbar or Toast messages, plus country-code and timezone
 * lists parsed from JSON assets. The two lists and their defaults live in static fields.
 * getCountryCodeList and getTimezoneList clear and refill their list on every call and set the
 * default to the first entry matching the device locale or time zone. The getDefault methods load
 * a list only when it is still empty. Temperature conversions read the unit stored under the
 * temperature_unit preference, so their output changes once updateCurrentTemperatureUnit writes a
 * new value.
 */
package com.cyvitia.app.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.cyvitia.app.CuboApplication;
import com.cyvitia.app.R;
import com.cyvitia.app.model.CountryCodeItem;
import com.cyvitia.app.model.TimezoneItem;
import com.cyvitia.app.v2.utils.helper.AppDataHelper;
import com.cyvitia.common.util.math.MattressUnitConverter;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommonUtil {
    /**
     * These are the values stored in the temperature_unit preference; only FAHRENHEIT_UNIT is
     * checked, and any other value means Celsius.
     */
    public static final String CELSIUS_UNIT = "C";
    public static final String FAHRENHEIT_UNIT = "F";

    /**
     * Set as a side effect of the list loaders; these stay null until a matching entry is found
     * and keep their last value if a later reload finds no match.
     */
    private static CountryCodeItem defaultCountryCodeItem;
    private static TimezoneItem defaultTimezoneItem;
    /**
     * Cached lists shared by all callers; the loaders clear and refill them in place, so a list
     * returned earlier changes on each reload.
     */
    private static List<TimezoneItem> timezoneItems = new ArrayList<>();
    private static List<CountryCodeItem> countryCodeItems = new ArrayList<>();

    public static float convertDpToPixel(float dp, Context context) {
        // Uses the system display density: for example, 56 dp at density 3.0 gives 168 px.
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    public static float convertFahrenheitFloatToCelsiusFloat(float fahrenheit) {
        // When Celsius is the chosen unit the value is returned unchanged; otherwise (f - 32) /
        // 1.8 is applied, so 98.6 gives 37.0.
        if (isCelsiusTemperatureUnit()) {
            return fahrenheit;
        }
        return (float) ((fahrenheit - 32) / 1.8);
    }

    public static int convertHumidityFloat(String humidity) {
        // Non-numeric text throws NumberFormatException; rounding is half-up, so "45.5" gives 46.
        float humidityFloat = Float.parseFloat(humidity);
        return Math.round(humidityFloat);
    }

    public static float convertPixelsToDp(float px, Context context) {
        return px / context.getResources().getDisplayMetrics().density;
    }

    public static float convertSdpToPixel(int sdp, Context context) {
        // sdp is a dimension resource id, and getDimension returns it already scaled to pixels for
        // the current display.
        return context.getResources().getDimension(sdp);
    }

    @Deprecated
    public static int getAppScreenHeight(Activity activity) {
        // Real height minus the status bar, a fixed 56 dp and the navigation bar: at density 3.0,
        // 2400 - 72 - 168 - 144 = 2016 px.
        return (int) (getRealScreenHeight(activity) - getStatusBarHeight(activity) - convertDpToPixel(56, activity) -
                getNavigationBarHeight(activity));
    }

    /**
     * Gives application version code
     */
    public static int getAppVersionCode() {
        int version = 0;
        try {
            Context application = CuboApplication.getInstance();
            PackageInfo pInfo = application.getPackageManager().getPackageInfo(application.getPackageName(), 0);
            // Returns 0 when the package lookup fails, after reporting the error.
            version = pInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return version;
    }

    /**
     * giv application version name
     */
    public static String getAppVersionName() {
        String version = "";
        try {
            Context application = CuboApplication.getInstance();
            PackageInfo pInfo = application.getPackageManager().getPackageInfo(application.getPackageName(), 0);
            // Falls back to an empty string when the package lookup fails.
            version = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return version;
    }

    public static List<CountryCodeItem> getCountryCodeList(Context context) {
        // The shared list is rebuilt from scratch on each call, so repeated calls do not pile up
        // entries.
        countryCodeItems.clear();

        // These five entries are always placed ahead of the asset entries and are never picked as
        // the default, since only parsed entries are matched below.
        countryCodeItems.add(new CountryCodeItem("61", "Australia", "au"));
        countryCodeItems.add(new CountryCodeItem("1", "Canada", "ca"));
        countryCodeItems.add(new CountryCodeItem("44", "United Kingdom", "gb"));
        countryCodeItems.add(new CountryCodeItem("1", "United States", "us"));
        countryCodeItems.add(new CountryCodeItem("886", "Taiwan", "tw"));

        try {
            String loadFromAsset = getJsonFileFromAssets("json/countries.json", context);

            JSONArray objectArray = new JSONArray(loadFromAsset);
            boolean isDefaultCode = false;
            for (int i = 0; i < objectArray.length(); i++) {

                JSONObject object = objectArray.getJSONObject(i);

                String code = object.getString("Code");
                String name = object.getString("Name");
                String iso = object.getString("ISO");

                CountryCodeItem item = new CountryCodeItem(code, name, iso);
                countryCodeItems.add(item);

                if (!isDefaultCode) {
                    // The device country is lowercased to compare with the ISO field, so locale
                    // country "GB" matches iso "gb"; only the first match becomes the default.
                    if (Locale.getDefault().getCountry().toLowerCase().equals(item.iso)) {
                        isDefaultCode = true;
                        defaultCountryCodeItem = item;
                    }
                }
            }
        } catch (JSONException e) {
            // A malformed asset leaves the list holding the five pinned entries plus whatever
            // parsed before the error.
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return countryCodeItems;
    }

    public static String getCurrentTemperatureUnit() {
        return CBSharedPreference.getStringValueFromPref(
                CuboApplication.getInstance(),
                "temperature_unit"
        );
    }

    public static CountryCodeItem getDefaultCountryCodeItem(Context context) {
        // Loads the list only when it is empty; the result can still be null if no entry matched
        // the locale.
        if (countryCodeItems.size() == 0) {
            getCountryCodeList(context);
        }

        return defaultCountryCodeItem;
    }

    public static TimezoneItem getDefaultTimezoneItem(Context context) {
        if (timezoneItems.size() == 0) {
            getTimezoneList(context);
        }

        return defaultTimezoneItem;
    }

    private static String getJsonFileFromAssets(String name, Context context) {
        try {
            InputStream is = context.getAssets().open(name);

            // available() supplies the byte count, which is then read in one call into a buffer of
            // that size.
            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            // The bytes are decoded as UTF-8; an IOException yields null after it is reported.
            return new String(buffer, StandardCharsets.UTF_8);

        } catch (IOException ex) {
            FirebaseCrashlytics.getInstance().recordException(ex);
            return null;
        }
    }

    public static int getNavigationBarHeight(Context context) {
        int result = 0;
        // Looks up the framework dimension by name; if the resource is missing the result is 0.
        int resourceId = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    @Deprecated
    public static int getRealScreenHeight(Activity activity) {
        // Real metrics cover the full physical display, including areas used by system
        // decorations.
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics realMetrics = new DisplayMetrics();
        display.getRealMetrics(realMetrics);

        return realMetrics.heightPixels;
    }

    @Deprecated
    public static int getRealScreenWidth(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics realMetrics = new DisplayMetrics();
        display.getRealMetrics(realMetrics);

        return realMetrics.widthPixels;
    }

    public static int getScreenHeight() {
        // Reads the system resources' metrics, independent of any activity window.
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getStatusBarHeight(Context context) {
        int result = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    public static String getTemperatureUnit() {
        // Returns the localized unit label from resources, not the stored preference code.
        return isCelsiusTemperatureUnit() ?
                CuboApplication.getInstance().getString(R.string.celsius) :
                CuboApplication.getInstance().getString(R.string.fahrenheit);
    }

    public static List<TimezoneItem> getTimezoneList(Context context) {
        // Cleared and refilled on each call, like the country list.
        timezoneItems.clear();

        try {
            TimeZone timeZone = TimeZone.getDefault();

            String loadFromAsset = getJsonFileFromAssets("json/timezone.json", context);
            JSONArray objectArray = new JSONArray(loadFromAsset);
            boolean isDefaultTimezone = false;
            for (int i = 0; i < objectArray.length(); i++) {
                JSONObject object = objectArray.getJSONObject(i);
                String abbreviation = object.getString("abbreviation");
                String name = object.getString("name");

                TimezoneItem item = new TimezoneItem(abbreviation, name);
                timezoneItems.add(item);

                // Set default timezone
                if (!isDefaultTimezone) {
                    // The default is the first entry whose name equals the device time zone ID,
                    // such as "Europe/London"; if none matches, the previous default remains.
                    if (timeZone.getID().equals(item.name)) {
                        defaultTimezoneItem = item;
                        isDefaultTimezone = true;
                    }
                }
            }
        } catch (JSONException e) {
            // On a parse error the list keeps the entries read before it.
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return timezoneItems;
    }

    /**
     * Gives height of current window visible view
     *
     * @return height of current window
     */
    public static int getViewHeight(View view) {
        Rect r = new Rect();
        // The visible display frame excludes the parts of the window covered by system bars or the
        // soft keyboard.
        view.getWindowVisibleDisplayFrame(r);
        return r.height();
    }

    /**
     * Gives width of current window visible view
     *
     * @return width of current window
     */
    public static int getViewWidth(View view) {
        Rect r = new Rect();
        view.getWindowVisibleDisplayFrame(r);
        return r.width();
    }

    public static boolean isCelsiusTemperatureUnit() {
        String unit = CBSharedPreference.getStringValueFromPref(
                CuboApplication.getInstance(),
                "temperature_unit"
        );
        // An unset preference (null) or any value other than "F" counts as Celsius.
        return !FAHRENHEIT_UNIT.equals(unit);
    }

    public static void setDefaultCountryCodeItem(String countryName) {
        // Matches by display name against the cached list; with an empty list or no match the
        // current default stays as it is.
        for (CountryCodeItem item : countryCodeItems) {
            if (item.name.equals(countryName)) {
                defaultCountryCodeItem = item;
                break;
            }
        }
    }

    public static void showCommonSnackBar(Activity activity, String message) {
        // Posted on the UI thread so it can be called from background threads; anchored at the
        // activity's content view.
        activity.runOnUiThread(() -> {
            Snackbar snackbar = Snackbar.make(activity.findViewById(android.R.id.content), message, Snackbar.LENGTH_SHORT);
            snackbar.show();
        });
    }

    public static void showErrorView(
            Activity activity,
            String errorMessage,
            String btnText,
            int duration,
            ActionListener actionListener) {
        // A null activity makes this a no-op.
        if (activity != null) {
            activity.runOnUiThread(() -> {
                Snackbar snackbar = Snackbar.make(activity.findViewById(android.R.id.content),
                        errorMessage,
                        duration);
                if (actionListener != null) {
                    // The listener runs before the Snackbar is dismissed; without a listener the
                    // button only dismisses it.
                    snackbar.setAction(btnText, view -> {
                        actionListener.onAction();
                        snackbar.dismiss();
                    });
                } else {
                    snackbar.setAction(btnText, view -> {
                        snackbar.dismiss();
                    });
                }
                snackbar.show();
            });
        }
    }

    public static void showSuccessView(Activity activity, String message) {
        if (activity != null) {
            activity.runOnUiThread(() -> {
                Toast toast = Toast.makeText(activity, message, Toast.LENGTH_SHORT);
                // Centered on screen instead of at the default bottom position.
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            });

        }

    }

    public static void updateCurrentTemperatureUnit(String unit) {
        // Stored under the same key the temperature conversions read; they test only for
        // FAHRENHEIT_UNIT, so any other value selects Celsius.
        CBSharedPreference.writeStringValueToPref(
                CuboApplication.getInstance(),
                "temperature_unit",
                unit
        );
    }

    /**
     * Callback for the action button of showErrorView.
     */
    public interface ActionListener {
        void onAction();
    }

    public static float convertCelsiusFloatToFahrenheitFloat(float celsius) {
        float fahrenheit;
        if (isCelsiusTemperatureUnit()) {
            // Rounds to one decimal by scaling by 10 and rounding: 21.37 gives 21.4 when Celsius
            // is chosen, and otherwise 21.37 * 1.8 + 32 = 70.466 gives 70.5.
            fahrenheit = Math.round(celsius * 10);
        } else {
            fahrenheit = Math.round((celsius * 1.8 + 32) * 10);
        }
        return fahrenheit / 10;
    }

    public static int convertCelsiusFloatToFahrenheitFloat(String celsius) {
        // Non-numeric text throws NumberFormatException; the result is a whole degree, so "36.6"
        // gives 37 in Celsius or 98 in Fahrenheit.
        float celsiusValue = Float.parseFloat(celsius);

        if (isCelsiusTemperatureUnit()) {
            return Math.round(celsiusValue);
        } else {
            return (int) Math.round(celsiusValue * 1.8 + 32);
        }
    }

    public static int convertCelsiusFloatToFahrenheitInt(float celsius) {
        if (isCelsiusTemperatureUnit()) {
            // Same whole-degree rounding as the string overload, taking a float directly.
            return Math.round(celsius);
        } else {
            return (int) Math.round(celsius * 1.8 + 32);
        }
    }

    /**
     * A growth (mattress) length in millimetres, in the unit the user picked: centimetres or
     * inches, to one decimal.
     */
    public static float convertMattressValue(int millimetres) {
        if (AppDataHelper.INSTANCE.getMattressUnit().isInches()) {
            return MattressUnitConverter.INSTANCE.convertMmToInch(millimetres);
        }
        return MattressUnitConverter.INSTANCE.convertMmToCm(millimetres);
    }

    public static String getMattressUnitString(Context context) {
        return context.getString(AppDataHelper.INSTANCE.getMattressUnit().isInches()
                ? R.string.unit_inch : R.string.unit_cm);
    }

    /**
     * The millimetre text as "value unit"; text that is not a number is returned as it is.
     */
    public static String convertMattressValueWithUnitString(Context context, String millimetres) {
        try {
            // Integer.parseInt rejects decimal text such as "12.5", so that input comes back
            // unchanged like any other non-integer.
            return convertMattressValue(Integer.parseInt(millimetres)) + " " + getMattressUnitString(context);
        } catch (NumberFormatException e) {
            return millimetres;
        }
    }
}
