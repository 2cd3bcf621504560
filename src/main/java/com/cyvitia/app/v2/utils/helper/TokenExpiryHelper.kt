/*
 * Works out how close a refresh token is to expiry. It splits the token on dots, Base64URL-decodes
 * the second segment and reads its "exp" value as epoch seconds. The time left is then sorted into
 * a warning level, and any failure along the way counts as EXPIRED.
 */
package com.cyvitia.app.v2.utils.helper

import java.util.Base64

object TokenExpiryHelper {

    enum class ExpiryLevel {
        MONTH_1,
        DAY_7,
        DAY_3,
        HOUR_24,
        EXPIRED,
        NONE;

        /** Returns the tracking type string for this level */
        fun toTrackingType(): String = when (this) {
            MONTH_1 -> "30d"
            DAY_7 -> "7d"
            DAY_3 -> "3d"
            HOUR_24 -> "24h"
            EXPIRED, NONE -> ""
        }
    }

    private const val SECONDS_30D = 30L * 24 * 60 * 60
    private const val SECONDS_7D = 7L * 24 * 60 * 60
    private const val SECONDS_3D = 3L * 24 * 60 * 60
    private const val SECONDS_24H = 24L * 60 * 60

    /**
     * Only digit-only values match, so a negative or fractional exp makes the lookup fail and
     * gives EXPIRED.
     */
    private val expRegex = """"exp"\s*:\s*(\d+)""".toRegex()

    fun getRefreshTokenExpiryLevel(refreshToken: String): ExpiryLevel {
        return try {
            val parts = refreshToken.split(".")
            val payload = parts.getOrNull(1) ?: return ExpiryLevel.EXPIRED

            // Invalid Base64 throws, and the catch below turns that into EXPIRED.
            val decoded = String(Base64.getUrlDecoder().decode(payload))
            val match = expRegex.find(decoded) ?: return ExpiryLevel.EXPIRED
            val exp = match.groupValues[1].toLongOrNull() ?: return ExpiryLevel.EXPIRED
            val remaining = exp - (System.currentTimeMillis() / 1000)

            // Each bound is inclusive: exactly 86400 s left gives HOUR_24, 86401 gives DAY_3, and
            // more than 30 days gives NONE.
            when {
                remaining <= 0 -> ExpiryLevel.EXPIRED
                remaining <= SECONDS_24H -> ExpiryLevel.HOUR_24
                remaining <= SECONDS_3D -> ExpiryLevel.DAY_3
                remaining <= SECONDS_7D -> ExpiryLevel.DAY_7
                remaining <= SECONDS_30D -> ExpiryLevel.MONTH_1
                else -> ExpiryLevel.NONE
            }
        } catch (e: Exception) {
            ExpiryLevel.EXPIRED
        }
    }
}
