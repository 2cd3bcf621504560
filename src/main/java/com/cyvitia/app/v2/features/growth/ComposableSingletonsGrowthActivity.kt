/*
 * Holds two composable lambdas, each shaped as navigation destination content; each ignores its
 * back-stack entry and renders MobileStandHintScreen or SetupCompleteScreen, so one shared
 * instance of each is reused.
 */
package com.cyvitia.app.v2.features.growth

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.cyvitia.topic.growth.error.screens.MobileStandHintScreen
import com.cyvitia.topic.growth.setup.screens.SetupCompleteScreen

internal object ComposableSingletonsGrowthActivity {
  internal val `lambda-1`: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
      { MobileStandHintScreen() }
  internal val `lambda-2`: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
      { SetupCompleteScreen() }
}
