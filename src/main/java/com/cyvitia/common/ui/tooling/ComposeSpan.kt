package com.cyvitia.common.ui.tooling

import androidx.compose.ui.graphics.Color
import com.cyvitia.common.ui.theme.BrandTextStyle
import com.cyvitia.common.ui.theme.BrandTheme
import com.cyvitia.common.ui.theme.Primary

/**
 * Estructura que permite crear una sección de texto.
 *
 * @property color El color del span.
 * @property style El estilo del span.
 * @property withUnderline Determina si el texto tendrá subrayado.
 * @property withBold Determina si el texto tendrá negrita.
 * @property onClick La acción al dar clic sobre el span.
 */
data class ComposeSpan(
  val color: Color = Primary.green900.color,
  val style: BrandTextStyle = BrandTheme.typography.body1Regular,
  val withUnderline: Boolean = false,
  val withBold: Boolean = false,
  val onClick: (String) -> Unit,
)
