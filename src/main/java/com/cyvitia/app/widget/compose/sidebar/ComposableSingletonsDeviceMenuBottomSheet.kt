/*
 * Holds one composable lambda, created once in this object and reused. It renders MenuContent
 * inside a Column whose background is white in light mode and the cards colour in dark mode.
 * MenuContent gets a newly remembered bottom sheet state and a default DeviceMenuContent.
 */
package com.cyvitia.app.widget.compose.sidebar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.cyvitia.app.v2.viewmodel.sidebar.DeviceMenuContent
import com.cyvitia.common.ui.component.rememberBottomSheetState
import com.cyvitia.common.ui.theme.BrandTheme
import com.cyvitia.common.ui.theme.DarkMode
import com.cyvitia.common.ui.theme.Neutral

object ComposableSingletonsDeviceMenuBottomSheet {

    internal val lambda1: @Composable () -> Unit = {
        Column(
            modifier = Modifier.background(
                BrandTheme.color(
                    lightColor = Neutral.white,
                    darkColor = DarkMode.cards,
                )
            ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The click handler is empty, so items shown here do nothing when tapped.
            MenuContent(
                state = rememberBottomSheetState(),
                deviceMenuContent = { DeviceMenuContent() },
                onItemClick = {},
            )
        }
    }
}
