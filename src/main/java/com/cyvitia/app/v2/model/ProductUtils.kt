/*
 * Formats long price amounts into currency strings: each formatter scales the amount by a fixed
 * factor and by 1,000,000, rounds to two decimals and prefixes a symbol from getCurrencySymbol.
 */
package com.cyvitia.app.v2.model

import java.text.DecimalFormat
import java.util.Currency

abstract class ProductUtils {
    companion object Companion {
        private fun getCurrencySymbol(priceCurrencyCode: String): String {
            // AUD and CAD are forced to a bare "$"; other codes use Currency's symbol for the
            // default locale, and an unknown code throws IllegalArgumentException.
            return when (priceCurrencyCode) {
                "AUD" -> "$"
                "CAD" -> "$"
                else -> Currency.getInstance(priceCurrencyCode).symbol
            }
        }

        fun avgPriceFormat(priceCurrencyCode: String, price: Long): String {
            val df = DecimalFormat("0.00")
            // Also divides by 12, e.g. 59990000 gives 4.99916…, shown as 5.00.
            val p = price.toDouble() / 12 / 1000000.0
            val symbol = getCurrencySymbol(priceCurrencyCode)
            return "${symbol}${df.format(p)}"
        }

        fun oriPriceFormat(priceCurrencyCode: String, price: Long): String {
            val df = DecimalFormat("0.00")
            // For example, 4990000 × 1.2 gives 5.988, shown as 5.99.
            val op = price * 1.2 / 1000000.0
            val symbol = getCurrencySymbol(priceCurrencyCode)
            return "${symbol}${df.format(op)}"
        }

        fun oriPriceDoubleFormat(priceCurrencyCode: String, price: Long): String {
            val df = DecimalFormat("0.00")
            val op = price * 2.0 / 1000000.0
            val symbol = getCurrencySymbol(priceCurrencyCode)
            return "${symbol}${df.format(op)}"
        }

        fun curPriceFormat(priceCurrencyCode: String, price: Long): String {
            val df = DecimalFormat("0.00")
            val cp = price.toDouble() / 1000000.0
            val symbol = getCurrencySymbol(priceCurrencyCode)
            return "${symbol}${df.format(cp)}"
        }
    }
}
