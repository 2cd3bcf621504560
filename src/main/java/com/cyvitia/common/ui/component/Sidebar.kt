/*
 * Wraps the Material3 modal navigation drawer so that its panel is a rounded, theme-colored column
 * holding the caller's content, with the main screen content behind it. The caller owns the drawer
 * state and opens or closes it; this code only passes it through to the drawer.
 */
package com.cyvitia.common.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.DrawerState
import androidx.compose.material3.DrawerValue
import androidx.compose.material3.ModalNavigationDrawer
import androidx.compose.material3.rememberDrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.tooling.preview.Preview
import com.cyvitia.common.ui.theme.BrandTheme
import com.cyvitia.common.ui.theme.DarkMode
import com.cyvitia.common.ui.theme.Neutral
import com.cyvitia.common.ui.theme.Transparency
import com.cyvitia.common.ui.unit.Px
import kotlinx.coroutines.launch

/**
 * The state object must be the same one the caller uses to open or close the drawer, because the
 * drawer reads it and animates it.
 */
@Composable
public fun Sidebar(
  state: DrawerState,
  modifier: Modifier = Modifier,
  sidebarContent: @Composable ColumnScope.() -> Unit = {},
  content: @Composable () -> Unit = {},
) {
  // The caller's modifier styles the panel column, not the whole drawer, and the size, clip,
  // background and click modifiers are chained after it.
  ModalNavigationDrawer(
    drawerContent = {
      Column(
        modifier =
          modifier
            .fillMaxWidth(0.84615f)
            .fillMaxHeight()
            .clip(
              RoundedCornerShape(
                topEnd = Px(40f).toDp(),
                bottomEnd = Px(40f).toDp(),
              )
            )
            .background(BrandTheme.color(Neutral.white, DarkMode.BG))
            // Swallows clicks so they don't reach the scrim behind the drawer
            .clickable(false) {},
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
      ) {
        // Runs in the column's scope, so the caller's children stack from the top and align to the
        // start edge.
        sidebarContent()
      }
    },
    drawerState = state,
    scrimColor = BrandTheme.color(Transparency.blackAlpha50),
    content = content,
  )
}

@Preview
@Composable
private fun SidebarPreview() {
  // Starting open makes the panel visible as soon as the preview renders.
  val drawerState = rememberDrawerState(DrawerValue.Open)
  val scope = rememberCoroutineScope()
  Sidebar(
    state = drawerState,
    sidebarContent = {},
    content = {
      Screen {
        FilledButton("Open Sidebar", Modifier.align(Alignment.Center)) {
          // Opening the drawer suspends while it animates, so it must run in a coroutine from a
          // composition-bound scope.
          scope.launch { drawerState.open() }
        }
      }
    },
  )
}
