/*
 * Maps the device's default locale tag to one of three language codes: "zh-Hant", "zh-Hans" or
 * "en".
 */
package com.cyvitia.app.util;

import java.util.Locale;

public class CBLangUtil {

    /**
     * Get current language
     * */
    public static String cyviTiaLocale() {

        String language = "en";
        String languageTag = Locale.getDefault().toLanguageTag();
        if (languageTag.equalsIgnoreCase("zh-TW") ||
                languageTag.equalsIgnoreCase("zh-Hant-TW") ||
                languageTag.toLowerCase().contains("zh-hant")) {
            language = "zh-Hant";
        } else if (languageTag.toLowerCase().contains("zh")) {
            if (languageTag.toLowerCase().contains("tw")) {
                language = "zh-Hant";
            } else {
                language = "zh-Hans";
            }
        }
        return language;
    }
}
