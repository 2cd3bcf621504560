/*
 * Renders one camera control as an icon drawn from the item's drawable at a size derived from 44
 * pixels, tinted according to the selection lambda.
 */
package com.cyvitia.topic.home.camerapost.components.camera.item

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource

import com.cyvitia.common.ui.component.Icon
import com.cyvitia.common.ui.theme.BrandTheme
import com.cyvitia.common.ui.theme.Neutral
import com.cyvitia.common.ui.unit.Px

@Composable
fun CameraControlItem(
    item: CameraControlItem,
    color: Color = BrandTheme.color(Neutral.grey900, Neutral.grey300),
    isSelected: () -> Boolean = { false },
    modifier: Modifier = Modifier
) {
    // The size is appended after the caller's modifier; unselected icons ignore color and take the
    // Neutral.grey300 and grey700 pair through BrandTheme.color.
    Icon(
        modifier = modifier.size(Px(44).toDp(true)),
        painter = painterResource(item.iconRes),
        tint = if (isSelected()) color else BrandTheme.color(
            Neutral.grey300,
            Neutral.grey700
        )
    )
}
