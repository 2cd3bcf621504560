/*
 * Builds the verification prompt as one styled text: a description in body style, then the
 * verification target in a larger bold heading style, with padding above and below. The target
 * comes from a lambda that is invoked while the annotated string is built, and the preview passes
 * a fixed sample address.
 */
package com.cyvitia.topic.onboarding.verification.components

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import com.cyvitia.common.ui.component.BrandText
import com.cyvitia.common.ui.theme.BrandTheme
import com.cyvitia.common.ui.theme.Neutral
import com.cyvitia.common.ui.unit.Px
import com.cyvitia.topic.onboarding.R

@Composable
internal fun VerificationTargetText(verificationTarget: () -> String) {
    // Spacing is 8 px above and 32 px below, converted to dp through Px.toDp(true).
    val modifier = Modifier.padding(
        top = Px(8).toDp(true),
        bottom = Px(32).toDp(true)
    )
    BrandText(
        text = buildAnnotatedString {
            // Every "%s" in the description is dropped, so the target always follows the whole
            // description rather than sitting where the placeholder was.
            withStyle(
                style = SpanStyle(
                    color = BrandTheme.color(Neutral.grey900, Neutral.grey100),
                    fontSize = BrandTheme.typography.body1Regular.fontSizeInPx.toSp(),
                    fontWeight = BrandTheme.typography.body1Regular.fontWeight,
                    fontFamily = BrandTheme.typography.body1Regular.fontFamily,
                )
            ) {
                // The target is appended separately, so the placeholder is removed from the description.
                append(stringResource(R.string.general_enter_verification_code_desc).replace("%s", ""))
            }
            // Uses the same colour as the description, so only the h6Bold size, weight and family
            // set the target apart.
            withStyle(
                style = SpanStyle(
                    color = BrandTheme.color(Neutral.grey900, Neutral.grey100),
                    fontSize = BrandTheme.typography.h6Bold.fontSizeInPx.toSp(),
                    fontWeight = BrandTheme.typography.h6Bold.fontWeight,
                    fontFamily = BrandTheme.typography.h6Bold.fontFamily,
                )
            ) {
                // The lambda is called each time this annotated string is rebuilt.
                append(verificationTarget())
            }
        },
        modifier = modifier,
    )
}

@Suppress("TopLevelComposableFunctions")
@Preview
@Composable
private fun VerificationTargetTextPreview() {
    VerificationTargetText { "example@mail.com" }
}
