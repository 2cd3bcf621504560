/*
 * Sets up a preview of LullabyListSheet that opens by itself: lambda1 builds the sheet state,
 * fills it with one sample song and opens the sheet. It also places a centered button to reopen
 * the sheet after it is closed. lambda2 wraps lambda1 in Screen so that it has a BoxScope to run
 * in.
 */
package com.cyvitia.topic.home.camerapost.components.lullaby

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.cyvitia.common.ui.component.FilledButton
import com.cyvitia.common.ui.component.Screen
import com.cyvitia.topic.home.camerapost.stateholders.LullabyCategory
import com.cyvitia.topic.home.camerapost.stateholders.LullabySong
import com.cyvitia.topic.home.camerapost.stateholders.rememberLullabyListSheetState

internal object ComposableSingletonsLullabyListSheet {
  val lambda1: @Composable BoxScope.() -> Unit = {
    val lullabyListSheetState = rememberLullabyListSheetState()

    LaunchedEffect(Unit) {
      // Keyed on Unit, this block runs once when the content enters composition, not on
      // recomposition. The collection is set first, then its only category is selected, then the
      // sheet is opened.
      val category = LullabyCategory.Lullabies
      lullabyListSheetState.updateSongCollection(
        collection = mapOf(
          category to listOf(
            LullabySong(
              id = "1",
              title = "Parsley, Sage, Rosemary, and Thyme"
            )
          )
        )
      )
      lullabyListSheetState.selectCategory(category)
      lullabyListSheetState.openSheet(
        value = true
      )
    }
    FilledButton(
      modifier = Modifier.align(Alignment.Center),
      title = "Show",
      onClick = { lullabyListSheetState.openSheet(value = true) }
    )
    LullabyListSheet(
      state = lullabyListSheetState
    )
  }
  val lambda2: @Composable () -> Unit = {
    Screen {
      // lambda1 needs a BoxScope receiver, so Screen's content receiver is passed through
      // invoke(this).
      lambda1.invoke(this)
    }
  }
}
