package com.cyvitia.app.v2.features

import androidx.compose.runtime.Composable
import com.cyvitia.common.ui.theme.BrandTheme
import com.cyvitia.topic.onboarding.start.screens.SplashScreen

/**
 * Composable lambdas shown by the splash activity.
 */
internal object ComposableSingletonsSplashActivityKt {
  /**
   * Held in an object so one lambda instance is shared by every caller.
   */
  val splashScreenLambda: @Composable () -> Unit = { SplashScreen() }

  // The splash screen wrapped in the app theme
  val themedSplashScreenLambda: @Composable () -> Unit = { BrandTheme { splashScreenLambda() } }
}
