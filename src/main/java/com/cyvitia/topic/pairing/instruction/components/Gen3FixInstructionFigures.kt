/*
 * Draws a rounded, green-bordered card of numbered connection-fix steps, each a bullet icon beside
 * a text resource, with two status-light figures between and after them. Gen3FixInstructionFigures
 * stacks everything in one padded Column, top to bottom: step 1, step 2, the red-light figure with
 * its caption, step 3, then the yellow-light figure. The only input besides layout is onClick,
 * which goes into the span built for step 2's text. The preview calls it with default arguments.
 */
package com.cyvitia.topic.pairing.instruction.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import com.cyvitia.common.ui.component.Icon
import com.cyvitia.common.ui.component.BrandText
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
    // Default arguments give the preview an empty Modifier and a no-op onClick, so the step-2 span
    // does nothing here.
    Gen3FixInstructionFigures()
}

@Composable
fun Gen3FixInstructionFigures(
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
) {
    // Clip comes before background so the fill takes the rounded corners, and the border reuses
    // the same 16-unit corner shape so its outline follows that clip. The caller's modifier is
    // appended last through composed, so any padding or size it adds applies inside the clipped,
    // bordered frame rather than around it.
    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(CornerSize(Px(16f).toDp())))
            .background(BrandTheme.color(Neutral.white, DarkMode.cards))
            .border(
                Px(2f).toDp(),
                SolidColor(BrandTheme.color(Secondary.green300)),
                RoundedCornerShape(CornerSize(Px(16f).toDp())),
            )
            .composed { modifier },
        contentAlignment = Alignment.TopStart,
    ) {
        Column(
            modifier = Modifier.padding(Px(24f).toDp()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_bullet_number1),
                    modifier = Modifier.padding(end = Px(8f).toDp()),
                )
                BrandText(
                    text = stringResource(R.string.setup_fix_connection_instruction_step1),
                    color = BrandTheme.color(Neutral.grey900, Neutral.grey100)
                )
            }
            // Only this row has vertical padding, 24 units above and below, which separates step 2
            // from step 1 and from the figure row that follows.
            Row(
                modifier = Modifier.padding(vertical = Px(24f).toDp(true)),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_bullet_number2),
                    modifier = Modifier.padding(end = Px(8f).toDp()),
                )
                // The step-2 string is passed through SpannedBuilder.buildForCompose with a
                // ComposeSpan whose lambda forwards to this composable's onClick.
                BrandText(
                    text = SpannedBuilder.buildForCompose(
                        stringResource(R.string.setup_fix_connection_instruction_step2_gen3_android),
                        ComposeSpan(onClick = { onClick() }),
                    ),
                    color = BrandTheme.color(Neutral.grey900, Neutral.grey100),
                )
            }
            // Top alignment keeps the caption level with the top edge of the taller figure instead
            // of centring it vertically.
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // The height is fixed and FillHeight scales the drawable to that height, so its
                // width follows the image's own aspect ratio.
                Image(
                    painter = painterResource(R.drawable.ic_figure_fix_instruction_gen3_light_red),
                    contentDescription = "Status light is red figure",
                    modifier = Modifier.height(Px(116f).toDp(true)),
                    contentScale = ContentScale.FillHeight,
                )
                // The 8-unit vertical padding shifts the bold caption slightly down from the
                // figure's top edge.
                BrandText(
                    text = stringResource(R.string.setup_fix_connection_instruction_double_press),
                    modifier = Modifier.padding(
                        vertical = Px(8f).toDp(true),
                    ),
                    style = BrandTheme.typography.h5Bold,
                    color = BrandTheme.color(Primary.green900)
                )
            }
            // The 47-unit top padding is larger than the other gaps and sets step 3 clear of the
            // red-light figure above it.
            Row(
                modifier = Modifier.padding(top = Px(47f).toDp(true), bottom = Px(24f).toDp(true)),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_bullet_number3),
                    modifier = Modifier.padding(end = Px(8f).toDp()),
                )
                BrandText(
                    text = stringResource(R.string.setup_fix_connection_instruction_step3_gen3),
                    color = BrandTheme.color(Neutral.grey900, Neutral.grey100)
                )
            }
            // The closing figure is scaled like the red one but to 126 units of height, and it has
            // no caption row beside it.
            Image(
                painter = painterResource(R.drawable.ic_figure_fix_instruction_gen3_light_yellow),
                contentDescription = "Status light is yellow diagram",
                modifier = Modifier.height(Px(126f).toDp(true)),
                contentScale = ContentScale.FillHeight,
            )
        }
    }
}
