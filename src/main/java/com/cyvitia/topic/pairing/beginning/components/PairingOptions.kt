/*
 * Shows a vertical, evenly spaced list of camera choices, one rounded white card for each entry in
 * Options, with the camera's name and its product image. PairingOptions turns a list position into
 * the name and image resources by reading the map's keys and values at that same position, and
 * OptionContent draws each card. A tap reports the tapped entry's position, in map order, to the
 * caller's onClick.
 */
package com.cyvitia.topic.pairing.beginning.components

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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.cyvitia.common.ui.component.BrandText
import com.cyvitia.common.ui.theme.BrandTheme
import com.cyvitia.common.ui.theme.Neutral
import com.cyvitia.common.ui.unit.Px
import com.cyvitia.topic.pairing.R

// Camera name resource mapped to its product image resource
internal val Options = mapOf(
    R.string.gen3_camera_name to R.drawable.img_camera_gen3,
    R.string.gen2_camera_name to R.drawable.img_camera_gen2,
    R.string.gen1_camera_name to R.drawable.img_camera_gen1
)

/**
 * Renders the list in the IDE preview with a click handler that does nothing.
 */
@Composable
@Preview
private fun PairingOptionPreview() {
    PairingOptions(onClick = {})
}

@Composable
fun PairingOptions(
    modifier: Modifier = Modifier,
    onClick: (Int) -> Unit
) {
    LazyColumn(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(Px(16).toDp(true)),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // mapOf keeps insertion order, so the key and the value at the same index belong to the
        // same camera. The string resource id is the item key, and it is unique because map keys
        // are unique.
        items(
            count = Options.size,
            key = { Options.keys.elementAt(it) }
        ) {
            val text = stringResource(id = Options.keys.elementAt(it))
            val image = painterResource(id = Options.values.elementAt(it))
            // The callback gets the position, not a resource id. Tapping the second card passes 1,
            // which is the gen2 entry.
            OptionContent(text = text, image = image) { onClick(it) }
        }
    }
}

@Composable
private fun OptionContent(
    text: String,
    image: Painter,
    onClick: () -> Unit
) {
    // clip comes before clickable, so the touch ripple stays inside the rounded corners.
    // background comes before padding, so the white fill also covers the padded area.
    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(Px(20).toDp()))
            .clickable(onClick = onClick)
            .fillMaxWidth()
            .wrapContentHeight()
            .background(BrandTheme.color(Neutral.white))
            .padding(horizontal = Px(16).toDp()),
        contentAlignment = Alignment.TopStart
    ) {
        BrandText(
            text = text,
            modifier = Modifier
                .align(Alignment.BottomStart)
                .padding(bottom = Px(16).toDp(true)),
            style = BrandTheme.typography.h4Bold,
            color = BrandTheme.color(Neutral.grey900)
        )
        // The image is drawn after the text, so it sits on top wherever the two overlap.
        // FillHeight scales the image to the fixed height and keeps its aspect ratio.
        Image(
            painter = image,
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .height(Px(120).toDp(true)),
            contentScale = ContentScale.FillHeight
        )
    }
}
