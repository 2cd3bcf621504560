/*
 * Draws a lungs icon centred on a filled circle whose colour depends on an SspStatus, and previews
 * one status from each colour group.
 */
package com.cyvitia.topic.home.camerapost.components.ssp.item

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource

import com.cyvitia.common.ui.component.Icon
import com.cyvitia.common.ui.tooling.PreviewInTheme
import com.cyvitia.common.ui.unit.Px
import com.cyvitia.topic.home.R
import com.cyvitia.topic.home.camerapost.stateholders.SspStatus

/**
 * The status is passed as a lambda and called once, when the colour is chosen.
 */
@Composable
fun SspStatusIcon(
    modifier: Modifier = Modifier,
    status: () -> SspStatus,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(Px(28f).toDp()),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The when has no else branch, so it must cover every SspStatus value. A new value will
        // not compile until it is mapped here. Each of the three colours covers one group of
        // statuses.
        val strokeColor = when (status()) {
            SspStatus.INIT, SspStatus.LOOKING, SspStatus.UPDATING -> Color(0xFFFFC700)
            SspStatus.MEASURING, SspStatus.MOVEMENT, SspStatus.BREATHING -> Color(0xFF24CEB9)
            SspStatus.NO_MOVEMENT -> Color(0xFFFF6262)
        }
        // The circle is 28 px and the icon 22 px, so the colour shows as a ring about (28 - 22) /
        // 2 = 3 px wide around the centred icon.
        Box(
            modifier = Modifier
                .size(Px(28f).toDp(true))
                .background(strokeColor, shape = CircleShape),
            contentAlignment = Alignment.Center,
        ) {
            Icon(
                modifier = Modifier.size(Px(22f).toDp(true)),
                painter = painterResource(R.drawable.ic_ssp_lungs),
            )
        }
    }
}

@PreviewInTheme
@Composable
private fun SspStatusIconPreview() {
    Row(
        modifier = Modifier.padding(Px(16f).toDp()),
        horizontalArrangement = Arrangement.spacedBy(Px(16f).toDp()),
        verticalAlignment = Alignment.Top,
    ) {
        // INIT, BREATHING and NO_MOVEMENT each fall in a different colour group.
        SspStatusIcon(
            status = { SspStatus.INIT }
        )
        SspStatusIcon(
            status = { SspStatus.BREATHING }
        )
        SspStatusIcon(
            status = { SspStatus.NO_MOVEMENT }
        )
    }
}
