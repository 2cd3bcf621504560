/*
 * Multipreview annotation that expands one composable into 22 previews, each in a different
 * locale, so translated text lengths and scripts can be checked side by side.
 */
package com.cyvitia.common.ui.tooling

import androidx.compose.ui.tooling.preview.Preview
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * Locale values use Android resource-qualifier form, which is why Traditional Chinese is written
 * zh-rTW, with the region code prefixed by r. No preview here uses English or the default locale.
 */
@Retention(AnnotationRetention.RUNTIME)
@Preview(name = "Bulgarian", locale = "bg")
@Preview(name = "Czech", locale = "cs")
@Preview(name = "German", locale = "de")
@Preview(name = "Greek", locale = "el")
@Preview(name = "Spanish", locale = "es")
@Preview(name = "Filipino", locale = "fil")
@Preview(name = "French", locale = "fr")
@Preview(name = "Hungarian", locale = "hu")
@Preview(name = "Italian", locale = "it")
@Preview(name = "Japanese", locale = "ja")
@Preview(name = "Korean", locale = "ko")
@Preview(name = "Malay", locale = "ms")
@Preview(name = "Dutch", locale = "nl")
@Preview(name = "Polish", locale = "pl")
@Preview(name = "Portuguese", locale = "pt")
@Preview(name = "Romanian", locale = "ro")
@Preview(name = "Slovak", locale = "sk")
@Preview(name = "Swedish", locale = "sv")
@Preview(name = "Thai", locale = "th")
@Preview(name = "Turkish", locale = "tr")
@Preview(name = "Vietnamese", locale = "vi")
@Preview(name = "Chinese Traditional", locale = "zh-rTW")
internal annotation class PreviewInLocale
