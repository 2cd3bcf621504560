/*
 * Formats tagged log lines and writes them through Timber. Each line carries a prefix of "###
 * [TAG]", ">>> [MediaManager]" and the like, and most also carry a device ID shortened by
 * getTrimDeviceID. Overloads funnel into a few base methods. A non-empty process name given as a
 * String is routed into the device-ID position. printLongString writes through android.util.Log in
 * fixed-size chunks.
 */
package cloud.vellafen.cubo.camera.util;

import android.util.Log;

import androidx.annotation.NonNull;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;

import timber.log.Timber;

public class LogUtil {

    /**
     * Each constant prints its label, not its name; MAT prints "BREATHING MAT".
     */
    public enum DebugTag {
        ACCOUNT("ACCOUNT"),
        MFA("MFA"),
        FCM("FCM"),
        SERVICE("SERVICE"),
        PROFILE("PROFILE"),
        DEEPLINK("DEEPLINK"),
        SETUP("SETUP"),
        MEMORY("MEMORY"),
        TIMELINE("TIMELINE"),
        PLAYBACK("PLAYBACK"),
        DANGER_ZONE("DANGER_ZONE"),
        DETECTION_ZONE("DETECTION_ZONE"),
        SLEEP_REPORT("SLEEP_REPORT"),
        FAMILY_MEMBER("FAMILY_MEMBER"),
        NOTIFICATION("NOTIFICATION"),
        BACKGROUND_AUDIO("BACKGROUND_AUDIO"),
        FOREGROUND_SERVICE("FOREGROUND_SERVICE"),
        COMMAND("COMMAND"),
        PERIOD("PERIOD"),
        CAMERA("CAMERA"),
        MEDIA_FILE("MEDIA_FILE"),
        FW_UPDATE("FW_UPDATE"),
        LULLABY_CONFIG("LULLABY_CONFIG"),
        LULLABY_SCHEDULE("LULLABY_SCHEDULE"),
        ZOMBIE("ZOMBIE"),
        PROXY("PROXY"),
        BILLING("BILLING"),
        API("API"),

        TRACKING("TRACKING"),
        LIFECYCLE("LIFECYCLE"),
        CAMERAVIEW("CAMERAVIEW"),
        MAT("BREATHING MAT"),
        BLE_GATT("BLE_GATT"),
        BLE_SETUP_RESULT("BLE_SETUP_RESULT"),
        CROWDIN("CROWDIN");

        private final String debugTag;

        private DebugTag(String tag) {
            debugTag = tag;
        }

        /**
         * Compares against the label, so MAT.equalsTag("BREATHING MAT") is true and
         * MAT.equalsTag("MAT") is false.
         */
        public boolean equalsTag(String tag) {
            return debugTag.equals(tag);
        }

        @Override
        @NonNull
        public String toString() {
            return debugTag;
        }
    }

    /**
     * A non-empty process name becomes the device-ID argument with a null tag, so it is trimmed
     * too. "SetupActivity" logs as "### [DEBUG] ivity : msg".
     */
    static public void appDebug( String processName, String msg ) {
        if (processName != null) {
            if( processName.length() > 0 ) {
                appDebug(null, processName, msg);
                return;
            }
        }
        Timber.d("### [DEBUG] %s", msg);
    }

    /**
     * Passing "" sends the message straight to the untagged "### [DEBUG]" error line.
     */
    static public void appError(String msg) {
        appError("", msg);
    }

    /**
     * Like appDebug(String, String), a non-empty name is passed on as a device ID and loses its
     * first 8 characters.
     */
    static public void appError( String processName, String msg ) {
        if (processName != null) {
            if( processName.length() > 0 ) {
                appError(null, processName, msg);
                return;
            }
        }
        Timber.e("### [DEBUG] %s", msg);
    }

    /**
     * A literal null first argument is ambiguous between this overload and the String one and
     * needs a cast; a null DebugTag variable falls back to "[DEBUG]".
     */
    public static void appDebug( DebugTag tag, String msg ) {
        if( tag != null ) {
            Timber.d("### [" +tag.toString()+"] "+msg);
        }
        else
            Timber.d("### [DEBUG] %s", msg);
    }

    /**
     * The empty process name leads to a plain "### [DEBUG] msg" line.
     */
    public static void appDebug( String msg ) {
        appDebug("", msg);
    }

