/*
 * Draws a full-width feedback prompt: a centred title above a row holding two tappable text
 * choices, separated by a thin vertical divider. The caller supplies all the text and both tap
 * callbacks. The composable keeps no state of its own, so each tap just invokes onNegative or
 * onPositive. Colours come from BrandTheme.color with separate light and dark values, and spacing
 * is given as Px values converted with toDp.
 */
package com.cyvitia.common.ui.component.feedback

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.cyvitia.common.ui.component.BrandText
import com.cyvitia.common.ui.theme.BrandTheme
import com.cyvitia.common.ui.theme.DarkMode
import com.cyvitia.common.ui.theme.Neutral
import com.cyvitia.common.ui.theme.Primary
import com.cyvitia.common.ui.tooling.PreviewInTheme
import com.cyvitia.common.ui.unit.Px

/**
 * The caller's modifier is applied first, then this component adds its own fill, background and
 * padding after it.
 */
@Composable
fun TextChoiceFeedbackSection(
    title: String,
    positiveLabel: String,
    negativeLabel: String,
    onPositive: () -> Unit,
    onNegative: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Background comes before padding, so the card colour also fills the 8 of top padding.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(
                color =
                    BrandTheme.color(
                        light = Neutral.white,
                        dark = DarkMode.cards,
                    ),
            ).padding(top = Px(8f).toDp()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Only the title gets horizontal padding, so the choice row below spans the full width.
        BrandText(
            text = title,
            modifier = Modifier.padding(horizontal = Px(20f).toDp()),
            style = BrandTheme.typography.body2Bold,
            color =
                BrandTheme.color(
                    light = Neutral.grey700,
                    dark = Neutral.grey300,
                ),
            textAlign = TextAlign.Center,
        )

        // Arrangement.Start has no visible effect here, because the two weighted boxes take all
        // the width the divider does not use.
        Row(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(top = Px(16f).toDp(), bottom = Px(8f).toDp()),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The negative choice sits on the left. Because clickable comes before padding, the
            // tap target includes the 8 of vertical padding, not only the text.
            Box(
                modifier =
                    Modifier
                        .weight(1f)
                        .clickable(onClick = onNegative)
                        .padding(vertical = Px(8f).toDp()),
                contentAlignment = Alignment.Center,
            ) {
                // Only a light colour is passed for this label, unlike the title and the divider,
                // which also pass a dark value.
                BrandText(
                    text = negativeLabel,
                    style = BrandTheme.typography.h6Bold,
                    color =
                        BrandTheme.color(
                            light = Primary.green900,
                        ),
                    textAlign = TextAlign.Center,
                )
            }

            // The divider is fixed at 1 by 16 dp and has no weight. With weight 1f on each side,
            // the two choices share the rest equally, so a 361 dp row gives each side 180 dp.
            Box(
                modifier =
                    Modifier
                        .width(1.dp)
                        .height(16.dp)
                        .background(
                            BrandTheme.color(
                                light = Neutral.grey300,
                                dark = Neutral.grey700,
                            ),
                        ),
            )

            // Mirrors the negative box, so both choices get equal width and an equal tap area.
            Box(
                modifier =
                    Modifier
                        .weight(1f)
                        .clickable(onClick = onPositive)
                        .padding(vertical = Px(8f).toDp()),
                contentAlignment = Alignment.Center,
            ) {
                BrandText(
                    text = positiveLabel,
                    style = BrandTheme.typography.h6Bold,
                    color =
                        BrandTheme.color(
                            light = Primary.green900,
                        ),
                    textAlign = TextAlign.Center,
                )
            }
        }
    }
}

/**
 * Renders with no-op callbacks, so taps in the preview do nothing.
 */
@PreviewInTheme
@Composable
private fun TextChoiceFeedbackSectionPreview() {
    TextChoiceFeedbackSection(
        title = "Loving these moments?",
        positiveLabel = "Love it",
        negativeLabel = "Could be better",
        onPositive = {},
        onNegative = {},
    )
}
