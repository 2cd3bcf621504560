/*
 * Renders a tappable list of network names with one highlighted choice, followed by a fixed row
 * for joining a network not in the list, plus a preview. WifiList keeps the chosen row index in
 * its own remembered state, so a caller cannot set the selection and only learns of it through
 * onSelected. A tap writes the row's index to that state, which recomposes the rows that read it,
 * and each composed row then reports the current index through a SideEffect. The trailing row
 * leaves the selection alone and only invokes clickHandler.
 */
package com.cyvitia.topic.pairing.wifi.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import com.cyvitia.common.ui.component.BrandText
import com.cyvitia.common.ui.component.Icon
import com.cyvitia.common.ui.modifier.clickableWithoutRipple
import com.cyvitia.common.ui.theme.BrandTheme
import com.cyvitia.common.ui.theme.DarkMode
import com.cyvitia.common.ui.theme.Neutral
import com.cyvitia.common.ui.theme.Primary
import com.cyvitia.common.ui.tooling.PreviewInTheme
import com.cyvitia.common.ui.unit.Px
import com.cyvitia.topic.pairing.R

/**
 * items supplies one row per string in list order, and a row's position in items is the index
 * later passed to onSelected.
 */
@Composable
fun WifiList(
    modifier: Modifier = Modifier,
    items: List<String>,
    clickHandler: () -> Unit = {},
    onSelected: (Int) -> Unit,
) {
    // -1 means no row chosen yet; it survives recomposition but resets if WifiList leaves the
    // composition, and it is not keyed to items, so a changed list keeps the old position.
    val selectedIndex = remember { mutableIntStateOf(-1) }

    LazyColumn(
        modifier =
            modifier
                .clip(RoundedCornerShape(Px(20).toDp()))
                .fillMaxWidth()
                .wrapContentHeight()
                .background(BrandTheme.color(
                    light = Neutral.white,
                    dark = DarkMode.cards))
            ,
    ) {
        itemsIndexed(
            items,
        ) { idx, item: String ->
            val onRowClick : () -> Unit = {selectedIndex.intValue = idx}
            // Runs after every successful composition of this row, so onSelected fires once per
            // composed row with the same value, and reports -1 before any tap. For example, three
            // visible rows give three calls of onSelected(-1) on first display.
            SideEffect {
                onSelected(selectedIndex.intValue)
            }
            Row(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(vertical = Px(21).toDp(true), horizontal = Px(16).toDp())
                        .clickableWithoutRipple(
                            onClick = onRowClick
                        ),
                horizontalArrangement = Arrangement.Absolute.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // After tapping the second row, selectedIndex becomes 1, so only idx 1 gets the
                // bold style while every other row falls back to regular.
                BrandText(
                    text = item,
                    style =
                    if (idx == selectedIndex.intValue) {
                        BrandTheme.typography.h4Bold
                    } else {
                        BrandTheme.typography.h4Regular
                    },
                    color =
                        BrandTheme.color(
                            light = Neutral.grey900,
                            dark = Neutral.grey100,
                        ),
                )
                // The tick appears only on the row whose index matches, so at most one row shows
                // it, and none while the index is -1.
                if (idx == selectedIndex.intValue) {
                    Icon(painterResource(R.drawable.ic_tick_rounded))
                }
            }
        }
        // Uses the same padding and layout as the network rows so it reads as part of the list,
        // but its click goes to clickHandler instead of changing selectedIndex.
        item {
            // Entry for joining a network that is not in the list
            Row(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(vertical = Px(21).toDp(true), horizontal = Px(16).toDp())
                        .clickableWithoutRipple(
                            onClick = clickHandler
                        ),
                horizontalArrangement = Arrangement.Absolute.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                BrandText(
                    text = stringResource(R.string.setup_wifi_list_other_wifi),
                    style = BrandTheme.typography.h4Regular,
                    color =
                    BrandTheme.color(
                        light = Neutral.grey900,
                        dark = Neutral.grey100
                    )
                )
                // In dark mode the arrow is tinted green rather than grey, unlike the label beside
                // it.
                Icon(
                    painterResource(R.drawable.ic_arrow_right),
                    tint =
                    BrandTheme.color(
                        light = Neutral.grey900,
                        dark = Primary.green900,
                    ),
                )
            }
        }
    }
}

/**
 * Previews WifiList with three fixed names and shows the last index it reported underneath.
 */
@PreviewInTheme
@Composable
private fun NetworkListPreview() {
    val items =
        listOf(
            "Home_AP_2.4G",
            "Home_AP_5G",
            "Grandmas",
        )
    // Mirrors the value from onSelected, so the text below reads -1 until a row is tapped, then
    // that row's index.
    val selectedIndex = remember { mutableIntStateOf(-1) }
    Column(
        modifier = Modifier
            .background(
                BrandTheme.color(
                    light = Neutral.black,
                    dark = Neutral.white
                )
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // clickHandler keeps its empty default here, so tapping the trailing row has no effect in
        // the preview.
        WifiList(
            items = items,
            onSelected = { selectedIndex.intValue = it })
        Spacer(Modifier.height(Px(12).toDp()))
        BrandText(
            text = "Selected Index: ${selectedIndex.intValue}",
            color =
            BrandTheme.color(
                light = Neutral.grey100,
                dark = Neutral.grey900,
            ),
        )
    }
}
