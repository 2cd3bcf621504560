/*
 * Renders the action buttons for a lost-connection state, choosing one of two layouts by `isGen1`.
 * In the Gen1 layout a single full-width button navigates to the reset-instruction route. The
 * other layout is a column with a primary button, an outlined FAQ button and tappable support
 * text. The primary button's label and action depend on `fromSettings`, while the FAQ and support
 * actions come from the caller. The previews cover all four flag combinations.
 */
package com.cyvitia.topic.pairing.noconnection.components

import android.app.Activity
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController
import com.cyvitia.common.navigation.destination.Pairing
import com.cyvitia.common.ui.component.BrandText
import com.cyvitia.common.ui.component.ButtonHierarchy
import com.cyvitia.common.ui.component.FilledButton
import com.cyvitia.common.ui.component.OutlinedButton
import com.cyvitia.common.ui.theme.BrandTheme
import com.cyvitia.common.ui.theme.Primary
import com.cyvitia.common.ui.unit.Px
import com.cyvitia.topic.pairing.R

/**
 * `fromSettings` is ignored when `isGen1` is true, so both Gen1 previews render the same single
 * button. The caller's `modifier` goes to that button in the Gen1 branch and to the column
 * otherwise.
 */
@Composable
fun DisconnectionButtons(
    isGen1: Boolean,
    fromSettings: Boolean,
    navController: NavController,
    onFaqClick: () -> Unit = {},
    onContactSupportClick: () -> Unit = {},
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    if (isGen1) {
        // Keyed on `navController`, so the lambda is recreated only when the controller changes,
        // giving the button a stable `onClick` across recompositions.
        val onClick = remember(navController) {
            {
                navController.navigate(route = Pairing.ResetInstruction)
            }
        }
        FilledButton(
            modifier = modifier.fillMaxWidth(),
            text = stringResource(id = R.string.general_change_wifi),
            hierarchy = ButtonHierarchy.High,
            onClick = onClick,
        )
    } else {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.spacedBy(space = Px(value = 16).toDp(true)),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // `context` is a key because the not-from-settings path captures it; without it, a
            // recomposition under a new context would keep calling `finish` on the old one.
            val onClick = remember(fromSettings, navController, context) {
                {
                    if (fromSettings) {
                        navController.navigate(route = Pairing.ResetInstruction)
                    } else {
                        // Only an `Activity` can be finished, so any other context leaves this tap
                        // with no effect.
                        if (context is Activity) {
                            context.finish()
                        }
                    }
                }
            }
            FilledButton(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(if (fromSettings) R.string.general_change_wifi else R.string.general_reconnect),
                hierarchy = ButtonHierarchy.High,
                onClick = onClick,
            )
            OutlinedButton(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(id = R.string.general_faq_troubleshooting),
                hierarchy = ButtonHierarchy.High,
                onClick = onFaqClick,
            )
            // Support is plain text made clickable. Its default callback is a no-op, so taps in
            // the previews do nothing.
            BrandText(
                modifier = Modifier.clickable(onClick = onContactSupportClick),
                text = stringResource(id = R.string.general_contact_support),
                style = BrandTheme.typography.h5Bold,
                color = BrandTheme.color(Primary.green900),
            )
        }
    }
}

@Preview
@Composable
private fun Gen1ButtonPreview() {
    DisconnectionButtons(isGen1 = true, fromSettings = false, navController = rememberNavController())
}

@Preview
@Composable
private fun NonGen1ButtonsPreview() {
    DisconnectionButtons(isGen1 = false, fromSettings = false, navController = rememberNavController())
}

@Preview
@Composable
private fun FromSettingsGen1ButtonPreview() {
    DisconnectionButtons(isGen1 = true, fromSettings = true, navController = rememberNavController())
}

@Preview
@Composable
private fun FromSettingsNonGen1ButtonsPreview() {
    DisconnectionButtons(isGen1 = false, fromSettings = true, navController = rememberNavController())
}
