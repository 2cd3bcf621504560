/*
 * Builds the three screens of the growth setup flow on one private layout, SetupStep, which each
 * public screen fills with a title, a description, one main button, an optional Skip link and
 * optional body content. The crib zone and failure steps pass only text and callbacks, while the
 * mattress length step adds a unit toggle and a length field that both write into the caller's
 * MattressLengthState. The main button's enabled state is worked out from the arguments on each
 * composition, so callers control it through isCribTypeSetSuccess or the state's mattress length.
 */
package com.cyvitia.app.v2.features.growth

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.fromHtml
import androidx.compose.ui.unit.dp
import com.cyvitia.app.R
import com.cyvitia.common.ui.component.BrandText
import com.cyvitia.common.ui.component.ButtonHierarchy
import com.cyvitia.common.ui.component.FilledButton
import com.cyvitia.common.ui.component.FilledButtonStatus
import com.cyvitia.common.ui.component.Screen
import com.cyvitia.common.ui.theme.BrandTheme
import com.cyvitia.common.ui.theme.Neutral
import com.cyvitia.common.ui.theme.Primary
import com.cyvitia.topic.growth.detectzone.components.LengthInputField
import com.cyvitia.topic.growth.detectzone.components.UnitToggle
import com.cyvitia.topic.growth.detectzone.stateholders.MattressLengthState

/**
 * The crib zone step of the growth setup: the tip on setting the crib zone, Next to the mattress
 * length, and Skip (new pairings) to the home screen. Without crib support (isCribTypeSetSuccess
 * false) Next stays off.
 */
@Composable
fun SetupCribRangeScreen(
    isCribTypeSetSuccess: Boolean,
    onClickNext: () -> Unit,
    onClickSkip: () -> Unit,
    onClickBackBtn: () -> Unit,
    newPairing: Boolean,
) {
    // The tip resource carries HTML markup, so it is parsed into a styled AnnotatedString here,
    // while the other steps wrap plain text. Passing null for onSkip is what removes the Skip link
    // in SetupStep.
    SetupStep(
        title = stringResource(R.string.settings_set_crib_detection_zone),
        description = AnnotatedString.fromHtml(stringResource(R.string.settings_crib_detection_zone_tip_description)),
        buttonText = stringResource(R.string.general_next),
        buttonEnabled = isCribTypeSetSuccess,
        onButtonClick = onClickNext,
        onBackClick = onClickBackBtn,
        onSkip = if (newPairing) onClickSkip else null,
    )
}

/**
 * The mattress length step: the length in the unit picked, and Done to submit it with the zone.
 */
@Composable
fun SetupMattressLengthScreen(
    newPairing: Boolean,
    mattressLengthState: MattressLengthState,
    onClickDone: () -> Unit,
    onClickBackBtn: () -> Unit,
) {
    // The labels are read from resources on each composition. The remembered state holds the
    // chosen label, not an index, and indexOf maps it back to a position: cm is 0 and inch is 1.
    val units = listOf(stringResource(R.string.unit_cm), stringResource(R.string.unit_inch))
    // remember keeps the choice only across recompositions, so the unit starts again at cm when
    // the screen leaves composition.
    var unit by remember { mutableStateOf(units[0]) }
    // Done is enabled as soon as any length text exists, whatever the unit: an empty string keeps
    // it off and "1" turns it on.
    SetupStep(
        title = stringResource(R.string.mattress_detection_zone_setup),
        description = AnnotatedString(stringResource(R.string.long_side)),
        buttonText = stringResource(R.string.general_done),
        buttonEnabled = mattressLengthState.mattressLength.isNotEmpty(),
        onButtonClick = onClickDone,
        onBackClick = onClickBackBtn,
        onSkip = null,
    ) {
        UnitToggle(selectedOption = unit, list = units) {
            unit = it
            mattressLengthState.onUnitSelected(units.indexOf(it))
        }
        LengthInputField(selectedOption = unit, mattressLengthState = mattressLengthState)
    }
}

/**
 * A failed zone submit: the error, Try again back to the crib zone, and back to the device's
 * settings.
 */
@Composable
fun SetupFailureScreen(
    errorMsg: String,
    onBackToSetupLightWaySettings: () -> Unit,
    onBackToDeviceSettings: () -> Unit,
    onTryAgain: () -> Unit,
) {
    // An empty errorMsg falls back to the generic command error text. The back arrow leads to the
    // device settings rather than to the previous step.
    SetupStep(
        title = stringResource(R.string.general_error_title),
        description = AnnotatedString(errorMsg.ifEmpty { stringResource(R.string.command_error_message) }),
        buttonText = stringResource(R.string.general_try_again),
        buttonEnabled = true,
        onButtonClick = onTryAgain,
        onBackClick = onBackToDeviceSettings,
        onSkip = null,
    )
}

/**
 * Shared frame for every setup step. Screen supplies the back arrow; the text and the caller's
 * content sit in a column pinned to the top, and the action buttons sit in a second column pinned
 * to the bottom, both spaced 16dp.
 */
@Composable
private fun SetupStep(
    title: String,
    description: AnnotatedString,
    buttonText: String,
    buttonEnabled: Boolean,
    onButtonClick: () -> Unit,
    onBackClick: () -> Unit,
    onSkip: (() -> Unit)?,
    content: @Composable () -> Unit = {},
) {
    Screen(showBackButton = true, onBackClick = onBackClick) {
        Column(
            modifier = Modifier.align(Alignment.TopCenter).fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            BrandText(text = title, style = BrandTheme.typography.h2Bold, color = BrandTheme.color(Primary.green900))
            BrandText(text = description, color = BrandTheme.color(Neutral.grey900, Neutral.grey100))
            content()
        }
        Column(
            modifier = Modifier.align(Alignment.BottomCenter).fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // status is a lambda read by FilledButton, and here it only maps buttonEnabled to the
            // enable or disable status.
            FilledButton(
                text = buttonText,
                modifier = Modifier.fillMaxWidth(),
                hierarchy = ButtonHierarchy.High,
                status = { if (buttonEnabled) FilledButtonStatus.enable else FilledButtonStatus.disable },
                onClick = onButtonClick,
            )
            // The Skip link is shown only when a callback is given, and that same callback is its
            // click handler.
            if (onSkip != null) {
                BrandText(
                    text = stringResource(R.string.general_skip),
                    modifier = Modifier.padding(bottom = 16.dp).clickable(onClick = onSkip),
                    style = BrandTheme.typography.h5Bold,
                    color = BrandTheme.color(Primary.green900),
                )
            }
        }
    }
}
