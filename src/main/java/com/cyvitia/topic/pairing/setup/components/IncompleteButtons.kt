/*
 * Renders the actions shown when pairing setup ends incomplete: either a single OK button or a
 * column of try-again, a secondary outlined action and an optional leave link. Which buttons
 * appear, their labels and their clicks depend on the flags canRetry, showOkButton, isPaired and
 * showContactSupport. Some clicks navigate directly through the passed NavController, while others
 * only call the caller's lambdas. Both restart paths go to WifiInput(false) and pop
 * SetupIncomplete off the back stack. Private previews at the end show five flag combinations.
 */
package com.cyvitia.topic.pairing.setup.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController

import com.cyvitia.common.navigation.destination.Home
import com.cyvitia.common.navigation.destination.Pairing
import com.cyvitia.common.ui.component.BrandText
import com.cyvitia.common.ui.component.ButtonHierarchy
import com.cyvitia.common.ui.component.FilledButton
import com.cyvitia.common.ui.component.OutlinedButton
import com.cyvitia.common.ui.modifier.clickableWithoutRipple
import com.cyvitia.common.ui.theme.BrandTheme
import com.cyvitia.common.ui.theme.Primary
import com.cyvitia.common.ui.tooling.PreviewInLocale
import com.cyvitia.common.ui.unit.Px
import com.cyvitia.topic.pairing.R

@Composable
internal fun IncompleteButtons(
    navController: NavController,
    canRetry: Boolean,
    showOkButton: Boolean,
    isPaired: Boolean = false,
    showContactSupport: Boolean = false,
    onRetry: () -> Unit = {},
    onContactSupport: () -> Unit = {},
    onLeaveClick: () -> Unit = {},
    onOk: () -> Unit = {},
    onLeave: () -> Unit = {},
    modifier: Modifier = Modifier
) {
    // showOkButton overrides every other flag, so when it is true canRetry, isPaired and
    // showContactSupport have no effect and only onOk can fire.
    if (showOkButton) {
        FilledButton(
            text = stringResource(R.string.general_ok),
            modifier = modifier.fillMaxWidth(),
            hierarchy = ButtonHierarchy.High,
            onClick = { onOk() },
        )
    } else {
        Column(
            modifier = modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(Px(16).toDp(true)),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            FilledButton(
                text = stringResource(R.string.general_try_again),
                modifier = Modifier.fillMaxWidth(),
                hierarchy = ButtonHierarchy.High,
                onClick = {
                    if (canRetry) onRetry() else navController.navigate(Pairing.WifiInput(false)) {
                        // inclusive = true also removes SetupIncomplete, so pressing back from
                        // Wi-Fi input skips this screen instead of returning to it.
                        popUpTo(Pairing.SetupIncomplete::class) { inclusive = true }
                    }
                }
            )
            // The label branches must match the onClick branches below. isPaired is checked before
            // showContactSupport, so canRetry=true, isPaired=true, showContactSupport=true shows
            // leave, not contact support.
            val outlinedButtonText = if (canRetry) {
                if (isPaired) {
                    stringResource(R.string.general_leave)
                } else if (showContactSupport) {
                    stringResource(R.string.general_contact_support)
                } else {
                    stringResource(R.string.general_setup_use_qr_code)
                }
            } else {
                stringResource(R.string.general_contact_support)
            }
            OutlinedButton(
                text = outlinedButtonText,
                modifier = Modifier.fillMaxWidth(),
                hierarchy = ButtonHierarchy.High,
                onClick = {
                    if (canRetry) {
                        if (isPaired) {
                            onLeave()
                            // onLeave runs before navigation. With no popUpTo, the pairing screens
                            // stay on the back stack beneath Home.Activity.
                            navController.navigate(Home.Activity)
                        } else if (showContactSupport) {
                            onContactSupport()
                        } else {
                            // This is the QR-code label's action, and it leads to the same
                            // WifiInput(false) restart as try-again does when retry isn't
                            // possible.
                            navController.navigate(Pairing.WifiInput(false)) {
                                popUpTo(Pairing.SetupIncomplete::class) { inclusive = true }
                            }
                        }
                    } else {
                        // Without retry, the outlined button always means contact support,
                        // whatever isPaired and showContactSupport say.
                        onContactSupport()
                    }
                }
            )
            // The leave text link is hidden when isPaired is true, even when canRetry is false and
            // the outlined button shows contact support.
            if (!isPaired) {
                BrandText(
                    modifier = Modifier.clickableWithoutRipple { onLeaveClick() },
                    text = stringResource(R.string.general_leave),
                    style = BrandTheme.typography.h5Bold,
                    color = BrandTheme.color(Primary.green900)
                )
            }
        }
    }
}

@PreviewInLocale
@Composable
private fun ButtonsForQrCodeError() {
    IncompleteButtons(rememberNavController(), canRetry = false, showOkButton = false)
}

@PreviewInLocale
@Composable
private fun ButtonsForWifiResetError() {
    // Only the OK button renders here, because showOkButton wins over canRetry.
    IncompleteButtons(rememberNavController(), canRetry = false, showOkButton = true)
}

@PreviewInLocale
@Composable
private fun ButtonsForBlePasswordError() {
    // Shows try-again plus an outlined leave button, and no leave link, since isPaired hides it.
    IncompleteButtons(rememberNavController(), canRetry = true, showOkButton = false, isPaired = true)
}

@PreviewInLocale
@Composable
private fun ButtonsForBlePairedError() {
    IncompleteButtons(rememberNavController(), canRetry = true, showOkButton = false, showContactSupport = true)
}

@PreviewInLocale
@Composable
private fun ButtonsForBleGeneralError() {
    IncompleteButtons(rememberNavController(), canRetry = true, showOkButton = false)
}
