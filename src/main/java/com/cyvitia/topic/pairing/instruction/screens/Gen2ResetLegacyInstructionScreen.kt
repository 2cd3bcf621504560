/*
 * Shows a factory-reset instruction screen built from a title, an HTML-formatted description, an
 * illustration, a confirm button and a contact-support link, stacked top to bottom. Tapping the
 * button moves forward to the pairing Wi-Fi input destination. The back button closes the hosting
 * Activity rather than returning through the navigation stack. The support link has no behaviour
 * of its own and runs the caller's callback.
 */
package com.cyvitia.topic.pairing.instruction.screens

import android.app.Activity
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.fromHtml
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController
import com.cyvitia.common.navigation.LocalNavController
import com.cyvitia.common.navigation.destination.Pairing
import com.cyvitia.common.ui.component.BrandText
import com.cyvitia.common.ui.component.ButtonHierarchy
import com.cyvitia.common.ui.component.FilledButton
import com.cyvitia.common.ui.component.Screen
import com.cyvitia.common.ui.modifier.clickableWithoutRipple
import com.cyvitia.common.ui.theme.BrandTheme
import com.cyvitia.common.ui.theme.Primary
import com.cyvitia.common.ui.tooling.PreviewInLocale
import com.cyvitia.common.ui.tooling.PreviewInScreen
import com.cyvitia.common.ui.tooling.PreviewInTheme
import com.cyvitia.common.ui.unit.Px
import com.cyvitia.topic.pairing.R

/**
 * The controller defaults to the one in LocalNavController but may be null. It must be non-null by
 * the time the confirm button is tapped, because the click handler dereferences it with the
 * not-null assertion.
 */
@Composable
internal fun Gen2ResetLegacyInstructionScreen(
    controller: NavController? = LocalNavController.current,
    onContactSupport: () -> Unit,
) {
    // The context is read during composition so the back lambda can use it later. If the context
    // is not an Activity instance, the safe cast gives null and the back click does nothing.
    val context = LocalContext.current
    Screen(
        showBackButton = true,
        onBackClick = {
            (context as? Activity)?.finish()
        },
    ) {
        // Only the image has weight(1f), so it takes whatever height the title, description,
        // button and link leave over. This keeps the button and the support link pinned toward the
        // bottom on tall screens.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Title
            BrandText(
                text =
                    stringResource(
                        id = R.string.wifi_factory_reset_cuboplus_nav_title,
                    ),
                style = BrandTheme.typography.h2Bold,
                color = BrandTheme.color(Primary.green900),
            )

            // Description
            BrandText(
                modifier =
                    Modifier.padding(
                        top = Px(8).toDp(true),
                        bottom = Px(32).toDp(true),
                    ),
                text =
                    AnnotatedString.fromHtml(
                        stringResource(
                            id = R.string.wifi_factory_reset_cuboplus_description_android,
                        ),
                    ),
            )

            // Image
            Image(
                painter = painterResource(id = R.drawable.img_figure_camera_gen2_reset),
                contentDescription = null,
                modifier =
                    Modifier
                        .padding(
                            bottom = Px(46).toDp(true),
                        ).weight(1f)
                        .fillMaxWidth(),
            )

            // "Completed" button
            FilledButton(
                modifier =
                    Modifier
                        .padding(bottom = Px(16).toDp(true))
                        .fillMaxWidth(),
                text = stringResource(id = R.string.wifi_factory_reset_completed_button),
                hierarchy = ButtonHierarchy.High,
            ) {
                // Navigates with two positional booleans and no pop options, so this screen stays
                // on the back stack beneath the Wi-Fi input destination.
                controller!!.navigate(Pairing.WifiInput(false, true))
            }

            // Contact support text
            BrandText(
                modifier =
                    Modifier
                        .align(Alignment.CenterHorizontally)
                        .clickableWithoutRipple(onClick = onContactSupport),
                text =
                    stringResource(id = R.string.general_contact_support),
                style = BrandTheme.typography.h5Bold,
                color = BrandTheme.color(Primary.green900),
            )
        }
    }
}

/**
 * The preview supplies its own controller from rememberNavController, so rendering never depends
 * on LocalNavController. The support callback is a no-op.
 */
@PreviewInLocale
@PreviewInScreen
@PreviewInTheme
@Composable
private fun ScreenPreview() {
    val controller = rememberNavController()
    Gen2ResetLegacyInstructionScreen(onContactSupport = {}, controller = controller)
}
