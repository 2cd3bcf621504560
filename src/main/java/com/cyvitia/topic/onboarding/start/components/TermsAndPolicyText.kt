/*
 * Renders the terms and privacy string as a platform TextView inside Compose, so the caller's
 * SpannableString, built from the raw string and the link colour, keeps its spans. Colours and
 * text size are read from the theme during composition. The factory sets up the view, and update
 * reapplies text, size and colour on recomposition.
 */
package com.cyvitia.topic.onboarding.start.components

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
fun TermsAndPolicyText(
    modifier: Modifier = Modifier,
    spannableText: (String, Color) -> SpannableString,
) {
    val text = stringResource(R.string.general_terms_service_and_privacy_android)
    val linkColor = BrandTheme.color(Primary.green900)
    // Converted to an ARGB int because TextView.setTextColor takes a platform colour, not a
    // Compose Color.
    val textColor = BrandTheme.color(Neutral.grey900, Neutral.grey100).toArgb()
    // The px size is turned into sp and unwrapped to a float, since TextView.textSize is read in
    // sp.
    val textSizeSp = BrandTheme.typography.body2Regular.fontSizeInPx.toSp().value

    AndroidView(
        modifier = modifier,
        factory = remember(text, spannableText, linkColor, textSizeSp, textColor) {{ context: Context ->
            TextView(context).apply {
                setText(spannableText(text, linkColor))
                textSize = textSizeSp
                setTextColor(textColor)
                textAlignment = View.TEXT_ALIGNMENT_CENTER
                // Without LinkMovementMethod, clickable spans in the text would not react to taps.
                // Alignment and movement method are set only here because update never changes
                // them.
                movementMethod = LinkMovementMethod.getInstance()
            }
        }},
        update = { textView ->
            textView.setText(spannableText(text, linkColor))
            textView.textSize = textSizeSp
            textView.setTextColor(textColor)
        }
    )
}
