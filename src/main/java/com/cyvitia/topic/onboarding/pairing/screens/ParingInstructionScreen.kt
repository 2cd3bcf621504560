/*
 * Renders one pairing instruction step: a title, a description, an animated APNG image and two
 * actions, with the image, description and button label all chosen from the integer generation.
 * Only generation 1 selects its own image, description and button label; 0, 2 and any other value
 * share one set, so an unexpected value still renders. Both columns sit inside Screen, one
 * anchored to the top and one to the bottom, and use the same 0.918 width fraction so their edges
 * line up. The screen holds no state; every navigation action is passed up through the three
 * callbacks, which default to no-ops.
 */
package com.cyvitia.topic.onboarding.pairing.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.cyvitia.common.ui.component.ButtonHierarchy
import com.cyvitia.common.ui.component.BrandText
import com.cyvitia.common.ui.component.FilledButton
import com.cyvitia.common.ui.component.ProgressBar
import com.cyvitia.common.ui.component.Screen
import com.cyvitia.common.ui.component.rememberProgressBarState
import com.cyvitia.common.ui.theme.BrandTheme
import com.cyvitia.common.ui.theme.Neutral
import com.cyvitia.common.ui.theme.Primary
import com.cyvitia.common.ui.unit.Px
import com.cyvitia.topic.onboarding.R
import com.google.accompanist.drawablepainter.rememberDrawablePainter
import com.linecorp.apng.ApngDrawable

@Composable
fun PairingInstructionScreen(
    generation: Int,
    showProgress: Boolean = false,
    onNextClick: () -> Unit = {},
    onDifferentColorClick: () -> Unit = {},
    onBackClick: () -> Unit = {},
) {
    // These three when blocks must be kept in step: a new generation needs a branch in each, or
    // that generation falls back to the shared else resources.
    val imageRes = when (generation) {
        0 -> R.raw.apng_camera_setup_gen2
        1 -> R.raw.apng_camera_setup_gen1
        2 -> R.raw.apng_camera_setup_gen2
        else -> R.raw.apng_camera_setup_gen2
    }
    val descriptionRes = when (generation) {
        0 -> R.string.setup_connect_to_power_description_cuboplus
        1 -> R.string.setup_connect_to_power_description_cubo1
        2 -> R.string.setup_connect_to_power_description_cuboplus
        else -> R.string.setup_connect_to_power_description_cuboplus
    }
    val buttonTextRes = when (generation) {
        0 -> R.string.setup_light_pulsing_white_button
        1 -> R.string.setup_light_green_button
        2 -> R.string.setup_light_pulsing_white_button
        else -> R.string.setup_light_pulsing_white_button
    }

    Screen(
        topBar = {
            if (showProgress) {
                // Built only while showProgress is true, so the top bar stays empty otherwise.
                val progressBarState = rememberProgressBarState(4, 4, 6)
                ProgressBar(state = progressBarState)
            }
        },
        showBackButton = true,
        onBackClick = onBackClick
    ) {
        Column(
            modifier = Modifier.align(Alignment.TopCenter).fillMaxWidth(0.918f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            BrandText(
                text = stringResource(R.string.setup_connect_to_power_nav_title),
                style = BrandTheme.typography.h2Bold,
                color = BrandTheme.color(Primary.green900),
            )
            // The Resources object is read here because ApngDrawable.decode takes it together with
            // the raw resource id.
            val res = LocalContext.current.resources
            BrandText(
                text = stringResource(descriptionRes),
                modifier = Modifier.padding(top = Px(8).toDp(true), bottom = Px(32).toDp(true)),
                color = BrandTheme.color(Neutral.grey900, Neutral.grey100),
            )
            // The decoded drawable is wrapped by rememberDrawablePainter so Compose can draw it;
            // the image has a null content description.
            Image(
                painter = rememberDrawablePainter(drawable = ApngDrawable.decode(res, imageRes)),
                contentDescription = null,
                modifier = Modifier.align(Alignment.CenterHorizontally).clip(RoundedCornerShape(Px(20).toDp())),
            )
        }
        // Anchored to the bottom of the Screen content with bottom padding, so the actions stay in
        // place whatever the height of the content in the top column.
        Column(
            modifier = Modifier.align(Alignment.BottomCenter).padding(bottom = Px(42).toDp(true))
                .fillMaxWidth(0.918f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The label follows generation, but the click always goes to onNextClick whichever
            // label is shown.
            FilledButton(
                text = stringResource(buttonTextRes),
                modifier = Modifier.fillMaxWidth(),
                hierarchy = ButtonHierarchy.High,
                onClick = onNextClick,
            )
            Spacer(modifier = Modifier.height(Px(16).toDp(true)))
            // Text made clickable serves as the secondary action, apart from the filled primary
            // button above it.
            BrandText(
                text = stringResource(R.string.setup_different_light_color_button),
                modifier = Modifier.clickable(onClick = onDifferentColorClick),
                style = BrandTheme.typography.h5Bold,
                color = BrandTheme.color(Primary.green900),
            )
        }
    }
}

/**
 * Uses generation 1, the only value whose resources differ from the rest, with all callbacks left
 * as no-ops.
 */
@Preview
@Composable
private fun ScreenPreview() {
    BrandTheme {
        PairingInstructionScreen(
            generation = 1
        )
    }
}
