/*
 * Draws a rounded instruction card with two numbered steps: holding the camera at the correct
 * angle, then getting a tape measure ready. The card is built from one composable with no state or
 * callbacks. An outer Box supplies the shape, fill and outline, and a padded Column stacks four
 * rows: a title row and a picture row for each step. Colours come from BrandTheme.color with light
 * and dark variants, and sizes come from Px values converted with toDp.
 */
package com.cyvitia.topic.growth.introduction.componets

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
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
import com.cyvitia.common.ui.theme.Secondary
import com.cyvitia.common.ui.unit.Px
import com.cyvitia.topic.growth.R

/**
 * Growth tracking instruction card to show correct photo taking angle
 * and how to measure using tape measure.
 * @param modifier modifier applied to the card
 */
@Composable
fun GrowthTrackingInstruction(modifier: Modifier = Modifier) {
    // Clip comes before background so the fill is cut to the rounded corners. The border then
    // draws its own outline with the same 16 px radius, so the fill and the outline line up.
    Box(
        modifier = modifier
            .clip(
                RoundedCornerShape(CornerSize(Px(16f).toDp()))
            )
            .background(BrandTheme.color(light = Neutral.white, dark = DarkMode.cards))
            .border(
                width = Px(2f).toDp(),
                SolidColor(BrandTheme.color(light = Secondary.green300)),
                RoundedCornerShape(CornerSize(Px(16f).toDp()))
            ),
        contentAlignment = Alignment.TopStart
    ) {

        // The 24 px inner padding sits inside the clipped and bordered area, so no content touches
        // the outline.
        Column(
            modifier = Modifier.padding(Px(24f).toDp()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // Title step 1
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // align(Alignment.Top) overrides the row's vertical centring for this icon only.
                // The step 1 bullet therefore stays beside the first line of text when the title
                // wraps.
                Icon(
                    painter = painterResource(R.drawable.ic_bullet_number1),
                    modifier = Modifier.padding(end = Px(8f).toDp()).align(Alignment.Top),
                )

                // Title text switches between grey900 in light mode and grey100 in dark mode, so
                // it stays readable on the card's fill in either mode.
                BrandText(
                    text = stringResource(R.string.camera_angle_instruction),
                    color = BrandTheme.color(light = Neutral.grey900, dark = Neutral.grey100),
                )
            }

            // camera angle instruction
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier.padding(top = Px(16f).toDp(true)).fillMaxWidth(),
            ) {
                // The wrong-angle picture has a fixed 116 px height and scales with Fit, keeping
                // its aspect ratio. The 39 px start padding is horizontal only, so it does not
                // change that height.
                Image(
                    painter = painterResource(R.drawable.ic_camera_angle_wrong),
                    contentDescription = "Cubo with wrong angle",
                    contentScale = ContentScale.Fit,
                    modifier = Modifier.height(Px(116f).toDp(true)).padding(start = Px(39f).toDp()),
                )
                // weight(1f) makes the Row give the arrow whatever width is left once the two
                // fixed-height pictures are measured. FillHeight then scales the arrow to the
                // row's height.
                Image(
                    painter = painterResource(R.drawable.ic_arrow),
                    contentDescription = "change angle arrow",
                    contentScale = ContentScale.FillHeight,
                    modifier = Modifier.width(Px(27.5f).toDp(true)).weight(1f),
                )
                // The 25 px end padding mirrors the wrong-angle picture's 39 px start inset,
                // keeping the pair away from the card edges.
                Image(
                    painter = painterResource(R.drawable.ic_camera_angle_correct),
                    contentDescription = "Cubo with right angle",
                    modifier = Modifier.height(Px(116f).toDp(true)).padding(end = Px(25f).toDp()),
                    contentScale = ContentScale.Fit,
                )
            }

            // title step 2
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier.padding(top = Px(24f).toDp(true)),
            ) {
                // With no align modifier, this bullet follows the row's CenterVertically setting
                // rather than sticking to the top.
                Icon(
                    painter = painterResource(R.drawable.ic_bullet_number2),
                    modifier = Modifier.padding(end = Px(8f).toDp()),
                )
                // This title uses the same colour pair as step 1, so both headings look the same
                // in either theme.
                BrandText(
                    text = stringResource(R.string.measure_ready),
                    color = BrandTheme.color(light = Neutral.grey900, dark = Neutral.grey100),
                )
            }

            // measuring tape instruction
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
                modifier = Modifier
                    .padding(
                        top = Px(19f).toDp(true),
                        bottom = Px(19f).toDp(true),
                        start = Px(79f).toDp(true),
                        end = Px(49f).toDp(true),
                    ),
            ) {
                // Inside scales the tape picture down if it is wider than the row, but it never
                // enlarges it. The row's 79 px start and 49 px end padding set the space it has.
                Image(
                    painter = painterResource(R.drawable.ic_tape_measure),
                    contentDescription = "Tape measure ready",
                    contentScale = ContentScale.Inside,
                    modifier = Modifier.fillMaxWidth(),
                )
            }
        }
    }
}
