/*
 * Decides whether to show a refresh-token expiry reminder. An empty token, the levels NONE or
 * EXPIRED, and a level that has already been shown all yield None; any other level yields
 * ShowReminder.
 */
package com.cyvitia.app.v2.utils.helper

import com.cyvitia.app.v2.utils.helper.TokenExpiryHelper.ExpiryLevel

object TokenExpiryActionResolver {
    fun resolve(
        refreshToken: String,
        isAlreadyShown: (ExpiryLevel) -> Boolean,
        isInvitation: () -> Boolean
    ): TokenExpiryAction {
        if (refreshToken.isEmpty()) return TokenExpiryAction.None

        val level = TokenExpiryHelper.getRefreshTokenExpiryLevel(refreshToken)
        if (level == ExpiryLevel.NONE || level == ExpiryLevel.EXPIRED) {
            return TokenExpiryAction.None
        }

        if (isAlreadyShown(level)) {
            return TokenExpiryAction.None
        }

        // isInvitation is only called when a reminder is actually returned.
        return TokenExpiryAction.ShowReminder(level, isInvitation())
    }
}
