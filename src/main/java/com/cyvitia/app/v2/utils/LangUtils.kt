/*
 * Switches and reports the app language. The setLocale overloads change both the process default
 * locale and the given context's resources configuration. getAppLanguage reads the default locale
 * back, mapping Chinese to the script tags and returning the bare language code otherwise.
 */
package com.cyvitia.app.v2.utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import androidx.compose.runtime.internal.StabilityInferred
import java.util.Locale

@StabilityInferred(parameters = 1)
object LangUtils {
    const val LANG_CN = "zh-Hans"
    const val LANG_DE = "de"
    const val LANG_EN = "en"
    const val LANG_ES = "es"
    const val LANG_FR = "fr"
    const val LANG_IT = "it"
    const val LANG_JA = "ja"
    const val LANG_KO = "ko"
    const val LANG_NL = "nl"
    const val LANG_PL = "pl"
    const val LANG_SV = "sv"
    const val LANG_TR = "tr"
    const val LANG_TW = "zh-Hant"
    const val LANG_ZH = "zh"

    @Suppress("DEPRECATION")
    fun setLocale(context: Context, language: String) {
        val locale = Locale(language)
        // Changing the default locale also changes what getAppLanguage and DateTimeFormatterUtils
        // read. The configuration object is then updated in place on this context's resources.
        Locale.setDefault(locale)

        val configuration = context.resources.configuration
        configuration.setLocale(locale)
        configuration.setLayoutDirection(locale)
        context.resources.updateConfiguration(configuration, context.resources.displayMetrics)
    }

    @Suppress("DEPRECATION")
    fun setLocale(context: Context, language: String, country: String) {
        val locale = Locale(language, country)
        Locale.setDefault(locale)

        val configuration = context.resources.configuration
        configuration.setLocale(locale)
        configuration.setLayoutDirection(locale)
        context.resources.updateConfiguration(configuration, context.resources.displayMetrics)
    }

    @SuppressLint("DefaultLocale")
    fun getAppLanguage(): String {
        // Examples: "zh-Hant-CN" gives LANG_TW, and "zh-Hans-HK" gives LANG_CN. A bare "zh-TW"
        // gives LANG_TW. Non-Chinese locales return only the language, so en-US yields "en".
        if (Locale.getDefault().language == "zh") {
            val locale = Locale.getDefault().toLanguageTag().lowercase()
            // An explicit script subtag decides before the region does
            return if (locale.contains("hant") || (!locale.contains("hans") && (locale.contains("tw") || locale.contains("hk")))) {
                LANG_TW
            } else {
                LANG_CN
            }
        }
        return Locale.getDefault().language
    }
}
