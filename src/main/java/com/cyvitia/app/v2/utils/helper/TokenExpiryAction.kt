/*
 * The outcome of checking refresh-token expiry: either nothing to do, or a reminder carrying the
 * level and the invitation flag.
 */
package com.cyvitia.app.v2.utils.helper

import com.cyvitia.app.v2.utils.helper.TokenExpiryHelper.ExpiryLevel

sealed class TokenExpiryAction {
    object None : TokenExpiryAction()

    data class ShowReminder(
        val level: ExpiryLevel,
        val isInvitation: Boolean
    ) : TokenExpiryAction()
}
