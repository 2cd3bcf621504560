/*
 * Reads Wi-Fi and connectivity state from Android system services: the current SSID with its
 * surrounding quotes stripped, whether Wi-Fi or any network is connected, and the Wi-Fi signal
 * strength. getWiFiSSID asks WifiManager first and falls back to ConnectivityManager when the SSID
 * comes back as "<unknown ssid>". DetectNetworkThread polls network availability a few times on
 * its own thread and reports the result through NetworkDetectResult.
 */
package com.cyvitia.app.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.util.Log;

import androidx.annotation.Nullable;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class CBNetworkUtil {

    /**
     * This is the fallback SSID source: the extra info of the Wi-Fi NetworkInfo, read only while
     * that network is connected, or null otherwise.
     */
    private static String getNetworkInfoSSID(Context context) {
        ConnectivityManager conMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (conMgr == null) {
            return null;
        } else {
            NetworkInfo wifiInfo = conMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (wifiInfo.isConnected()) {
                return removeDoubleQuotes(wifiInfo.getExtraInfo());
            } else {
                return null;
            }
        }
    }

    @Nullable
    public static String getWiFiSSID(Context context) {
        WifiManager manager = (WifiManager)context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // Don't return SSID if WiFi is not enabled.
        if (manager == null || !manager.isWifiEnabled()) {
            return null;
        }
        WifiInfo info = manager.getConnectionInfo();
        // The placeholder "<unknown ssid>" is not a usable name, so the ConnectivityManager path
        // is tried instead.
        if (info != null && "<unknown ssid>".equals(info.getSSID())) {
            return getNetworkInfoSSID(context);
        }
        // Retrieve the SSID
        if (info != null) {
            return removeDoubleQuotes(info.getSSID());
        }
        return null;
    }

    public static boolean isWifiConnected(Context context) {

        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // There is no null check here, so a missing service or Wi-Fi NetworkInfo throws
        // NullPointerException.
        return connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnected();
    }

    public static String removeDoubleQuotes(String string) {
        if (string == null) return null;
        // Remove a double quote character from a string.
        final int length = string.length();
        // Quotes are stripped only when the string has at least two characters and starts and ends
        // with a quote. A value wrapped in quotes, such as "Home" with its quotes, becomes Home. A
        // lone quote character, or a quote at one end only, is returned unchanged.
        if ((length > 1) && (string.charAt(0) == '"') && (string.charAt(length - 1) == '"')) {
            return string.substring(1, length - 1);
        }
        return string;
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            // A network that is still connecting also counts as available.
            return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
        }
        return false;
    }

    public static int getWifiSignal(Context context) {

        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        // A return of -1 means the Wi-Fi service is unavailable. Otherwise the RSSI comes straight
        // from the current connection info.
        if (wifiManager == null) return -1;
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        return wifiInfo.getRssi();
    }

    public interface NetworkDetectResult {
        void onGetNetworkStatusResult(boolean status);
    }

    /**
     * This is an inner, non-static class, so constructing it needs an enclosing CBNetworkUtil
     * instance.
     */
    public class DetectNetworkThread extends Thread {

        private static final String TAG = "DetectNetworkT";
        NetworkDetectResult resultListener;
        Context context;

        public DetectNetworkThread(NetworkDetectResult resultListener, Context context) {
            this.resultListener = resultListener;
            this.context = context;
        }

        @Override
        public void run() {
            boolean status = false;
            // Checks up to three times and sleeps 500 ms after each failed check, so a network
            // that never appears is reported as false after about 1.5 s. An interrupt is recorded
            // to Crashlytics and the loop carries on.
            for (int i = 0; i < 3; i++) {
                status = isNetworkAvailable(context);
                Log.d(TAG, "[Internet]status:" + status);
                if (status) break;
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            }
            // The listener is called on this worker thread, not on the main thread.
            if (resultListener != null) resultListener.onGetNetworkStatusResult(status);
        }
    }
}
