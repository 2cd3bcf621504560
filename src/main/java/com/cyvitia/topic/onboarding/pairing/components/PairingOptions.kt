/*
 * Renders a vertical, centred list of camera models the user can pick, each shown as a rounded
 * white card with the model name at the lower left and its picture at the lower right.
 * PairingOptions walks the Options map in insertion order and builds one OptionContent card per
 * entry. It reports a tap by the entry's position, so callers depend on that order: 0 means
 * "CuboAi Plus" and 1 means "CuboAi".
 */
package com.cyvitia.topic.onboarding.pairing.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import com.cyvitia.common.ui.component.BrandText
import com.cyvitia.common.ui.theme.BrandTheme
import com.cyvitia.common.ui.theme.Neutral
import com.cyvitia.common.ui.unit.Px
import com.cyvitia.topic.onboarding.R

// Camera model names shown to the user, mapped to their picture.
private val Options = mapOf(
    "CuboAi Plus" to R.drawable.img_camera_gen2,
    "CuboAi" to R.drawable.img_camera_gen1,
)

/**
 * Lays out one card per Options entry, lazily and 16 px apart. onClick receives the zero-based
 * index of the tapped entry, not its name.
 */
@Composable
fun PairingOptions(
    modifier: Modifier = Modifier,
    onClick: (Int) -> Unit,
){
    LazyColumn(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(Px(16).toDp(true)),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Model names serve as item keys, and map keys are unique, so item keys never collide.
        items(
            count = Options.count(),
            key = { index -> Options.keys.elementAt(index) }
        ) { index ->
            val text = Options.keys.elementAt(index)
            val image = Options.values.elementAt(index)

            // Each card captures its own index, so reordering Options changes which number each
            // model reports.
            OptionContent(
                text = text,
                painter = painterResource(image),
                onClick = {
                    onClick(index)
                }
            )
        }
    }
}

@Composable
private fun OptionContent(
    text: String,
    painter: Painter,
    onClick: () -> Unit,
){
    // Clipping comes before clickable so the touch ripple stays inside the rounded corners. The
    // card takes the height of its tallest child, the 120 px image.
    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(Px(20).toDp()))
            .clickable(
                onClick = onClick,
            )
            .fillMaxWidth()
            .wrapContentHeight()
            .background(BrandTheme.color(Neutral.white))
            .padding(
                horizontal = Px(16).toDp()
            ),
        contentAlignment = Alignment.TopStart,
    ) {
        BrandText(
            text = text,
            modifier = Modifier
                .align(Alignment.BottomStart)
                .padding(bottom = Px(16).toDp(true)),
            style = BrandTheme.typography.h4Bold,
            color = BrandTheme.color(Neutral.grey900),
        )

        // The image has no content description and is scaled to fill the fixed height while
        // keeping its aspect ratio.
        Image(
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .height(Px(120).toDp(true)),
            painter = painter,
            contentDescription = null,
            contentScale = ContentScale.FillHeight,
        )
    }
}

@Preview
@Composable
private fun PairingOptionPreview(){
    // Passes an empty click handler as the trailing lambda.
    PairingOptions{}
}
