/*
 * Builds locale-dependent date strings, putting day before month for French and German and month
 * first for every other language of the default locale.
 */
package com.cyvitia.app.v2.utils

import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import com.cyvitia.app.R
import java.util.Locale
import org.threeten.bp.LocalDate

@StabilityInferred(parameters = 1)
object DateTimeFormatterUtils {
    private const val FORMAT_DDMM = "dd/MM"
    private const val FORMAT_MMDD = "MM/dd"

    fun getDateFormatByLocale(): String {
        return when (Locale.getDefault().language) {
            "fr", "de" -> FORMAT_DDMM
            else -> FORMAT_MMDD
        }
    }

    fun getMemorySectionTitleByLocale(context: Context, now: LocalDate): String {
        val year = now.year.toString()
        val month = now.monthValue.toString()
        val day = now.dayOfMonth.toString()
        // Values are not zero-padded: dayOfMonth 5 becomes "5". French and German pass day, month,
        // year to the placeholder, and other languages pass year, month, day.
        return when (Locale.getDefault().language) {
            "fr", "de" -> context.resources.getString(R.string.memory_date_placeholder, day, month, year)
            else -> context.resources.getString(R.string.memory_date_placeholder, year, month, day)
        }
    }
}
