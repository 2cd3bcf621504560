/*
 * Shows live-feed sensor readings from an AccessoriesInfoViewState: room temperature and humidity,
 * plus a clickable baby temperature with an optional battery icon. The composable reads flags and
 * text from the state. It writes back only to hide the smart temperature tooltip when its timer
 * ends. Env-only mode drops the baby group and the tooltip, and tightens the bottom padding.
 */
package com.cyvitia.topic.home.camerapost.components.livefeed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.cyvitia.common.ui.component.Icon
import com.cyvitia.common.ui.component.Screen
import com.cyvitia.common.ui.component.Tooltip
import com.cyvitia.common.ui.component.TooltipPosition
import com.cyvitia.common.ui.theme.BrandTheme
import com.cyvitia.common.ui.theme.Neutral
import com.cyvitia.common.ui.tooling.PreviewInTheme
import com.cyvitia.common.ui.unit.Px
import com.cyvitia.topic.home.R
import com.cyvitia.topic.home.camerapost.components.livefeed.item.IconWithText
import com.cyvitia.topic.home.camerapost.stateholders.AccessoriesInfoViewState
import com.cyvitia.topic.home.camerapost.stateholders.rememberAccessoriesInfoViewState
import kotlinx.coroutines.delay

@Composable
fun AccessoriesInfoView(
    state: AccessoriesInfoViewState,
    modifier: Modifier = Modifier,
    onBabyTempClick: () -> Unit,
) {
    // Returning before LaunchedEffect composes nothing, and if the view becomes hidden while the
    // tooltip timer waits, the effect leaves composition and the pending hide is cancelled.
    if (!state.isAccessoriesInfoVisible) {
        return
    }

    // Hide the smart temperature tooltip automatically after two seconds
    LaunchedEffect(state.isSmartTempTooltipVisible) {
        // The effect is keyed on the flag, so setting it false early cancels the delay. The timer
        // still runs in env-only mode, where the tooltip is never drawn.
        if (state.isSmartTempTooltipVisible) {
            delay(2000)
            state.showSmartTempTooltip(false)
        }
    }

    // Env-only mode gets 8 px of bottom space, otherwise 13 px.
    val bottomPadding = if (state.isEnvOnly) Px(8).toDp() else Px(13).toDp()
    // The caller's modifier goes to the inner Row, not this Column, so it never wraps the tooltip.
    Column(
        modifier = Modifier.padding(bottom = bottomPadding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The tooltip sits above the readings row and needs both its flag and non-env-only mode.
        if (state.isSmartTempTooltipVisible && state.isEnvOnly.not()) {
            Tooltip(
                contentText = stringResource(R.string.livefeed_smart_temp_pair_success_desc),
                position = TooltipPosition.BottomLeft,
            )
        }

        Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Env-only mode hides this group even when the baby temperature flag is true, as the
            // second preview shows.
            if (state.isBabyTempVisible && state.isEnvOnly.not()) {
                val text = state.babyTempValue
                val textColor = BrandTheme.color(Neutral.white)
                val iconRes = painterResource(R.drawable.ic_livefeed_baby_temp)
                val iconColor = BrandTheme.color(Neutral.white)
                IconWithText(
                    modifier = Modifier.clickable {
                        onBabyTempClick()
                    },
                    text = text,
                    textColor = textColor,
                    painter = iconRes,
                    iconTint = iconColor,
                )

                if(state.isBabyTempBatteryVisible) {
                    // The battery drawable id is read from state and resolved only when the
                    // battery flag is set.
                    Icon(painter = painterResource(state.babyTempBatteryRid), modifier = Modifier.padding(start = Px(4).toDp()))
                }

                // The 12 px gap is inside this branch, so with the baby group hidden the room
                // temperature starts at the row's edge with no leading space.
                Box(modifier = Modifier.width(Px(12).toDp()))
            }

            val text = state.envTempValue
            val textColor = BrandTheme.color(Neutral.white)
            val iconRes = painterResource(R.drawable.ic_livefeed_room_temp)
            val iconColor = BrandTheme.color(Neutral.white)
            IconWithText(text = text, textColor = textColor, painter = iconRes, iconTint = iconColor)

            Box(modifier = Modifier.width(Px(12).toDp()))

            val textEnv = state.envHumidValue
            val textColorEnv = BrandTheme.color(Neutral.white)
            val iconResEnv = painterResource(R.drawable.ic_livefeed_humidity)
            val iconColorEnv = BrandTheme.color(Neutral.white)
            IconWithText(text = textEnv, textColor = textColorEnv, painter = iconResEnv, iconTint = iconColorEnv)
        }
    }
}

/**
 * Every group is on and the tooltip is off, so the hide timer never starts.
 */
@PreviewInTheme
@Composable
private fun AccessoriesInfoViewPreviewAll() {
    Screen {
        AccessoriesInfoView(
            state = rememberAccessoriesInfoViewState(
                visible = true,
                envOnly = false,
                babyTempDefault = "25°C",
                envTempDefault = "24°C",
                envHumidDefault = "50%",
            ).apply {
                updateBabyTempVisibility(true)
                updateBabyTempBatteryVisibility(true)
                updateBabyTempBatteryRid(R.drawable.ic_battery_normal)
                showSmartTempTooltip(false)
            },
            onBabyTempClick = {},
        )
    }
}

/**
 * The baby flags are set as in the full preview, but envOnly is true, so only room temperature and
 * humidity render.
 */
@PreviewInTheme
@Composable
private fun AccessoriesInfoViewPreviewEnvOnly() {
    Screen {
        AccessoriesInfoView(
            state = rememberAccessoriesInfoViewState(
                visible = true,
                envOnly = true,
                babyTempDefault = "24°C",
                envTempDefault = "24°C",
                envHumidDefault = "50%",
            ).apply {
                updateBabyTempVisibility(true)
                updateBabyTempBatteryVisibility(true)
                updateBabyTempBatteryRid(R.drawable.ic_battery_normal)
                showSmartTempTooltip(false)
            },
            onBabyTempClick = {},
        )
    }
}
