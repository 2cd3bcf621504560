/*
 * Holds two shared composable lambdas for the toast component. The first draws one toast from a
 * ToastData's message. The second is a demo body: it creates a toast state and gives it to three
 * buttons, which show messages from coroutines. The same state goes to a Toast drawn over the
 * buttons.
 */
package com.cyvitia.common.ui.component.toast

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextAlign
import com.cyvitia.common.ui.component.BrandText
import com.cyvitia.common.ui.component.FilledButton
import com.cyvitia.common.ui.theme.BrandTheme
import com.cyvitia.common.ui.theme.Neutral
import com.cyvitia.common.ui.theme.Transparency
import com.cyvitia.common.ui.unit.Px
import kotlinx.coroutines.launch

internal class ComposableSingletonsToastKt {
  companion object {
    /**
     * Draws a full-width row that centers a rounded box sized to its text. Only the message of
     * toastData is read. Clip comes before background, so the fill follows the rounded corners.
     * BrandTheme.color picks one of two colors for both the fill and the text.
     */
    val lambda1: @androidx.compose.runtime.Composable (com.cyvitia.common.ui.component.toast.ToastData) -> kotlin.Unit = @Composable {
        toastData: ToastData ->
      Box(
          modifier = Modifier.fillMaxWidth().wrapContentHeight(),
          contentAlignment = Alignment.Center,
          content = {
              Box(
                  modifier = Modifier
                      .clip(RoundedCornerShape(Px(20).toDp()))
                      .align(Alignment.Center)
                      .background(BrandTheme.color(Transparency.blackAlpha70, Transparency.whiteAlpha90)),
                  contentAlignment = Alignment.TopStart,
                  content = {
                      BrandText(
                          title = toastData.message,
                          modifier = Modifier.padding(horizontal = Px(24).toDp(), vertical = Px(16).toDp(true)),
                          designSystemTextStyle = BrandTheme.typography.h4Regular,
                          designSystemColor = BrandTheme.color(Neutral.white, Neutral.grey900),
                          textAlign = TextAlign.Center
                       )
                  }
              )
          }
       )
    }

    // Demo content with buttons that show toasts of each duration.
    val lambda2: @androidx.compose.runtime.Composable BoxScope.() -> kotlin.Unit = @Composable {
        // This state object is also passed to Toast below, which is how button clicks reach the
        // displayed toast.
        val toastState = rememberToastState()
        // The scope is tied to this composition, so a show still running is cancelled when the
        // demo leaves. Click handlers launch into it and return at once.
        val coroutineScope = rememberCoroutineScope()
        // The first button passes no duration, so it uses the default of show. The second passes
        // Short, and the third passes Custom with 10000L, which its label calls 10 seconds.
        Column(
            modifier = Modifier.align(Alignment.Center),
            verticalArrangement = Arrangement.spacedBy(Px(12).toDp(true)),
            horizontalAlignment = Alignment.CenterHorizontally,
            content = {
                FilledButton(
                    title = "Long (3 seconds)",
                    onClick = {
                        coroutineScope.launch { toastState.show("Long Duration") }
                    }
                )
                FilledButton(
                    title = "Short (1 seconds)",
                    onClick = {
                        coroutineScope.launch { toastState.show("Short Duration", ToastDuration.Short) }
                    }
                )
                FilledButton(
                    title = "Custom (10 seconds)",
                    onClick = {
                        coroutineScope.launch { toastState.show("Custom Duration", ToastDuration.Custom(10000L)) }
                    }
                )
            }
        )
        // Box draws later children on top, and both children are centered, so a visible toast
        // covers the buttons.
        Toast(
            state = toastState,
            modifier = Modifier.align(Alignment.Center)
        )
    }
  }
}
