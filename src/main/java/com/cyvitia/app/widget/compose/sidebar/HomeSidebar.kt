/*
 * Builds the home drawer, a Sidebar that hosts CameraSettings and passes it the camera info
 * provider and the item click callback. The content's padding chains fixed pixel-based offsets
 * with the status bar height, so items start below the status bar. That height is obtained one of
 * two ways depending on the API level. A preview shows the drawer open with sample data.
 */
package com.cyvitia.app.widget.compose.sidebar

import android.os.Build
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material3.DrawerState
import androidx.compose.material3.DrawerValue
import androidx.compose.material3.rememberDrawerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import com.cyvitia.app.v2.constant.CuboConstants
import com.cyvitia.app.v2.viewmodel.sidebar.CameraInfo
import com.cyvitia.app.widget.compose.sidebar.item.CameraSettings
import com.cyvitia.app.widget.compose.sidebar.item.SidebarItem
import com.cyvitia.common.ui.component.Sidebar
import com.cyvitia.common.ui.tooling.PreviewInLocale
import com.cyvitia.common.ui.tooling.PreviewInScreen
import com.cyvitia.common.ui.tooling.PreviewInTheme
import com.cyvitia.common.ui.unit.Px

@Composable
fun HomeSidebar(
    state: DrawerState,
    cameraInfo: () -> CameraInfo,
    onItemClick: (item: SidebarItem) -> Unit,
) {
    val context = LocalContext.current
    // Pixels per dp, used to convert the status bar dimension to dp.
    val density = LocalDensity.current.density

    Sidebar(
        state = state,
        content = {
            val coreModifier = Modifier.padding(
                start = Px(24).toDp(),
                top = Px(8).toDp(true),
                bottom = Px(16).toDp(true),
            )

            // Below API 30 the status bar height is read from the system dimension resource
            val usualPadding = if (Build.VERSION.SDK_INT < 30) {
                // Looks up the platform's status_bar_height dimension by name at runtime.
                val resourceId = context.resources
                    .getIdentifier("status_bar_height", "dimen", "android")
                // getDimension returns pixels, so dividing by density gives dp; for example, 72 px
                // at density 3.0 becomes 24 dp.
                Modifier.padding(top = Dp(context.resources.getDimension(resourceId) / density))
            } else {
                // From API 30 the status bar insets supply this padding directly.
                Modifier.windowInsetsPadding(WindowInsets.statusBars)
            }

            CameraSettings(
                cameraInfo = cameraInfo,
                modifier = coreModifier.then(usualPadding),
                onItemClick = onItemClick,
            )
        },
    )
}

@PreviewInTheme
@PreviewInLocale
@PreviewInScreen
@Composable
private fun HomeSidebarPreview() {
    HomeSidebar(
        state = rememberDrawerState(initialValue = DrawerValue.Open),
        cameraInfo = { CameraInfo(title = "Mia", memberRole = CuboConstants.MemberRole.ADMIN) },
        onItemClick = {},
    )
}
