/*
 * Draws a two-option pill toggle, such as choosing between centimetres and inches, and reports
 * taps to the caller. The highlight comes from a local state copy of selectedOption. A tap updates
 * that copy at once and then calls onOptionSelected. The caller can still override the highlight
 * by passing a different selectedOption, which re-keys the state. A preview keeps its own state
 * and feeds the callback's value back in, so the full round trip can be tried.
 */
package com.cyvitia.topic.growth.detectzone.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.cyvitia.common.ui.component.BrandText
import com.cyvitia.common.ui.theme.BrandTheme
import com.cyvitia.common.ui.theme.DarkMode
import com.cyvitia.common.ui.theme.Neutral
import com.cyvitia.common.ui.theme.Primary
import com.cyvitia.common.ui.tooling.PreviewInTheme
import com.cyvitia.common.ui.unit.Px
import com.cyvitia.topic.growth.R

/**
 * list must hold at least two entries, or indexing it throws. Only list[0] and list[1] are drawn.
 * Selection is matched by string equality, so a selectedOption equal to neither entry leaves both
 * pills unhighlighted, and equal entries light up together.
 */
@Composable
fun UnitToggle(
    modifier: Modifier = Modifier,
    title: String = stringResource(R.string.unit_cm),
    list: List<String> = listOf(stringResource(R.string.unit_cm), stringResource(R.string.unit_inch)),
    selectedOption: String,
    onOptionSelected: (String) -> Unit
) {
    // Seeded from the parameter and keyed on it, so a different selectedOption passed on a later
    // recomposition resets the highlight. Taps also change it. This local name
    // shadows the parameter.
    var selectedOption by remember(selectedOption) { mutableStateOf(selectedOption) }

    // The 2.dp inner padding lets the track's background show as a thin ring around the green
    // selected pill.
    Row(
        modifier = modifier
            .wrapContentWidth()
            .background(
                color = BrandTheme.color(light = Neutral.white, dark = DarkMode.cards),
                shape = RoundedCornerShape(50)
            )
            .padding(2.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // clip comes before background and clickable, so the fill and the touch ripple both follow
        // the rounded shape. RoundedCornerShape(50) means 50 percent, giving fully round ends.
        // padding comes after clickable, so the whole pill, padding included, responds to taps.
        Box(
            modifier = Modifier
                .wrapContentWidth()
                .wrapContentHeight()
                .clip(RoundedCornerShape(50))
                .background(
                    if (selectedOption == list[0])
                        BrandTheme.color(light = Primary.green900, dark = Primary.green900)
                    else
                        BrandTheme.color(light = Neutral.white, dark = DarkMode.cards)
                )
                .clickable {
                    // The local state is set before the callback, so the pill turns green even if
                    // the caller ignores the callback. Example: the caller keeps passing "cm" and
                    // the user taps "inch". The remember key stays unchanged, so the highlight
                    // stays on "inch".
                    selectedOption = list[0]
                    onOptionSelected(list[0])
                }
                .padding(horizontal = 16.dp, vertical = 8.dp),
            contentAlignment = Alignment.Center
        ) {
            // Text turns white on the green selected pill and grey on the unselected one.
            BrandText(
                text = list[0],
                modifier = Modifier.wrapContentWidth(),
                style = BrandTheme.typography.body1Regular,
                color = if (selectedOption == list[0])
                    BrandTheme.color(light = Neutral.white, dark = Neutral.white)
                else
                    BrandTheme.color(light = Neutral.grey500, dark = Neutral.grey700),
                textAlign = TextAlign.Center
            )
        }
        // Mirrors the first pill for list[1]. Its highlight and callback logic must be kept in
        // step with that pill.
        Box(
            modifier = Modifier
                .wrapContentWidth()
                .clip(RoundedCornerShape(50))
                .background(
                    if (selectedOption == list[1])
                        BrandTheme.color(light = Primary.green900, dark = Primary.green900)
                    else
                        BrandTheme.color(light = Neutral.white, dark = DarkMode.cards)
                )
                .clickable {
                    // Same order as the first pill: update local state first, then notify.
                    selectedOption = list[1]
                    onOptionSelected(list[1])
                }
                .padding(horizontal = 16.dp, vertical = 8.dp),
            contentAlignment = Alignment.Center
        ) {
            BrandText(
                text = list[1],
                modifier = Modifier.wrapContentWidth(),
                style = BrandTheme.typography.body1Regular,
                color = if (selectedOption == list[1])
                    BrandTheme.color(light = Neutral.white, dark = Neutral.white)
                else
                    BrandTheme.color(light = Neutral.grey500, dark = Neutral.grey700),
                textAlign = TextAlign.Center
            )
        }
    }
}

/**
 * Renders the toggle inside the app theme for tooling preview.
 */
@PreviewInTheme
@Composable
fun CustomToggleSwitchPreview() {
    val unitCm = stringResource(R.string.unit_cm)
    // Holding the selection here and writing it back from onOptionSelected changes the
    // selectedOption key, so UnitToggle's remembered state is rebuilt with the tapped value.
    var selectedOption by remember { mutableStateOf(unitCm) }
    UnitToggle(
        modifier = Modifier
            .width(Px(200).toDp())
            .padding(16.dp),
        list = listOf(stringResource(R.string.unit_cm), stringResource(R.string.unit_inch)),
        selectedOption = selectedOption,
        onOptionSelected = { selectedOption = it }
    )
}
