/*
 * Renders a pairing instruction screen with a title and instruction figures at the top and two
 * actions at the bottom. The close-style button ends the hosting Activity, the primary button
 * moves on to Wi-Fi input, and a text link leads to the legacy reset instructions. Navigation goes
 * through the supplied NavController, which defaults to the one from LocalNavController.
 */
package com.cyvitia.topic.pairing.instruction.screens

import android.app.Activity
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import com.cyvitia.common.navigation.LocalNavController
import com.cyvitia.common.navigation.destination.Pairing
import com.cyvitia.common.ui.component.BrandText
import com.cyvitia.common.ui.component.ButtonHierarchy
import com.cyvitia.common.ui.component.FilledButton
import com.cyvitia.common.ui.component.NavigationButtonStyle
import com.cyvitia.common.ui.component.Screen
import com.cyvitia.common.ui.modifier.clickableWithoutRipple
import com.cyvitia.common.ui.theme.BrandTheme
import com.cyvitia.common.ui.theme.Primary
import com.cyvitia.common.ui.tooling.PreviewInLocale
import com.cyvitia.common.ui.tooling.PreviewInScreen
import com.cyvitia.common.ui.tooling.PreviewInTheme
import com.cyvitia.common.ui.unit.Px
import com.cyvitia.topic.pairing.R
import com.cyvitia.topic.pairing.instruction.components.Gen2FixInstructionFigures

/**
 * onBack is not wired to the close button; it is only handed to Gen2FixInstructionFigures, and its
 * default does nothing.
 */
@Composable
fun Gen2ResetInstructionScreen(
    onBack: () -> Unit = {},
    controller: NavController = LocalNavController.current,
) {
    // The context is captured during composition so the close handler can test it later; when it
    // is not an Activity, pressing close does nothing.
    val context = LocalContext.current

    Screen(
        showBackButton = true,
        navigationButtonStyle = NavigationButtonStyle.Close,
        onBackClick = {
            if (context is Activity) {
                context.finish()
            }
        }
    ) {
        // Aligned to the top centre, while the second Column is aligned to the bottom centre,
        // which keeps the actions apart from the figures.
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier.align(Alignment.TopCenter).fillMaxWidth(),
        ) {
            BrandText(
                text = stringResource(R.string.general_change_wifi),
                style = BrandTheme.typography.h2Bold,
                color = BrandTheme.color(Primary.green900),
                modifier = Modifier.padding(vertical = Px(24).toDp(true))
            )

            // onBack is passed by position after the named modifier, so it must match the figures'
            // second parameter.
            Gen2FixInstructionFigures(
                modifier = Modifier.fillMaxWidth(),
                onBack
            )
        }

        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier.align(Alignment.BottomCenter),
        ) {
            // Navigates with the two boolean flags of Pairing.WifiInput set to false and true,
            // with no popUpTo.
            FilledButton(
                text = stringResource(R.string.general_next),
                modifier = Modifier.fillMaxWidth(),
                hierarchy = ButtonHierarchy.High,
                onClick = {
                    controller.navigate(
                        Pairing.WifiInput(false, true)
                    )
                },
            )

            // A text link with no ripple that offers a fallback route to the legacy reset
            // instructions.
            BrandText(
                text = stringResource(R.string.general_not_working),
                style = BrandTheme.typography.h5Bold,
                color = BrandTheme.color(Primary.green900),
                modifier = Modifier
                    .padding(top = Px(16).toDp(true))
                    .clickableWithoutRipple(
                        onClick = {
                            controller.navigate(
                                Pairing.ResetLegacyInstruction
                            )
                        }
                    ),
            )
        }
    }
}


// region PREVIEW

@PreviewInLocale
@PreviewInScreen
@PreviewInTheme
@Composable
private fun ScreenPreview() {
    // BrandTheme wraps the screen because its text styles and colours are read from the theme.
    BrandTheme {
        Gen2ResetInstructionScreen()
    }
}

// endregion
