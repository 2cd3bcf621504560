package com.cyvitia.domain.repository.player

/**
 * Supplies the auth token used by the player.
 */
interface PlayerTokenProvider {
    /**
     * An implementation may compute it on each call.
     */
    fun getAuthToken(): String
}
