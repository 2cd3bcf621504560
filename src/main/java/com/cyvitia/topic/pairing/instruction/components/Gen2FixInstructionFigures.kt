/*
 * Draws a rounded, green-bordered instruction card that walks through reconnecting in three
 * numbered steps. Step two carries a tappable span that forwards taps to onClick, and a red
 * status-light figure beside a bold double-press prompt sits between steps two and three. A yellow
 * status-light figure closes the card. A private preview renders the card with an empty callback
 * under the density, theme and screen preview annotations. Every size is written as a Px value
 * converted with toDp, and every colour is looked up through BrandTheme.
 */
package com.cyvitia.topic.pairing.instruction.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import com.cyvitia.common.ui.component.BrandText
import com.cyvitia.common.ui.component.Icon
import com.cyvitia.common.ui.theme.BrandTheme
import com.cyvitia.common.ui.theme.DarkMode
import com.cyvitia.common.ui.theme.Neutral
import com.cyvitia.common.ui.theme.Primary
import com.cyvitia.common.ui.theme.Secondary
import com.cyvitia.common.ui.tooling.ComposeSpan
import com.cyvitia.common.ui.tooling.PreviewInDensity
import com.cyvitia.common.ui.tooling.PreviewInScreen
import com.cyvitia.common.ui.tooling.PreviewInTheme
import com.cyvitia.common.ui.tooling.SpannedBuilder
import com.cyvitia.common.ui.unit.Px

import com.cyvitia.topic.pairing.R

@PreviewInDensity
@PreviewInTheme
@PreviewInScreen
@Composable
private fun FixInstructionFiguresPreview() {
    // The trailing lambda binds to onClick, and the modifier keeps its default, so the preview
    // shows the card at its natural size.
    Gen2FixInstructionFigures { }
}

@Composable
fun Gen2FixInstructionFigures(modifier: Modifier = Modifier, onClick:() -> Unit = {}) {
    // The clip comes before the background so the fill is cut to the 16px rounded corners. The
    // border then uses the same shape so its outline follows that edge.
    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(CornerSize(Px(16f).toDp())))
            .background(BrandTheme.color(Neutral.white, DarkMode.cards))
            .border(
                Px(2f).toDp(),
                SolidColor(BrandTheme.color(Secondary.green300)),
                RoundedCornerShape(CornerSize(Px(16f).toDp()))
            )
            // The caller's modifier is applied after the card decoration
            .composed { modifier },
        contentAlignment = Alignment.TopStart
    ) {
        // Step rows are laid out top to bottom. The 24px inner padding keeps all content clear of
        // the 2px border and the rounded corners.
        Column(
            modifier = Modifier.padding(Px(24f).toDp()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    modifier = Modifier.padding(end = Px(8f).toDp()),
                    painter = painterResource(R.drawable.ic_bullet_number1)
                )
                BrandText(
                    text = stringResource(R.string.setup_fix_connection_instruction_step1),
                    color = BrandTheme.color(Neutral.grey900, Neutral.grey100)
                )
            }
            // The vertical padding on this row alone sets the gap between step one and step two
            // and between step two and the figure row.
            Row(
                modifier = Modifier.padding(vertical = Px(24f).toDp(true)),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    modifier = Modifier.padding(end = Px(8f).toDp()),
                    painter = painterResource(R.drawable.ic_bullet_number2)
                )
                BrandText(
                    text = SpannedBuilder.buildForCompose(
                        stringResource(R.string.setup_fix_connection_instruction_step2_gen2_android),
                        ComposeSpan(onClick = remember(onClick) { { _: String -> onClick() } })
                    ),
                    color = BrandTheme.color(Neutral.grey900, Neutral.grey100)
                )
            }
            // Top alignment lines the prompt text up with the top of the figure instead of its
            // centre. The text's 8px vertical padding then nudges it down slightly.
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // FillHeight scales the picture to exactly 116px of height while keeping its
                // aspect ratio, so its width follows from the drawable's proportions.
                Image(
                    painter = painterResource(R.drawable.ic_figure_fix_instruction_gen2_light_red),
                    contentDescription = "Status light is red figure",
                    modifier = Modifier.height(Px(116f).toDp(true)),
                    contentScale = ContentScale.FillHeight
                )
                BrandText(
                    text = stringResource(R.string.setup_fix_connection_instruction_double_press),
                    modifier = Modifier.padding(vertical = Px(8f).toDp(true)),
                    style = BrandTheme.typography.h5Bold,
                    color = BrandTheme.color(Primary.green900)
                )
            }
            // The 47px top padding leaves a wider gap below the figure row than the 24px used
            // between the other steps.
            Row(
                modifier = Modifier.padding(top = Px(47f).toDp(true), bottom = Px(24f).toDp(true)),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    modifier = Modifier.padding(end = Px(8f).toDp()),
                    painter = painterResource(R.drawable.ic_bullet_number3)
                )
                BrandText(
                    text = stringResource(R.string.setup_fix_connection_instruction_step3_gen2),
                    color = BrandTheme.color(Neutral.grey900, Neutral.grey100)
                )
            }
            // This figure is a direct child of the Column rather than a Row, so it sits at the
            // start edge under step three. Its height is fixed at 126px, and its width again
            // follows from its aspect ratio.
            Image(
                painter = painterResource(R.drawable.ic_figure_fix_instruction_gen2_light_yellow),
                contentDescription = "Status light is yellow diagram",
                modifier = Modifier.height(Px(126f).toDp(true)),
                contentScale = ContentScale.FillHeight
            )
        }
    }
}
