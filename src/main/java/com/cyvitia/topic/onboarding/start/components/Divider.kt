/*
 * Draws a horizontal separator: a Row places the general_or string between two copies of the
 * img_divider drawable, all centered vertically. The two images share whatever width the label
 * leaves, so the label stays in the middle and the lines stretch with the row.
 */
package com.cyvitia.topic.onboarding.start.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.cyvitia.common.ui.component.BrandText
import com.cyvitia.common.ui.theme.BrandTheme
import com.cyvitia.common.ui.theme.Primary
import com.cyvitia.common.ui.unit.px
import com.cyvitia.topic.onboarding.R

@Composable
fun Divider(
    modifier: Modifier = Modifier
) {
    // The caller's modifier sizes only the Row. Each image has weight 1f, so the Row measures the
    // label first and then splits the leftover width evenly between the images, with Crop trimming
    // each drawable to its slot.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Divider line 1
        Image(
            painter = painterResource(com.cyvitia.topic.onboarding.R.drawable.img_divider),
            contentDescription = null,
            modifier = Modifier.weight(1f),
            contentScale = ContentScale.Crop
        )

        // Divider center text
        BrandText(
            text = stringResource(R.string.general_or),
            modifier = Modifier.padding(
                vertical = 10.px.toDp(true),
                horizontal = 24.px.toDp()
            ),
            color = BrandTheme.color(Primary.green900)
        )

        // Divider line 2
        Image(
            painter = painterResource(com.cyvitia.topic.onboarding.R.drawable.img_divider),
            contentDescription = null,
            modifier = Modifier.weight(1f),
            contentScale = ContentScale.Crop
        )
    }
}

@Preview
@Composable
private fun DividerPreview() = Divider()
