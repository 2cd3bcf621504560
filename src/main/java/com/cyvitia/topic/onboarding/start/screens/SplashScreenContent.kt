/*
 * Provides a composable lambda that draws the white app logo centered within whichever Box invokes
 * it.
 */
package com.cyvitia.topic.onboarding.start.screens

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource

import com.cyvitia.common.ui.theme.BrandTheme
import com.cyvitia.common.ui.theme.Neutral
import com.cyvitia.topic.onboarding.R
import com.cyvitia.topic.onboarding.start.components.AppLogo

/**
 * The BoxScope receiver is needed because Modifier.align is only available inside a Box's content
 * scope.
 */
internal val splashScreenContent: @Composable BoxScope.() -> Unit =
    {
        AppLogo(
            color = BrandTheme.color(Neutral.white),
            logoIcon = painterResource(R.drawable.ic_logo_white),
            modifier = Modifier.align(Alignment.Center),
        )
    }
