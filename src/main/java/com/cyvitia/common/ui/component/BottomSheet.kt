/*
 * Shows a modal bottom sheet only while the given state's show flag is true, with a container
 * color chosen by the theme for light or dark mode. When the sheet is dismissed, closeSheet clears
 * the flag, and the next recomposition removes the sheet. The state comes from remember, so the
 * flag survives recomposition at the call site.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.cyvitia.common.ui.component

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.cyvitia.common.ui.theme.BrandTheme
import com.cyvitia.common.ui.theme.DarkMode
import com.cyvitia.common.ui.theme.Neutral
import com.cyvitia.common.ui.unit.px

@Composable
fun BrandBottomSheet(
    state: BottomSheetState,
    modifier: Modifier = Modifier,
    content: @Composable ColumnScope.() -> Unit
) {

    if (state.show) {
        val radii = (20).px
        // Only the top corners are rounded; the bottom two keep the default zero radius.
        val shape = RoundedCornerShape(radii.toDp(), radii.toDp())
        val color = BrandTheme.color(Neutral.white, DarkMode.cards)

        ModalBottomSheet(
            onDismissRequest = { state.closeSheet() },
            modifier = modifier,
            shape = shape,
            containerColor = color,
            dragHandle = {},
            content = content
        )
    }
}

@Composable
fun rememberBottomSheetState() = remember {
    BottomSheetState()
}

@Preview
@Composable
private fun BrandBottomSheetPreview() {
    Screen {
        BrandBottomSheet(state = rememberBottomSheetState()) {}
    }
}
