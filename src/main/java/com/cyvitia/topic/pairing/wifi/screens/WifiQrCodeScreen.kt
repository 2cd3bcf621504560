/*
 * Shows a Wi-Fi pairing step that displays a given QR code bitmap on a white, dark-theme-disabled
 * screen, with the window's brightness forced to full while the screen is composed. The user must
 * tick the heard-sound checkbox before Continue is enabled. Continue navigates to Pairing.Setup
 * and then calls onContinue. Back pops the navigation stack and then calls onBack. A tappable text
 * below only reports onDidNotHear. The checkbox state lives in remembered composition state, so it
 * starts unchecked each time the screen enters composition.
 */
package com.cyvitia.topic.pairing.wifi.screens

import android.app.Activity
import android.graphics.Bitmap
import android.view.WindowManager
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import com.cyvitia.common.navigation.LocalNavController
import com.cyvitia.common.navigation.destination.Pairing
import com.cyvitia.common.ui.component.ButtonHierarchy
import com.cyvitia.common.ui.component.FilledButton
import com.cyvitia.common.ui.component.FilledButtonStatus
import com.cyvitia.common.ui.component.ProgressBar
import com.cyvitia.common.ui.component.Screen
import com.cyvitia.common.ui.component.BrandText
import com.cyvitia.common.ui.component.rememberProgressBarState
import com.cyvitia.common.ui.theme.BrandTheme
import com.cyvitia.common.ui.theme.LocalDarkThemeDisabled
import com.cyvitia.common.ui.theme.Neutral
import com.cyvitia.common.ui.theme.Primary
import com.cyvitia.common.ui.unit.Px
import com.cyvitia.topic.pairing.R
import com.cyvitia.topic.pairing.wifi.components.HeardSoundCheckbox
import com.cyvitia.common.ui.tooling.PreviewInLocale
import com.cyvitia.common.ui.tooling.PreviewInScreen

// Forces full screen brightness while shown and restores the system value afterwards
@Composable
private fun MaxBrightness() {
    val context = LocalContext.current
    // The brightness override is applied only when the composition's context is itself an
    // Activity; any other context leaves the window untouched.
    if (context is Activity) {
        // Keying the effect on Unit sets the override once on entry and undoes it once on dispose,
        // rather than on every recomposition.
        DisposableEffect(Unit) {
            val window = context.window
            val attributes = window.attributes
            attributes.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL
            // Reassigning window.attributes is what makes the window apply the changed brightness;
            // changing the field on the params object alone is not pushed to the window.
            window.attributes = attributes
            onDispose {
                // BRIGHTNESS_OVERRIDE_NONE stops overriding, so the user's or the system's
                // brightness setting applies again.
                attributes.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE
                window.attributes = attributes
            }
        }
    }
}

@Composable
fun WifiQrCodeScreen(
    qrCodeBitmap: Bitmap,
    onBack: () -> Unit = {},
    onContinue: () -> Unit = {},
    onDidNotHear: () -> Unit = {},
    showProgress: Boolean = false,
    navController: NavController = LocalNavController.current,
) {
    // Because the effect is tied to this composable, full brightness lasts exactly as long as the
    // QR screen stays in composition.
    MaxBrightness()

    CompositionLocalProvider(
        LocalDarkThemeDisabled provides true
    ) {
        // The back handler pops the stack before calling onBack, so onBack runs after this
        // destination has already been removed.
        Screen(
            modifier = Modifier.background(color = BrandTheme.color(Neutral.white)),
            topBar = {
                if (showProgress) {
                    // The bar appears only when showProgress is true, and its state values are
                    // fixed here rather than passed in by callers.
                    ProgressBar(
                        state = rememberProgressBarState(4, 4, 0)
                    )
                }
            },
            showBackButton = true,
            onBackClick = {
                navController.popBackStack()
                onBack()
            },
            color = BrandTheme.color(Neutral.white)) {
            Column(
                modifier = Modifier.align(Alignment.TopCenter),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                BrandText(
                    text = stringResource(R.string.general_scan_qr_code),
                    modifier = Modifier.padding(bottom = Px(8f).toDp(true)),
                    style = BrandTheme.typography.h2Bold,
                    color = BrandTheme.color(Primary.green900)
                )
                BrandText(
                    text = stringResource(R.string.setup_scan_qrcode_description),
                    color = BrandTheme.color(Neutral.grey900, Neutral.grey500)
                )
                Image(
                    painter = painterResource(id = R.drawable.ic_figure_scan_qrcode),
                    contentDescription = "Scan QR code figure",
                    modifier = Modifier
                        .padding(top = Px(8f).toDp(true), bottom = Px(16f).toDp(true))
                        .height(Px(75f).toDp(true))
                        .align(Alignment.CenterHorizontally)
                )
                // This inner column fills the space left below the title, description and figure.
                // Its bottom arrangement keeps the checkbox, button and link at the bottom edge.
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Bottom,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Declared inside the inner column and not saved across configuration changes,
                    // so Continue starts disabled on each fresh composition.
                    var checked by remember {
                        mutableStateOf(false)
                    }
                    // weight(1f) gives the QR code all the height left after the checkbox, button
                    // and link are measured. Its width is limited by fillMaxWidth minus the
                    // horizontal padding.
                    Image(
                        bitmap = qrCodeBitmap.asImageBitmap(),
                        contentDescription = "QR code",
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxWidth()
                            .align(Alignment.CenterHorizontally)
                            .padding(horizontal = Px(20f).toDp())
                            .padding(bottom = Px(24f).toDp(true))
                    )
                    // The checkbox receives the state as a lambda so it reads the current value
                    // itself, and writes go back through onCheckedChange.
                    HeardSoundCheckbox(
                        checked = { checked },
                        modifier = Modifier
                            .align(Alignment.Start)
                            .padding(bottom = Px(8f).toDp(true)),
                        onCheckedChange = { checked = it }
                    )
                    // The button is enabled only while checked is true. Its click requests
                    // navigation to Pairing.Setup before calling onContinue.
                    FilledButton(
                        text = stringResource(R.string.general_continue),
                        modifier = Modifier.fillMaxWidth(),
                        hierarchy = ButtonHierarchy.High,
                        status = { if (checked) FilledButtonStatus.enable else FilledButtonStatus.disable },
                        onClick = {
                            navController.navigate(Pairing.Setup)
                            onContinue()
                        }
                    )
                    // Only this text is clickable. It performs no navigation and leaves all
                    // handling to onDidNotHear.
                    BrandText(
                        text = stringResource(R.string.setup_did_not_hear_anything),
                        modifier = Modifier
                            .padding(top = Px(16f).toDp(true))
                            .clickable { onDidNotHear() },
                        style = BrandTheme.typography.h5Bold,
                        color = BrandTheme.color(Primary.green900)
                    )
                }
            }
        }
    }
}

@PreviewInLocale
@PreviewInScreen
@Composable
private fun ScreenPreview() {
    BrandTheme {
        // The preview passes a blank 100 by 100 ARGB_8888 bitmap and keeps the default no-op
        // callbacks. Because showProgress defaults to false, no progress bar is drawn.
        WifiQrCodeScreen(
            qrCodeBitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)
        )
    }
}
