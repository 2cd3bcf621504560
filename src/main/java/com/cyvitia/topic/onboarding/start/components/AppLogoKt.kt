/*
 * Draws the app logo icon above a centred slogan, choosing the slogan's typography from the
 * device's first locale. The caller supplies the icon painter and the text colour, so one layout
 * serves both the green and the white variants shown in the previews.
 */
package com.cyvitia.topic.onboarding.start.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import com.cyvitia.common.ui.component.BrandText
import com.cyvitia.common.ui.component.Icon
import com.cyvitia.common.ui.theme.BrandTheme
import com.cyvitia.common.ui.theme.Neutral
import com.cyvitia.common.ui.theme.Secondary
import com.cyvitia.common.ui.unit.Px
import com.cyvitia.topic.onboarding.R

@Composable
fun AppLogo(
    color: Color,
    logoIcon: Painter,
    modifier: Modifier = Modifier,
) {
    // Only the first locale in the configuration list is checked; later locales never affect the
    // font choice.
    val language = LocalConfiguration.current.locales[0].language
    // Chinese and Japanese locales use the GenJyuu slogan font
    val textStyle = when {
        // The language code is tested by substring match rather than equality to pick the GenJyuu
        // style.
        language.contains("zh") || language.contains("ja") -> {
            BrandTheme.typography.sloganGenJyuu
        }
        else -> {
            BrandTheme.typography.sloganHelveticaNeue
        }
    }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Column places children in call order, so the icon sits above the spacer and the slogan.
        Icon(logoIcon)

        Spacer(Modifier.height(Px(12).toDp(true)))

        // Horizontal padding together with TextAlign.Center keeps wrapped slogan lines centred
        // under the icon.
        BrandText(
            text = stringResource(R.string.general_slogan),
            modifier = Modifier.padding(horizontal = Px(40).toDp()),
            style = textStyle,
            color = color,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * Each preview pairs a logo drawable with a matching colour and leaves modifier at its default
 * empty Modifier.
 */
@Preview
@Composable
private fun AppLogoGreenPreview() {
    AppLogo(
        color = BrandTheme.color(Secondary.green700),
        logoIcon = painterResource(id = R.drawable.ic_logo_green)
    )
}

@Preview
@Composable
private fun AppLogoWhitePreview() {
    AppLogo(
        color = BrandTheme.color(Neutral.white),
        logoIcon = painterResource(id = R.drawable.ic_logo_white)
    )
}
