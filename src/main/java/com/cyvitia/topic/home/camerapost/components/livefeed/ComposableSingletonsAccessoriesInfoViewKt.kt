/*
 * Holds two composable content lambdas for a box scope that each remember an accessories info
 * state and fill it with fixed sample readings. Each lambda then renders AccessoriesInfoView with
 * that state and an empty trailing lambda. The state is created with empty strings, and the values
 * come from the update calls that follow. Those calls sit directly in the lambda body rather than
 * in a remember block, so they run again on every recomposition. The state must exist before the
 * updates, and the updates come before the view reads the state.
 */
package com.cyvitia.topic.home.camerapost.components.livefeed

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import com.cyvitia.topic.home.R
import com.cyvitia.topic.home.camerapost.stateholders.rememberAccessoriesInfoViewState

internal object `ComposableSingletons$AccessoriesInfoViewKt` {

    /**
     * Builds the sample with depthModelScoped set to false. It shows a baby temperature of 38°C
     * with a level-one battery icon, plus 22°C and 49% for the environment.
     */
    internal val `lambda-1`: @Composable BoxScope.() -> Unit = {
        val state = rememberAccessoriesInfoViewState(
            accessoriesInfoVisible = true,
            depthModelScoped = false,
            babyTemp = "",
            envTemp = "",
            envHumid = "",
        )
        state.updateAccessoriesInfoVisible(
            visible = true,
        )
        state.updateBabyTempVisibility(
            visible = true,
        )
        state.updateBabyTemp(
            value = "38°C",
        )
        state.updateBabyTempBatteryVisibility(
            visible = true,
        )
        state.updateBabyTempBatteryRid(
            rid = R.drawable.ic_livefeed_battery_lv1,
        )
        state.updateEnvTemp(
            value = "22°C",
        )
        state.updateEnvHumid(
            value = "49%",
        )
        AccessoriesInfoView(
            state = state,
        ) {}
    }

    /**
     * Has the same readings and update order as lambda-1. The only difference is that
     * depthModelScoped is true, so comparing the two isolates how that flag changes
     * AccessoriesInfoView.
     */
    internal val `lambda-2`: @Composable BoxScope.() -> Unit = {
        val state = rememberAccessoriesInfoViewState(
            accessoriesInfoVisible = true,
            depthModelScoped = true,
            babyTemp = "",
            envTemp = "",
            envHumid = "",
        )
        state.updateAccessoriesInfoVisible(
            visible = true,
        )
        state.updateBabyTempVisibility(
            visible = true,
        )
        state.updateBabyTemp(
            value = "38°C",
        )
        state.updateBabyTempBatteryVisibility(
            visible = true,
        )
        state.updateBabyTempBatteryRid(
            rid = R.drawable.ic_livefeed_battery_lv1,
        )
        state.updateEnvTemp(
            value = "22°C",
        )
        state.updateEnvHumid(
            value = "49%",
        )
        AccessoriesInfoView(
            state = state,
        ) {}
    }
}
