/*
 * Preview of MobileStandHintScreen that passes a fresh rememberNavController instance instead of
 * using the LocalNavController default.
 */
package com.cyvitia.topic.growth.error.screens

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import androidx.navigation.compose.rememberNavController

@Preview
@Composable
private fun MobileStandHintScreen() {
   MobileStandHintScreen(
       controller = rememberNavController()
   )
}
