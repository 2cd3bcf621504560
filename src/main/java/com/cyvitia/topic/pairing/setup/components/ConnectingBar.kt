/*
 * Draws a rounded track with a filled bar inside it, taking the bar's width from a
 * ConnectingBarState and animating the bar as that width changes. After layout, the outer track
 * reports its measured pixel width to the state. The state supplies the bar width in dp and an
 * animation spec, and the inner bar reads both. A preview runs a one-minute bar and finishes it
 * from a button.
 */
package com.cyvitia.topic.pairing.setup.components

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.cyvitia.common.ui.component.FilledButton
import com.cyvitia.common.ui.component.Screen
import com.cyvitia.common.ui.theme.BrandTheme
import com.cyvitia.common.ui.theme.Primary
import com.cyvitia.common.ui.theme.Secondary
import com.cyvitia.common.ui.unit.Px
import com.cyvitia.topic.pairing.setup.stateholders.ConnectingBarState
import com.cyvitia.topic.pairing.setup.stateholders.rememberConnectingBarState

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Composable
fun ConnectingBar(
    state: ConnectingBarState,
    modifier: Modifier = Modifier,
    animate: Boolean = true
) {
    // Start the animation when requested
    if (animate) {
        // This runs on every recomposition while animate is true, not only the first one, so the
        // state can receive repeated calls.
        state.triggerAnimation()
    }

    // onGloballyPositioned comes after the padding, so the width it passes to setTotalWidth is the
    // track's width inside the horizontal padding, in pixels.
    Box(
        modifier
            .fillMaxWidth()
            .padding(horizontal = Px(30).toDp())
            .height(Px(4).toDp(true))
            .clip(RoundedCornerShape(Px(20).toDp()))
            .background(BrandTheme.color(Secondary.blue300))
            .onGloballyPositioned { state.setTotalWidth(it.size.width) },
        contentAlignment = Alignment.TopStart
    ) {
        // animateContentSize has to come before width in the chain. That way a change in
        // currentBarWidthDp is animated with the state's current spec instead of jumping to the
        // new size at once.
        Box(
            Modifier
                .clip(RoundedCornerShape(Px(20).toDp()))
                .background(BrandTheme.color(Primary.blue900))
                .fillMaxHeight()
                .animateContentSize(state.animationSpec.value)
                .width(state.currentBarWidthDp.dp)
        )
    }
}

@Preview
@Composable
private fun ConnectingBarPreview() {
    Screen {
        // Simulate a scanning period of one minute
        val state = rememberConnectingBarState(durationInMillis = 60000)
        val scope = rememberCoroutineScope { Dispatchers.IO }

        Column(
            Modifier.align(Alignment.Center),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            ConnectingBar(state)
            FilledButton(
                text = "Complete the animation",
                Modifier.padding(top = 24.dp)
            ) {
                // The click runs completeAnimation inside a coroutine on the remembered
                // IO-dispatched scope, not directly in the click callback.
                scope.launch { state.completeAnimation() }
            }
        }
    }
}
