/*
 * Defines preset looks for a filled button: its container, text and optional border colors, plus
 * an enabled flag, all passed to ButtonStatus. The three presets are composable getters that
 * resolve colors through BrandTheme while composing, so each read builds a new instance from the
 * current theme.
 */
package com.cyvitia.common.ui.component

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.Stable
import androidx.compose.ui.graphics.Color
import com.cyvitia.common.ui.theme.BrandTheme
import com.cyvitia.common.ui.theme.DarkMode
import com.cyvitia.common.ui.theme.Neutral
import com.cyvitia.common.ui.theme.Primary
import com.cyvitia.common.ui.theme.Secondary
import com.cyvitia.common.ui.theme.Semantic

@Immutable
class FilledButtonStatus(
    override val containerColor: Color,
    override val textColor: Color,
    override val borderColor: Color? = null,
    override val isEnable: Boolean = true,
) : ButtonStatus() {
    companion object {
        @Stable
        val disable: FilledButtonStatus
            /**
             * Only preset with isEnable false, and the only one passing two colors for the
             * container. None of the presets sets a border, so borderColor stays null.
             */
            @Composable @ReadOnlyComposable get() = FilledButtonStatus(
                containerColor = BrandTheme.color(Secondary.green300, Neutral.grey900),
                textColor = BrandTheme.color(Neutral.white, Neutral.grey700),
                isEnable = false
            )
        @Stable
        val enable: FilledButtonStatus
            /**
             * Passes a single color for the container but two for the text; the alert preset
             * shares this text color pair.
             */
            @Composable @ReadOnlyComposable get() = FilledButtonStatus(
                containerColor = BrandTheme.color(Primary.green900),
                textColor = BrandTheme.color(Neutral.white, DarkMode.cards)
            )

        /**
         * Like enable, filled with the alert color instead of green.
         */
        @Stable
        val alert: FilledButtonStatus
            @Composable @ReadOnlyComposable get() = FilledButtonStatus(
                containerColor = BrandTheme.color(Semantic.alert),
                textColor = BrandTheme.color(Neutral.white, DarkMode.cards)
            )
    }
}
