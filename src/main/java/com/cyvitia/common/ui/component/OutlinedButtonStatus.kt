/*
 * Supplies the fill, text and border colors plus an enabled flag for an outlined button. Three
 * presets in the companion build them from BrandTheme colors.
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
import com.cyvitia.common.ui.theme.Semantic

/**
 * Overrides the color and enabled members of ButtonStatus. isEnable defaults to true, so only the
 * disable preset passes it.
 */
@Immutable
class OutlinedButtonStatus(
    override val containerColor: Color,
    override val textColor: Color,
    override val borderColor: Color,
    override val isEnable: Boolean = true
) : ButtonStatus() {

    companion object {
        @Stable
        val enable: OutlinedButtonStatus
            /**
             * A composable getter builds a new instance on every read, so the preset can only be
             * read during composition and its colors are resolved each time.
             */
            @Composable
            @ReadOnlyComposable
            get() = OutlinedButtonStatus(
                containerColor = BrandTheme.color(Neutral.white, DarkMode.cards),
                textColor = BrandTheme.color(Primary.green900),
                borderColor = BrandTheme.color(Primary.green900)
            )

        /**
         * Shares the enable preset's container but uses the semantic alert color for both text and
         * border.
         */
        @Stable
        val alert: OutlinedButtonStatus
            @Composable
            @ReadOnlyComposable
            get() = OutlinedButtonStatus(
                containerColor = BrandTheme.color(Neutral.white, DarkMode.cards),
                textColor = BrandTheme.color(Semantic.alert),
                borderColor = BrandTheme.color(Semantic.alert)
            )

        /**
         * This is the only preset with isEnable false. Text and border share one grey pair, and
         * the container also differs from the other presets.
         */
        @Stable
        val disable: OutlinedButtonStatus
            @Composable
            @ReadOnlyComposable
            get() = OutlinedButtonStatus(
                containerColor = BrandTheme.color(Neutral.white, Neutral.grey900),
                textColor = BrandTheme.color(Neutral.grey300, Neutral.grey700),
                borderColor = BrandTheme.color(Neutral.grey300, Neutral.grey700),
                isEnable = false
            )
    }
}
