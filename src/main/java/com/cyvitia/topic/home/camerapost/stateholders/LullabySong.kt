/*
 * An immutable song record in which every field has a default. Callers set only the fields they
 * know and use copy to change flags.
 */
package com.cyvitia.topic.home.camerapost.stateholders

data class LullabySong(
    val id: String = "",
    val title: String = "",
    val hasUltimate: Boolean = true,
    val isPlaying: Boolean = false,
    val isFavorite: Boolean = false,
    val downloaded: Boolean = false
)
