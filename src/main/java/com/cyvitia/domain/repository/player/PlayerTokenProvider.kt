package com.cyvitia.domain.repository.player

/**
 * Supplies the auth token used by the player.
 */
interface PlayerTokenProvider {
    /**
     * Declared as val, yet an implementation may compute it on each read.
     */
    val authToken: String
}
