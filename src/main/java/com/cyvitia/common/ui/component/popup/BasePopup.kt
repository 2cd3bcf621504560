/*
 * Shows popup content in a modal dialog whose back-press and outside-tap dismissal follow a
 * PopupDismissBehavior. The content is laid out in a rounded, horizontally centered column on a
 * theme-chosen background, and callers supply the column body.
 */
package com.cyvitia.common.ui.component.popup

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

import com.cyvitia.common.ui.theme.BrandTheme
import com.cyvitia.common.ui.theme.DarkMode
import com.cyvitia.common.ui.theme.Neutral
import com.cyvitia.common.ui.unit.Px

@Composable
internal fun BasePopupContainer(
    dismissBehavior: PopupDismissBehavior,
    onDismiss: () -> Unit,
    content: @Composable ColumnScope.() -> Unit,
) {
    // The dismiss request calls onDismiss only when at least one dismissal route is allowed, so
    // with None the request is ignored.
    Dialog(
        onDismissRequest = {
            if (dismissBehavior.allowPressBack || dismissBehavior.allowClickOutside) onDismiss()
        },
        properties = DialogProperties(
            dismissOnBackPress = dismissBehavior.allowPressBack,
            dismissOnClickOutside = dismissBehavior.allowClickOutside,
            usePlatformDefaultWidth = false,
        ),
    ) {
        // With usePlatformDefaultWidth false, fillMaxWidth(0.846f) sizes the card against the
        // dialog window, so a 360dp window gives about 304.6dp; clip comes before background so
        // the fill stays inside the rounded shape.
        Column(
            modifier = Modifier
                .clip(RoundedCornerShape(Px(20).toDp()))
                .fillMaxWidth(0.846f)
                .background(BrandTheme.color(Neutral.white, DarkMode.cards)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
            content = content
        )
    }
}
