/*
 * Keeps three composable lambdas as single shared values: two render a SettingRow with fixed text,
 * and the third renders a SettingSectionHeader.
 */
package com.cyvitia.app.v2.features.setting.wifi.components

import androidx.compose.runtime.Composable

/** Shared composable lambdas for the setting row previews. */
internal object ComposableSingletonsSettingRow {
  val `lambda-1`: @Composable() () -> Unit =
      @Composable {
        SettingRow(
          title = "Connection Quality",
          value = "83/100",
        )
      }

  val `lambda-2`: @Composable() () -> Unit =
      @Composable {
        // The click handler is empty, so tapping this row has no effect.
        SettingRow(
          title = "Network Details",
          showArrow = true,
          onClick = {},
        )
      }

  val `lambda-3`: @Composable() () -> Unit =
      @Composable {
        SettingSectionHeader(
          text = "CAMERA CONNECTION TO WI-FI",
        )
      }
}
