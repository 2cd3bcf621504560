package com.cyvitia.topic.pairing.ble.components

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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import com.cyvitia.common.ui.component.BrandText
import com.cyvitia.common.ui.component.Icon
import com.cyvitia.common.ui.modifier.clickableWithoutRipple
import com.cyvitia.common.ui.theme.BrandTheme
import com.cyvitia.common.ui.theme.DarkMode
import com.cyvitia.common.ui.theme.Neutral
import com.cyvitia.common.ui.tooling.PreviewInTheme
import com.cyvitia.common.ui.unit.Px
import com.cyvitia.topic.pairing.R

/**
 * A composable that displays a list of items with radio-button like behavior.
 *
 * Each item in the list represents a "radio button" that can be selected.
 * When an item is selected, a checkmark icon (tick) is shown next to it, and the onItemSelected callback is invoked.
 *
 * @param modifier Modifier to be applied to the entire list.
 * @param items List of items to be displayed in the list.
 * @param onItemSelected Callback to be invoked when an item is selected, providing the index of the selected item.
 */
@Composable
fun CameraList(
  modifier: Modifier = Modifier,
  items: List<String>,
  onItemSelected: (Int) -> Unit = {}
) {
  // -1 means no row is selected. The selection is a position, not a value, and is kept when items
  // changes.
  val selectedIndex = remember { mutableIntStateOf(-1) }

  LazyColumn(
    modifier = modifier
      .clip(RoundedCornerShape(Px(20).toDp()))
      .fillMaxWidth()
      .wrapContentHeight()
      .background(BrandTheme.color(Neutral.white, DarkMode.cards))
  ) {
    // Keys are the item strings, so two equal entries in items would be a duplicate key, which
    // LazyColumn rejects.
    items(
      count = items.size,
      key = { items[it] }
    ) { index ->
      SideEffect {
        // Runs after every composition of every visible row, so the callback fires repeatedly with
        // the same value, and with -1 before any tap.
        onItemSelected(selectedIndex.intValue)
      }
      Row(
        modifier = Modifier
          .fillMaxWidth()
          .padding(horizontal = Px(16).toDp(), vertical = Px(21).toDp(true))
          .clickableWithoutRipple { selectedIndex.intValue = index },
        horizontalArrangement = Arrangement.Absolute.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
      ) {
        BrandText(
          text = items[index],
          style = if (index == selectedIndex.intValue)
            BrandTheme.typography.h4Bold
          else BrandTheme.typography.h4Regular,
          color = BrandTheme.color(Neutral.grey900, Neutral.grey100)
        )

        // Only the selected row shows the tick, and it sits at the row's far end because of
        // SpaceBetween.
        if (index == selectedIndex.intValue) {
          Icon(
            painter = painterResource(R.drawable.ic_tick_rounded)
          )
        }
      }
    }
  }
}

@PreviewInTheme
@Composable
private fun CameraListPreview() {
  val items = listOf("CB21BA402350", "CB21BA402351", "CB21BA402352")
  val selectedIndex = remember { mutableIntStateOf(-1) }

  Column(
    modifier = Modifier.background(BrandTheme.color(Neutral.black, Neutral.white)),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.CenterHorizontally
  ) {
    // The preview copies each reported index into its own state so the label below shows it.
    CameraList(items = items, onItemSelected = { selectedIndex.intValue = it })
    Spacer(Modifier.height(Px(12).toDp()))
    BrandText(
      text = "Selected Index: ${selectedIndex.intValue}",
      color = BrandTheme.color(Neutral.grey100, Neutral.grey900)
    )
  }
}
