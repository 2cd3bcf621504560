/*
 * Multipreview annotation: putting it on a composable renders four previews, one per listed
 * device, covering hdpi through xxxhdpi screen densities.
 */
package com.cyvitia.common.ui.tooling

import androidx.compose.ui.tooling.preview.Preview
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Retention(AnnotationRetention.RUNTIME)
@Preview(name = "hdpi", device = "id:Nexus One")
@Preview(name = "xhdpi", device = "id:Galaxy Nexus")
@Preview(name = "xxhdpi", device = "id:pixel")
@Preview(name = "xxxhdpi", device = "id:pixel_2_xl")
internal annotation class PreviewInDensity
