/*
 * Builds the text a QR code carries for Wi-Fi setup, and draws any string as a square QR bitmap
 * with ZXing. A ReqWiFiSetupItem takes the network credentials, a request ID and two flags. At
 * construction it also records a numeric language code from the device locale and a channel code
 * from the device time zone. genQRCodeString then URI-encodes the network name and password and
 * joins seven fields with commas. TextToImageEncode does not depend on the item and renders
 * whatever string it is given.
 */
package cloud.vellafen.cubo.camera.util;

import android.graphics.Bitmap;
import android.net.Uri;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.journeyapps.barcodescanner.BarcodeEncoder;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import timber.log.Timber;

public class CuboQRCodeGenerator {

    /**
     * Non-static inner class, so it needs an enclosing generator instance, e.g. generator.new
     * ReqWiFiSetupItem(...), because its constructor calls that instance's locale and channel
     * methods.
     */
    public class ReqWiFiSetupItem {
        public String checkFlag;
        public String requestID;
        public String wifi_name;
        public String wifi_pwd;
        public String locale;
        public String setupType;
        public String wifiChannelCode;

        public ReqWiFiSetupItem(String check, String wifiName, String wifiPwd, String requestId, String setType) {
            checkFlag = check;
            requestID = requestId;
            wifi_name = wifiName;
            wifi_pwd = wifiPwd;

            // Stores the language as its numeric code in text form, e.g. a German device gives
            // "3".
            locale = String.valueOf(getWifiSetupLangCode());
            setupType = setType;
            // Channel is fixed from the time zone in effect at construction; a later zone change
            // does not alter this item.
            wifiChannelCode = getWifiChannelCode();
        }

        public String genQRCodeString() {
            String encWifiName = encodeString(wifi_name);
            String encWifiPwd = encodeString(wifi_pwd);
            // Field order differs from the constructor's parameter order. Only name and password
            // are encoded, so a comma inside them becomes "%2C" (e.g. "My,Net" gives "My%2CNet")
            // and cannot split a field.
            return String.format("%s,%s,%s,%s,%s,%s,%s", checkFlag, setupType, requestID, encWifiName, encWifiPwd, locale, wifiChannelCode);
        }
    }


    /**
     * Returns null if encoding fails, and logs the error. The size is used as both width and
     * height in pixels.
     */
    public static Bitmap TextToImageEncode(String Value, int QRCodeSize) {
        Bitmap bitmap = null;

        Timber.d(">>> [CuboQRCodeGenerator] QRCode context, value="+Value);
        try {
            MultiFormatWriter multiFormatWriter = new MultiFormatWriter();
            Map<EncodeHintType, Object> hints = new HashMap<>();
            // A zero margin drops the blank quiet-zone border, so the code fills the whole bitmap.
            hints.put(com.google.zxing.EncodeHintType.MARGIN, 0);
            BitMatrix qrCodeBitMatrix = multiFormatWriter.encode(Value, BarcodeFormat.QR_CODE, QRCodeSize, QRCodeSize, hints);
            BarcodeEncoder barcodeEncoder = new BarcodeEncoder();
            bitmap = barcodeEncoder.createBitmap(qrCodeBitMatrix);
        } catch (Exception e) {
            Timber.e(">>> [CuboQRCodeGenerator] QRCode generate failed, message="+e.getMessage());
        }

        return bitmap;
    }


    /**
     * An empty value returns "" without encoding. A null value throws NullPointerException at
     * length(), so both credentials must be non-null.
     */
    private static String encodeString(String value) {
        if (value.length() < 1) {
            return "";
        }

        String encodedValue = "";
        try {
            encodedValue = Uri.encode(value);
            Timber.d(">>> [CuboQRCodeGenerator] encode url="+encodedValue);
        } catch (Exception e) {
            Timber.e(">>> [CuboQRCodeGenerator] encode failed, error="+e.getMessage());
        }

        return encodedValue;
    }


    /**
     * Checks run in order and the first match wins; unmatched zones keep "US/242". Only the
     * Taipei, Canada, Japan and Australia checks ignore case, so "Canada/Eastern" gives "CA/83"
     * while "America/Toronto" falls to the US default.
     */
    private String getWifiChannelCode() {
        String timezoneId = TimeZone.getDefault().getID(); // Asia/Taipei
        String channelCode = String.format("%s/242", Locale.US.getCountry()); // "US/242": default
        if (timezoneId.equalsIgnoreCase("Asia/Taipei")) {
            channelCode = String.format("%s/71", Locale.TAIWAN.getCountry()); // "TW/71"
        }
        else if (timezoneId.toLowerCase().startsWith("canada")) {
            channelCode = String.format("%s/83", Locale.CANADA.getCountry()); // "CA/83"
        }
        else if (timezoneId.toLowerCase().equalsIgnoreCase("Japan") || timezoneId.toLowerCase().equalsIgnoreCase("Asia/Tokyo")) {
            channelCode = String.format("%s/104", Locale.JAPAN.getCountry());
        }
        else if (timezoneId.toLowerCase().startsWith("australia")) {
            channelCode = "AU/56";
        }
        else if (timezoneId.startsWith("Europe")){
            channelCode = "DE/35"; // default use DE in Europe
        }

        return channelCode;
    }

    private int getWifiSetupLangCode() {
        String locale = Locale.getDefault().getLanguage(); // zh
        Timber.d(">>> [CuboQRCodeGenerator] locale="+locale);
        // Takes the first two letters, so the locale's language code must have at least two
        // characters; a three-letter code such as "fil" becomes "fi" and maps to 0.
        String langCode = locale.substring(0,2);

        int langAPICode;
        // zh=1, fr=2, de=3, ja=4; English and every other language give 0.
        switch (langCode) {
            case "zh":
                langAPICode = 1;
                break;
            case "fr":
                langAPICode = 2;
                break;
            case "de": // German
                langAPICode = 3;
                break;
            case "ja": // Japanese
                langAPICode = 4;
                break;
            case "en":
            default:
                langAPICode = 0;
        }

        return langAPICode;
    }
}
