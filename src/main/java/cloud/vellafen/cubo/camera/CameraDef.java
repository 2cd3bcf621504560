package cloud.vellafen.cubo.camera;

import java.util.concurrent.TimeUnit;

/**
 * Camera definitions shared by the client layer: device tags and their generations, state names,
 * and the default media-file time windows.
 */
public class CameraDef {

    /**
     * The oldest media file a camera keeps: 18 hours back from now, in epoch seconds.
     */
    public static long getDefault18hrMediaFileTimestamp() {
        return TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()) - TimeUnit.HOURS.toSeconds(18);
    }

    /**
     * Third-generation cameras keep 72 hours of media files; epoch seconds.
     */
    public static long getDefault72hrMediaFileTimestamp() {
        return TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()) - TimeUnit.HOURS.toSeconds(72);
    }

    /**
     * Names the client state codes 0 to 6 for logs.
     */
    public static String getCameraStateDescription(int code) {
        switch (code) {
            case 0: return "DISCONNECTED";
            case 1: return "CONNECTING";
            case 2: return "CONNECTED";
            case 3: return "START_LIVESTREAM";
            case 4: return "LIVESTREAM";
            case 5: return "START_PLAYBACK";
            case 6: return "PLAYBACK";
            default: return "UNKNOWN(" + code + ")";
        }
    }

    /**
     * The device tag the cloud stores for each camera ("1" to "4"). NORMAL and ZECZEC are the first
     * generation, ANGEL the second and SWALLOW the third.
     */
    public enum Tag {
        NORMAL("1"),
        ZECZEC("2"),
        ANGEL("3"),
        SWALLOW("4");

        private final String code;

        Tag(String code) {
            this.code = code;
        }

        /**
         * Accepts the tag code or the tag name; null for anything else.
         */
        public static Tag checkDeviceTag(String tag) {
            if (tag == null) {
                return null;
            }
            for (Tag t : values()) {
                if (t.code.equals(tag.trim()) || t.name().equalsIgnoreCase(tag.trim())) {
                    return t;
                }
            }
            return null;
        }

        /**
         * The tag assumed for a camera whose tag is missing or unknown.
         */
        public static String getDefaultUser() {
            return NORMAL.code;
        }

        public static boolean isValidDevice(String tag) {
            return checkDeviceTag(tag) != null;
        }

        public static boolean isNormalDevice(String tag) {
            return checkDeviceTag(tag) == NORMAL;
        }

        public static boolean isZecZecDevice(String tag) {
            return checkDeviceTag(tag) == ZECZEC;
        }

        public static boolean isAngelDevice(String tag) {
            return checkDeviceTag(tag) == ANGEL;
        }

        public static boolean isSwallowDevice(String tag) {
            return checkDeviceTag(tag) == SWALLOW;
        }

        public static boolean isGen1Device(String tag) {
            Tag t = checkDeviceTag(tag);
            return t == NORMAL || t == ZECZEC;
        }

        public static boolean isGen2Device(String tag) {
            return checkDeviceTag(tag) == ANGEL;
        }

        public static boolean isGen3Device(String tag) {
            return checkDeviceTag(tag) == SWALLOW;
        }

        public static boolean isNotGen1Device(String tag) {
            return !isGen1Device(tag);
        }

        public static boolean isNotGen2Device(String tag) {
            return !isGen2Device(tag);
        }

        public static boolean isNotGen3Device(String tag) {
            return !isGen3Device(tag);
        }
    }
}
