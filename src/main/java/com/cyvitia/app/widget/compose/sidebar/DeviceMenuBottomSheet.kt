/*
 * Shows a bottom sheet for choosing a device type to pair. It has a title, then one row per
 * DeviceMenuItem entry, filtered by visibility flags from a DeviceMenuContent supplier.
 * DeviceMenuBottomSheet places MenuContent inside BrandBottomSheet and passes along the same
 * BottomSheetState. Tapping a row closes the sheet through that state and then passes the item to
 * onItemClick. MenuItem draws each row, giving CANCEL a bold style and its own colour.
 */
package com.cyvitia.app.widget.compose.sidebar

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.cyvitia.app.R
import com.cyvitia.app.v2.viewmodel.sidebar.DeviceMenuContent
import com.cyvitia.common.ui.component.BottomSheetState
import com.cyvitia.common.ui.component.BrandBottomSheet
import com.cyvitia.common.ui.component.BrandText
import com.cyvitia.common.ui.component.FilledButton
import com.cyvitia.common.ui.component.Screen
import com.cyvitia.common.ui.component.rememberBottomSheetState
import com.cyvitia.common.ui.modifier.clickableWithoutRipple
import com.cyvitia.common.ui.theme.BrandTheme
import com.cyvitia.common.ui.theme.DarkMode
import com.cyvitia.common.ui.theme.Neutral
import com.cyvitia.common.ui.theme.Primary
import com.cyvitia.common.ui.tooling.PreviewInLocale
import com.cyvitia.common.ui.tooling.PreviewInTheme
import com.cyvitia.common.ui.unit.Px

/**
 * The content is passed as a supplier, not a value, and MenuContent only invokes it while building
 * the list.
 */
@Composable
internal fun DeviceMenuBottomSheet(
    state: BottomSheetState,
    deviceMenuContent: () -> DeviceMenuContent,
    onItemClick: (item: DeviceMenuItem) -> Unit,
) = BrandBottomSheet(
    state = state,
) {
    MenuContent(state, deviceMenuContent, onItemClick)
}

@Composable
@Preview
private fun DeviceMenuBottomSheetPreview() {
    // One state object is shared by the Open button and the sheet, so both open and close the same
    // sheet.
    val state = rememberBottomSheetState()
    BrandTheme {
        Screen {
            FilledButton(
                text = "Open",
                onClick = { state.openSheet() },
                modifier = Modifier.align(Alignment.Center),
            )

            DeviceMenuBottomSheet(
                state = state,
                deviceMenuContent = { DeviceMenuContent() },
                onItemClick = { item ->
                    when (item) {
                        DeviceMenuItem.BABY_MONITOR,
                        DeviceMenuItem.SLEEP_SENSOR_PAD,
                        DeviceMenuItem.SMART_TEMP -> Unit

                        DeviceMenuItem.CANCEL -> state.closeSheet()
                    }
                },
            )
        }
    }
}

@Composable
private fun ColumnScope.MenuContent(
    state: BottomSheetState,
    deviceMenuContent: () -> DeviceMenuContent,
    onItemClick: (item: DeviceMenuItem) -> Unit,
) {
    BrandText(
        text = stringResource(R.string.title_pair_new_device),
        modifier = Modifier
            .align(Alignment.CenterHorizontally)
            .padding(top = Px(8).toDp(true), bottom = Px(20).toDp(true)),
        style = BrandTheme.typography.body2Regular,
        color = BrandTheme.color(Neutral.grey500),
    )

    LazyColumn {
        // The flags are read once per list build and the same config is used for every row.
        val config = deviceMenuContent()
        // Rows follow the declaration order of DeviceMenuItem.entries. Any entry without its own
        // flag, such as CANCEL, falls to the else branch and is always shown. For example, with
        // showSleepPad false and the other two flags true, three of the four rows appear.
        items(DeviceMenuItem.entries) { item ->
            val showItem = when (item) {
                DeviceMenuItem.BABY_MONITOR -> {
                    config.showMonitor
                }

                DeviceMenuItem.SLEEP_SENSOR_PAD -> {
                    config.showSleepPad
                }

                DeviceMenuItem.SMART_TEMP -> {
                    config.showSmartTemp
                }

                else -> {
                    true
                }
            }

            // A hidden item emits nothing, not even its divider, so every divider sits directly
            // above a visible row.
            if (showItem) {
                HorizontalDivider(
                    thickness = Px(1).toDp(true),
                    color = BrandTheme.color(Neutral.grey100, DarkMode.BG),
                )

                MenuItem(
                    item = item,
                    modifier = Modifier.clickableWithoutRipple {
                        // The sheet closes, then the item callback runs.
                        state.closeSheet()
                        onItemClick(item)
                    },
                )
            }
        }

    }

    // Adds fixed space below the last row so it does not touch the sheet's bottom edge.
    Spacer(modifier = Modifier.height(Px(13).toDp(true)))
}

@Composable
@PreviewInTheme
@PreviewInLocale
private fun MenuContentPreview() = BrandTheme {}

/**
 * The caller's modifier, which carries the click handler, is applied first. This makes the whole
 * full-width row tappable. wrapContentSize then centres the text within that width, and the
 * vertical padding lies inside the tappable area.
 */
@Composable
private fun MenuItem(
    item: DeviceMenuItem,
    modifier: Modifier = Modifier,
) = BrandText(
    text = stringResource(item.displayNameRes),
    modifier = Modifier
        .composed { modifier }
        .fillMaxWidth()
        .wrapContentSize()
        .padding(vertical = Px(24).toDp(true)),
    style = if (item == DeviceMenuItem.CANCEL) {
        // Only the CANCEL row gets the bold style and the green colour, which sets it apart from
        // the device rows.
        BrandTheme.typography.h4Bold
    } else {
        BrandTheme.typography.h4Regular
    },
    color = if (item == DeviceMenuItem.CANCEL) {
        BrandTheme.color(
            light = Primary.green900,
        )
    } else {
        // Device rows set explicit light and dark colours, while the CANCEL colour passes only a
        // light value.
        BrandTheme.color(
            light = Neutral.grey700,
            dark = Neutral.grey100,
        )
    },
)
