/*
 * Draws the pairing step where the user scans a QR code: a heading, a description, a diagram, then
 * the caller's QR bitmap on a white rounded card. Below the card sit a checkbox, a Continue button
 * and a tappable "did not hear anything" line. The screen holds only one piece of state, the
 * checkbox, and uses it solely to enable Continue. Every other outcome goes back to the caller
 * through the onContinue, onDidNotHearAnything and onBack callbacks.
 */
package com.cyvitia.topic.onboarding.pairing.screens

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.cyvitia.common.ui.component.ButtonHierarchy
import com.cyvitia.common.ui.component.FilledButton
import com.cyvitia.common.ui.component.FilledButtonStatus
import com.cyvitia.common.ui.component.ProgressBar
import com.cyvitia.common.ui.component.Screen
import com.cyvitia.common.ui.component.BrandText
import com.cyvitia.common.ui.component.rememberProgressBarState
import com.cyvitia.common.ui.theme.BrandTheme
import com.cyvitia.common.ui.theme.Neutral
import com.cyvitia.common.ui.theme.Primary
import com.cyvitia.common.ui.tooling.PreviewInLocale
import com.cyvitia.common.ui.tooling.PreviewInScreen
import com.cyvitia.common.ui.tooling.PreviewInTheme
import com.cyvitia.common.ui.unit.Px
import com.cyvitia.topic.onboarding.R
import com.cyvitia.topic.onboarding.pairing.components.HeardSoundCheckbox

/**
 * Apart from the checkbox, the caller supplies everything here: the bitmap, the loading flag and
 * what each callback does. All callbacks default to no-ops, so leaving one out makes that control
 * do nothing when tapped.
 */
@Composable
fun QrCodeScanScreen(
    qrCodeBitmap: Bitmap,
    isLoading: Boolean = false,
    onContinue: () -> Unit = {},
    onDidNotHearAnything: () -> Unit = {},
    onBack: () -> Unit = {}
) {
    // The progress bar appears in the top bar only while isLoading is true and is built from fixed
    // arguments. The back button is always shown and forwards to onBack.
    Screen(
        topBar = {
            if (isLoading) ProgressBar(
                state = rememberProgressBarState(4, 4, 6)
            )
        },
        showBackButton = true,
        onBackClick = onBack
    ) {

        // The content column spans 0.918 of the available width, centred at the top. It takes the
        // full height so the bottom group further down has room to push against.
        Column(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .fillMaxWidth(0.918F)
                .fillMaxHeight(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            BrandText(
                text = stringResource(R.string.general_scan_qr_code),
                modifier = Modifier.padding(bottom = Px(8F).toDp(true)),
                style = BrandTheme.typography.h2Bold,
                color = BrandTheme.color(Primary.green900)
            )

            BrandText(
                text = stringResource(R.string.setup_scan_qrcode_description),
                color = BrandTheme.color(Neutral.grey900, Neutral.grey500)
            )

            // Scan QR code diagram
            Image(
                modifier = Modifier
                    .padding(vertical = Px(8f).toDp(true))
                    .align(Alignment.CenterHorizontally),
                painter = painterResource(R.drawable.ic_diagram_scan_qrcode),
                contentDescription = "Scan QR code diagram"
            )

            // Qr box
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(Px(20).toDp()))
                    .background(BrandTheme.color(Neutral.white)),
                contentAlignment = Alignment.Center
            ) {
                // The bitmap is converted with asImageBitmap each time this scope recomposes and
                // is drawn at a fixed Px(240) size whatever its own pixel dimensions. The padding
                // around it sets how large the white card is.
                Image(
                    modifier = Modifier
                        .padding(
                            horizontal = Px(60).toDp(),
                            vertical = Px(32f).toDp(true)
                        )
                        .size(Px(240).toDp()),
                    bitmap = qrCodeBitmap.asImageBitmap(),
                    contentDescription = "QR code"
                )
            }

            // This column follows the QR card in the outer column, so fillMaxSize takes only the
            // height left below it. Arrangement.Bottom then pins the checkbox, button and link to
            // the bottom of the screen.
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Bottom,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Checkbox
                var checkboxChecked by remember { mutableStateOf(false) }
                // checkboxChecked is kept with remember, not rememberSaveable, so it starts
                // unchecked each time this screen enters composition and is lost on a
                // configuration change. It is never reported to the caller; it only drives the
                // Continue button's status lambda. For example, ticking enables Continue and
                // unticking disables it again.
                HeardSoundCheckbox(
                    checked = { checkboxChecked },
                    modifier = Modifier
                        .align(Alignment.Start)
                        .padding(bottom = Px(8F).toDp(true)),
                    onCheckedChange = { checkboxChecked = it }
                )

                // Continue button
                FilledButton(
                    modifier = Modifier.fillMaxWidth(),
                    text = stringResource(R.string.general_continue),
                    hierarchy = ButtonHierarchy.High,
                    status = {
                        if (checkboxChecked) FilledButtonStatus.enable
                        else FilledButtonStatus.disable
                    },
                    onClick = onContinue
                )

                // Did not hear anything text
                BrandText(
                    text = stringResource(R.string.setup_did_not_hear_anything),
                    modifier = Modifier
                        .padding(top = Px(16f).toDp(true), bottom = Px(42F).toDp(true))
                        .clickable(onClick = onDidNotHearAnything),
                    style = BrandTheme.typography.h5Bold,
                    color = BrandTheme.color(Primary.green900)
                )
            }
        }
    }
}

@PreviewInLocale
@PreviewInScreen
@PreviewInTheme
@Composable
private fun ScreenPreview() {
    BrandTheme {
        // The preview passes a blank, fully transparent 240x240 bitmap and leaves isLoading false.
        // As a result the card shows no code and no progress bar, and every button uses the
        // default no-op callbacks.
        QrCodeScanScreen(
            qrCodeBitmap = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888)
        )
    }
}
