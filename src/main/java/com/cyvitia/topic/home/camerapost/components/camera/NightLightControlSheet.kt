/*
 * Shows a bottom sheet that switches a night light and sets its brightness, with all values read
 * from and written to a NightLightSheetState. A ConstraintLayout stacks a title, an on/off button
 * and a slider, and lays a loading overlay from the title's bottom edge to the sheet's bottom.
 * Tapping the button flips the state's light flag, vibrates, and then calls switchLight. Slider
 * moves update the state, and the value sent to onBrightnessChanged is scaled to a whole number.
 */
package com.cyvitia.topic.home.camerapost.components.camera

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.cyvitia.common.ui.component.BrandBottomSheet
import com.cyvitia.common.ui.component.BrandText
import com.cyvitia.common.ui.theme.BrandTheme
import com.cyvitia.common.ui.tooling.PreviewInLocale
import com.cyvitia.common.ui.tooling.PreviewInScreen
import com.cyvitia.common.ui.tooling.PreviewInTheme
import com.cyvitia.common.ui.unit.Px
import com.cyvitia.common.util.manager.VibrationManager
import com.cyvitia.common.util.manager.VibrationStyle
import com.cyvitia.topic.home.R
import com.cyvitia.topic.home.camerapost.components.camera.item.NightLightLoading
import com.cyvitia.topic.home.camerapost.components.camera.item.NightLightControlButton
import com.cyvitia.topic.home.camerapost.components.camera.item.NightLightSlider
import com.cyvitia.topic.home.camerapost.stateholders.NightLightSheetState
import com.cyvitia.topic.home.camerapost.stateholders.rememberNightLightSheetState
import kotlin.math.roundToInt

@Composable
fun NightLightControlSheet(
    state: NightLightSheetState,
    modifier: Modifier = Modifier,
    switchLight: () -> Unit = {},
    onBrightnessChanged: (Int) -> Unit = {},
) {
    val context = LocalContext.current
    // remember keeps one VibrationManager for the life of this composable, so a new one is not
    // built on each recomposition.
    val vibrationManager = remember { VibrationManager(context) }

    BrandBottomSheet(
        state = state.sheetState,
        modifier = modifier,
    ) {
        ConstraintLayout(
            modifier = Modifier
        ) {
            // The ref named column belongs to the loading overlay, not to a column of content.
            val (column, title, buttonNightlight, slider) = createRefs()

            BrandText(
                modifier = Modifier
                    .constrainAs(title) {
                        top.linkTo(parent.top)
                        centerHorizontallyTo(parent)
                    }
                    .padding(horizontal = Px(20f).toDp())
                    .padding(top = Px(16f).toDp(true)),
                text = stringResource(R.string.settings_night_light),
                style = BrandTheme.typography.h3Bold,
            )

            NightLightControlButton(
                modifier = Modifier
                    .constrainAs(buttonNightlight) {
                        top.linkTo(title.bottom)
                        centerHorizontallyTo(parent)
                    }
                    .padding(horizontal = Px(20f).toDp())
                    .padding(top = Px(40f).toDp(true), bottom = Px(36f).toDp(true)),
                isOn = state::isLightTurnedOn,
                switchLight = {
                    state.switchLightLight(!state.isLightTurnedOn)
                    vibrationManager.vibrate(VibrationStyle.Bounce)
                    switchLight()
                },
            )

            NightLightSlider(
                modifier = Modifier
                    .constrainAs(slider) {
                        top.linkTo(buttonNightlight.bottom)
                        centerHorizontallyTo(parent)
                    }
                    .padding(horizontal = Px(20f).toDp())
                    .padding(bottom = Px(45f).toDp(true)),
                value = state::currentSliderValue,
                onValueChange = state::updateSliderValue,
                onValueChanged = { onBrightnessChanged((it * 100).roundToInt()) },
            )

            NightLightLoading(
                modifier = Modifier
                    .pointerInput(Unit) {}
                    .constrainAs(column) {
                        top.linkTo(title.bottom)
                        bottom.linkTo(parent.bottom)
                        // fillToConstraints stretches the overlay from the title's bottom to the
                        // parent's bottom, so it spans the area of the button and the slider.
                        height = Dimension.fillToConstraints
                    },
                loading = state::loading,
            )
        }
    }
}

@PreviewInScreen
@PreviewInTheme
@PreviewInLocale
@Composable
private fun NightLightControlSheetPreview() {
    val sheetState = rememberNightLightSheetState()

    SideEffect {
        // SideEffect runs after each successful composition, so the preview opens the sheet once
        // it has been composed.
        sheetState.openSheet()
    }

    NightLightControlSheet(state = sheetState)
}
