/*
 * Draws a horizontal progress bar: a rounded light track filling the width, with a darker inner
 * bar whose width comes from ConnectingBarState and whose width changes animate with the state's
 * animation spec. The track reports its measured pixel width to the state whenever it is
 * positioned, and the composable can ask the state to start its animation during composition. A
 * preview pairs the bar with a button that completes the animation from a coroutine.
 */
package com.cyvitia.topic.onboarding.pairing.components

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
import com.cyvitia.topic.onboarding.pairing.stateholders.ConnectingBarState
import com.cyvitia.topic.onboarding.pairing.stateholders.rememberConnectingBarState

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Composable
fun ConnectingBar(
    state: ConnectingBarState,
    modifier: Modifier = Modifier,
    animate: Boolean = true
) {
    if (animate) {
        // This call sits directly in the composable body, so it runs on every recomposition while
        // animate is true, not just once.
        state.triggerAnimation()
    }
    // The outer box fixes the track's height, shape and colour; onGloballyPositioned comes after
    // the padding, so setTotalWidth receives the width inside the horizontal padding, which is the
    // space the inner bar can fill.
    Box(
        contentAlignment = Alignment.TopStart,
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = Px(30f).toDp())
            .height(Px(4f).toDp(true))
            .clip(RoundedCornerShape(Px(20f).toDp()))
            .background(BrandTheme.color(Secondary.blue300))
            .onGloballyPositioned { coordinates ->
                state.setTotalWidth(coordinates.size.width)
            }
    ) {
        // animateContentSize precedes width, so a change in currentBarWidthDp is animated rather
        // than applied at once; the track clips the inner bar and anchors it top-start, so it
        // grows from the left.
        Box(
            Modifier
                .clip(RoundedCornerShape(Px(20f).toDp()))
                .background(BrandTheme.color(Primary.blue900))
                .fillMaxHeight()
                .animateContentSize(animationSpec = state.animationSpec.value)
                .width(state.currentBarWidthDp.dp)
        )
    }
}

@Preview
@Composable
private fun ConnectingBarPreview() {
    Screen {
        val state = rememberConnectingBarState(duration = 60000)
        val coroutineScope = rememberCoroutineScope { Dispatchers.IO }

        Column(
            modifier = Modifier.align(Alignment.Center),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            ConnectingBar(state)

            FilledButton(
                text = "Complete the animation",
                modifier = Modifier.padding(top = 24.dp),
                onClick = {
                    coroutineScope.launch {
                        // This runs in a coroutine on the scope built with Dispatchers.IO, so the
                        // click handler returns immediately.
                        state.completeAnimation()
                    }
                }
            )
        }
    }
}
