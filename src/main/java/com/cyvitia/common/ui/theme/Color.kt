package com.cyvitia.common.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * Extensión para aplicar transparencia a un color que define paleta de este proyecto.
 *
 * Se crea una nueva instancia con los componentes rojo, verde y azul del color original y el
 * `alpha` indicado.
 */
fun BrandPalette.withAlpha(alpha: Float): BrandPalette =
  AlphaPalette(Color(red = color.red, green = color.green, blue = color.blue, alpha = alpha))

private class AlphaPalette(override val color: Color) : BrandPalette()
