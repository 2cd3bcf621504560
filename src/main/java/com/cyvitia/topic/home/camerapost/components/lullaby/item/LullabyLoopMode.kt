/*
 * Renders a tappable loop-mode icon that, when enabled, reports the seconds value of the next mode
 * to onSwitch. The icon image follows the current mode and the enabled flag. The caller owns the
 * mode, so the icon changes only after the caller's state reflects the switch.
 */
package com.cyvitia.topic.home.camerapost.components.lullaby.item

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import com.cyvitia.common.ui.component.Icon
import com.cyvitia.common.ui.modifier.clickableWithoutRipple
import com.cyvitia.common.ui.unit.Px
import com.cyvitia.topic.home.camerapost.stateholders.LullabyLoopMode

@Composable
internal fun LullabyLoopMode(
    loopMode: () -> LullabyLoopMode,
    isEnabled: () -> Boolean = { true },
    modifier: Modifier = Modifier,
    onSwitch: (Int) -> Unit
) {
    // Cycles Forever -> 30 min -> 60 min -> Forever
    val onClick = {
        if (isEnabled()) {
            // onSwitch receives the next mode's seconds, not the mode. For example, Forever sends
            // ThirtyMinutes.seconds. The when is an expression, so it must cover every
            // LullabyLoopMode value.
            onSwitch.invoke(
                when (loopMode()) {
                    LullabyLoopMode.Forever -> LullabyLoopMode.ThirtyMinutes.seconds
                    LullabyLoopMode.ThirtyMinutes -> LullabyLoopMode.SixtyMinutes.seconds
                    LullabyLoopMode.SixtyMinutes -> LullabyLoopMode.Forever.seconds
                }
            )
        }
    }
    // A disabled icon still carries the click modifier, but onClick ignores taps and the disabled
    // drawable is shown instead.
    Icon(
        modifier = modifier
            .clickableWithoutRipple(onClick = onClick)
            .size(Px(32).toDp()),
        painter = painterResource(
            if (isEnabled()) loopMode().iconEnableRes
            else loopMode().iconDisableRes
        )
    )
}

/**
 * This preview relies on the default isEnabled, so it shows the enabled Forever icon.
 */
@Preview
@Composable
private fun LullabyLoopModePreview() {
    LullabyLoopMode(
        loopMode = { LullabyLoopMode.Forever },
        onSwitch = {}
    )
}
