/*
 * Shows a splash screen that is only an empty Screen filled with Primary.green900, and a preview
 * renders it.
 */
package com.cyvitia.topic.onboarding.start.screens

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.cyvitia.common.ui.component.Screen
import com.cyvitia.common.ui.theme.BrandTheme
import com.cyvitia.common.ui.theme.Primary
import com.cyvitia.common.ui.tooling.PreviewInLocale
import com.cyvitia.common.ui.tooling.PreviewInScreen

@PreviewInLocale
@PreviewInScreen
@Composable
private fun ScreenPreview() {
    SplashScreen()
}

@Composable
fun SplashScreen() {
    // Primary.green900 is passed both as a background modifier and as the Screen colour, and the
    // content lambda is empty.
    Screen(
        modifier = Modifier.background(BrandTheme.color(Primary.green900)),
        color = BrandTheme.color(Primary.green900),
    ) {
    }
}
