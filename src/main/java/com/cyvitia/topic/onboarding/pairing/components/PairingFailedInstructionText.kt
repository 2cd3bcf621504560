/*
 * Shows the pairing-failure instruction inside a classic TextView hosted by AndroidView. The
 * caller's spannableText builds the spans from the resource text, the primary link colour and the
 * variant. Colour and text size are resolved from the theme during composition and passed to both
 * the factory and update lambdas. LinkMovementMethod lets the spans react to taps.
 */
package com.cyvitia.topic.onboarding.pairing.components

import android.content.Context
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.viewinterop.AndroidView
import com.cyvitia.common.ui.theme.BrandTheme
import com.cyvitia.common.ui.theme.Neutral
import com.cyvitia.common.ui.theme.Primary
import com.cyvitia.topic.onboarding.R

@Composable
fun PairingFailedInstructionText(
    modifier: Modifier = Modifier,
    variant: Int,
    spannableText: (String, Color, Int) -> SpannableString
) {
    val text = stringResource(R.string.setup_incomplete_instruction_two_android)
    // Stays a Compose Color for spannableText, while regularColor is turned into an ARGB Int for
    // TextView.setTextColor.
    val predefinedURLColor = BrandTheme.color(Primary.green900)
    val regularColor = BrandTheme.color(
        light = Neutral.grey900,
        dark = Neutral.grey100,
    ).toArgb()
    // TextView.textSize takes a float in sp, so the theme's pixel font size is converted to sp.
    val textSize = BrandTheme.typography.body1Regular.fontSizeInPx.toSp().value

    // These keys rebuild the lambda when any value changes. AndroidView calls the factory only
    // when it creates the view, though.
    val factory = remember(
        spannableText,
        text,
        predefinedURLColor,
        variant,
        textSize,
        regularColor
    ) {
        // A classic TextView is used so the spans in the text stay clickable
        { context: Context ->
            TextView(context).apply {
                this.text = spannableText(
                    text,
                    predefinedURLColor,
                    variant
                )
                this.textSize = textSize
                setTextColor(regularColor)
                textAlignment = View.TEXT_ALIGNMENT_TEXT_START
                movementMethod = LinkMovementMethod.getInstance()
            }
        }
    }

    // update runs again on recomposition, so new text, colours or size still reach the existing
    // TextView.
    AndroidView(
        modifier = modifier,
        factory = factory,
        update = { view ->
            view.text = spannableText(
                text,
                predefinedURLColor,
                variant
            )
            view.textSize = textSize
            view.setTextColor(regularColor)
        },
    )
}
