/*
 * Stores token-expiry UI state in a private SharedPreferences file: an auto-signed-out flag, a
 * re-login-pending flag and one "shown" flag per expiry warning level. Each call gets the
 * preferences again through the application instance. Writes use apply(), so later reads in the
 * same process see them at once while the disk write happens in the background.
 */
package com.cyvitia.app.v2.utils.helper

import android.content.Context
import android.content.SharedPreferences
import com.cyvitia.app.CuboApplication

object TokenExpiryPrefs {

    private const val PREFS_NAME = "token_expiry_prefs"
    private const val KEY_AUTO_SIGNED_OUT = "auto_signed_out_token_expiry"
    private const val KEY_RE_LOGIN_PENDING = "re_login_pending"
    private const val KEY_SHOWN_1M = "shown_1m"
    private const val KEY_SHOWN_7D = "shown_7d"
    private const val KEY_SHOWN_3D = "shown_3d"
    private const val KEY_SHOWN_24H = "shown_24h"

    private fun prefs(): SharedPreferences =
        CuboApplication.getInstance().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    fun isAutoSignedOut(): Boolean = prefs().getBoolean(KEY_AUTO_SIGNED_OUT, false)

    fun setAutoSignedOut(value: Boolean) {
        prefs().edit().putBoolean(KEY_AUTO_SIGNED_OUT, value).apply()
    }

    fun isReLoginPending(): Boolean = prefs().getBoolean(KEY_RE_LOGIN_PENDING, false)

    fun setReLoginPending(value: Boolean) {
        prefs().edit().putBoolean(KEY_RE_LOGIN_PENDING, value).apply()
    }

    /**
     * EXPIRED and NONE have no key, so for them this always returns false.
     */
    fun isShown(level: TokenExpiryHelper.ExpiryLevel): Boolean {
        val key = keyForLevel(level) ?: return false
        return prefs().getBoolean(key, false)
    }

    /**
     * For EXPIRED or NONE this does nothing.
     */
    fun setShown(level: TokenExpiryHelper.ExpiryLevel) {
        val key = keyForLevel(level) ?: return
        prefs().edit().putBoolean(key, true).apply()
    }

    /**
     * Clears only the four per-level flags; the auto-signed-out and re-login-pending flags keep
     * their values.
     */
    fun clearAllShownFlags() {
        prefs().edit()
            .remove(KEY_SHOWN_1M)
            .remove(KEY_SHOWN_7D)
            .remove(KEY_SHOWN_3D)
            .remove(KEY_SHOWN_24H)
            .apply()
    }

    private fun keyForLevel(level: TokenExpiryHelper.ExpiryLevel): String? = when (level) {
        TokenExpiryHelper.ExpiryLevel.MONTH_1 -> KEY_SHOWN_1M
        TokenExpiryHelper.ExpiryLevel.DAY_7 -> KEY_SHOWN_7D
        TokenExpiryHelper.ExpiryLevel.DAY_3 -> KEY_SHOWN_3D
        TokenExpiryHelper.ExpiryLevel.HOUR_24 -> KEY_SHOWN_24H
        TokenExpiryHelper.ExpiryLevel.EXPIRED, TokenExpiryHelper.ExpiryLevel.NONE -> null
    }
}
