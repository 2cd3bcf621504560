/*
 * Shows instructions for reading a Gen1 status light and routes the user according to the colour
 * they pick. The grid's selection callback branches three ways. PURPLE opens a text popup, GREEN
 * navigates to Wi-Fi input with BLE turned off, and every other colour goes to the caller. The
 * popup is also reachable from the link at the bottom of the screen. Its continue and contact
 * support buttons each call the caller's callback first and then dismiss the popup. The back
 * button finishes the hosting Activity instead of popping the navigation stack.
 */
package com.cyvitia.topic.pairing.instruction.screens

import android.app.Activity
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.fromHtml
import androidx.navigation.NavController
import com.cyvitia.common.navigation.LocalNavController
import com.cyvitia.common.navigation.destination.Pairing
import com.cyvitia.common.ui.component.BrandText
import com.cyvitia.common.ui.component.Screen
import com.cyvitia.common.ui.component.popup.TextPopup
import com.cyvitia.common.ui.component.popup.rememberTextPopupState
import com.cyvitia.common.ui.theme.BrandTheme
import com.cyvitia.common.ui.theme.Neutral
import com.cyvitia.common.ui.theme.Primary
import com.cyvitia.common.ui.tooling.PreviewInLocale
import com.cyvitia.common.ui.tooling.PreviewInScreen
import com.cyvitia.common.ui.tooling.PreviewInTheme
import com.cyvitia.common.ui.unit.Px
import com.cyvitia.topic.pairing.R
import com.cyvitia.topic.pairing.instruction.components.Gen1StatusLight
import com.cyvitia.topic.pairing.instruction.components.Gen1StatusLightGrid

/**
 * onLightSelected is called for every colour except PURPLE and GREEN, which are handled here;
 * navController defaults to the composition local so callers and previews can omit it.
 */
@Composable
fun Gen1ResetInstructionScreen(
    onLightSelected: (Gen1StatusLight) -> Unit = {},
    onContinue: () -> Unit = {},
    onContactSupport: () -> Unit = {},
    navController: NavController = LocalNavController.current,
) {
    val context = LocalContext.current

    // setText and setAction run on every recomposition of this function with freshly resolved
    // strings, while the popup state itself comes from rememberTextPopupState.
    val popupState = rememberTextPopupState().apply {
        setText(
            title = stringResource(R.string.wifi_reset_cubo1_title),
            description = AnnotatedString.fromHtml(
                stringResource(R.string.wifi_reset_cubo1_description_android)
            ),
            actionBtnText = stringResource(R.string.general_continue),
            skipBtnText = stringResource(R.string.general_contact_support),
        )
        setAction(
            onAction = remember(onContinue, this) {
                {
                    // The caller's callback runs before dismiss, so if it throws the popup stays
                    // open; the lambda is remembered against the callback and this state so its
                    // identity survives recompositions.
                    onContinue()
                    dismiss()
                }
            },
            onCancel = remember(onContactSupport, this) {
                {
                    // The contact support button opens support, then closes the popup.
                    onContactSupport()
                    dismiss()
                }
            }
        )
    }

    TextPopup(state = popupState)

    Screen(
        showBackButton = true,
        onBackClick = remember(context) {
            {
                // Back only does something when the context is an Activity; in any other context
                // the click is a no-op, and the NavController is never consulted.
                if (context is Activity)
                    context.finish()
            }
        }
    ) {
        Column(
            modifier = Modifier
                .align(alignment = Alignment.TopCenter)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            BrandText(
                text = stringResource(
                    R.string.wifi_check_status_light_cubo1_nav_title
                ),
                style = BrandTheme.typography.h2Bold,
                color = BrandTheme.color(light = Primary.green900),
            )
            BrandText(
                modifier = Modifier.padding(
                    top = Px(8).toDp(true),
                    bottom = Px(32).toDp(true)
                ),
                text = stringResource(
                    R.string.wifi_check_status_light_cubo1_description
                ),
                color = BrandTheme.color(
                    light = Neutral.grey900,
                    dark = Neutral.grey100
                )
            )
            // Each click on the grid is routed by colour, and the lambda is rebuilt only when the
            // popup state, NavController or callback changes.
            Gen1StatusLightGrid(
                onIndexSelect = remember(popupState, navController, onLightSelected) {
                    { statusLight: Gen1StatusLight ->
                        when (statusLight) {
                            // Purple opens the same popup as the bottom link.
                            Gen1StatusLight.PURPLE -> {
                                popupState.open()
                            }

                            Gen1StatusLight.GREEN -> {
                                // Green goes straight to Wi-Fi input with useBle set to false,
                                // bypassing onLightSelected entirely.
                                navController.navigate(
                                    Pairing.WifiInput(
                                        useBle = false
                                    )
                                )
                            }

                            else -> onLightSelected(statusLight)
                        }
                    }
                },
            )
        }
        // The link sits in the Screen's scope rather than in the Column, so it is pinned to the
        // bottom centre independently of the content above.
        BrandText(
            modifier = Modifier
                .align(alignment = Alignment.BottomCenter)
                .clickable(onClick = popupState::open),
            text = stringResource(
                R.string.setup_different_light_color_button
            ),
            style = BrandTheme.typography.h5Bold,
            color = BrandTheme.color(light = Primary.green900),
        )
    }
}

/**
 * The preview passes no arguments, so all three callbacks are no-ops and the NavController comes
 * from the composition local.
 */
@PreviewInLocale
@PreviewInScreen
@PreviewInTheme
@Composable
private fun ScreenPreview() {
    BrandTheme {
        Gen1ResetInstructionScreen()
    }
}