    public static void appError( DebugTag tag, String msg ) {
        if( tag != null ) {
            Timber.e("### [" +tag.toString()+"] "+msg);
        }
        else
            Timber.e("### [DEBUG] %s", msg);
    }

    /**
     * A null or short device ID trims to "", producing e.g. "### [API]  : msg".
     */
    public static void appDebug( DebugTag tag, String deviceId, String msg ) {
        if( tag != null ) {
            Timber.d("### [" +tag.toString()+"] "+getTrimDeviceID(deviceId)+" : "+msg);
        }
        else
            Timber.d("### [DEBUG] "+getTrimDeviceID(deviceId)+" : "+msg );
    }

    public static void appError( DebugTag tag, String deviceId, String msg ) {
        if( tag != null ) {
            Timber.e("### [" +tag.toString()+"] "+getTrimDeviceID(deviceId)+" : "+msg);
        }
        else
            Timber.e("### [DEBUG] "+getTrimDeviceID(deviceId)+" : "+msg);
    }

    // ==================================================================================
    // Media Log
    // ==================================================================================
    public static void mediaInfo( String msg ) {
        Timber.i( ">>> [MediaManager] "+msg);
    }

    public static void mediaError( String msg ) {
        Timber.e( ">>> [MediaManager] "+msg);
    }

    // ==================================================================================
    // Monitor Log
    // ==================================================================================
    public static void monitorInfo( String deviceID, String msg ) {
        Timber.i( " >>> [Monitor] "+getTrimDeviceID(deviceID)+": "+msg);
    }

    // ==================================================================================
    // Client Log
    // ==================================================================================
    public static void clientInfo( String deviceID, String msg ) {
        clientInfo(deviceID, msg, null );
    }

    /**
     * The process part is left out when null.
     */
    public static void clientInfo(String deviceID, String msg, String process ) {
        if( process != null )
            Timber.i( ">>> [Client] "+getTrimDeviceID(deviceID)+": "+process+" : "+msg);
        else
            Timber.i( ">>> [Client] "+getTrimDeviceID(deviceID)+": "+ msg );
    }

    public static void clientError( String deviceID, String msg, String process ) {
        // A null process appears as the text "null".
        Timber.e( ">>> [Client] "+getTrimDeviceID(deviceID)+": "+process+" : "+msg);
    }

    public static void clientError( String deviceID, String msg ) {
        Timber.e( ">>> [Client] "+getTrimDeviceID(deviceID)+": "+ msg );
    }

    // ==================================================================================
    // Camera Log
    // ==================================================================================
    public static void commandInfo( String deviceID, String msg ) {
        Timber.i( ">>> [Command] "+getTrimDeviceID(deviceID)+": "+msg);
    }

    /**
     * Returns the full stack trace, with causes, as one string.
     */
    public static String getErrorString( Exception ex) {
        final Writer result = new StringWriter();
        final PrintWriter printWriter = new PrintWriter(result);
        ex.printStackTrace(printWriter);
        return result.toString();
    }

    /**
     * Null or empty gives "". Otherwise the first 8 characters are dropped ("ABCDEFGH1234" becomes
     * "1234"), and an ID of 8 characters or fewer gives "".
     */
    public static String getTrimDeviceID( String deviceID ) {
        if( deviceID == null || deviceID.isEmpty() ) {
            return "";
        } else {
            deviceID = deviceID.substring(Math.min(8, deviceID.length()));
            return deviceID;
        }
    }

    /**
     * Maximum characters per chunk written by printLongString.
     */
    private static final int END = 4000;
    /**
     * Every line goes out at error level. A null string throws NullPointerException at length().
     */
    public static void printLongString(String tag, String sb) {
        if (sb.length() > END) {
            Log.e(tag, "printLongString, sb.length = " + sb.length());
            // Prints numCount + 1 chunks. For 9000 characters numCount is 2, giving chunks of
            // 0–3999, 4000–7999 and 8000–8999, labelled "chunk 0 of 2" through "chunk 2 of 2".
            int numCount = sb.length() / END;
            for (int i= 0; i <= numCount; i ++) {
                if ((i + 1) * END >= sb.length()) {
                    Log.e(tag, "chunk " + i + " of " + numCount + ":" + sb.substring(i * END));
                } else {
                    Log.e(tag, "chunk " + i + " of " + numCount + ":" + sb.substring(i * END, ((i + 1)) * END));
                }
            }
        }
        else{
            Log.e(tag, sb);
        }
    }
}
