/*
 * Shows the start screen with loading permanently off.
 */
package com.cyvitia.topic.onboarding.start.screens

import android.text.SpannableString

import androidx.compose.runtime.Composable

internal val startScreenContent: @Composable () -> Unit =
    {
        StartScreen(
            isLoading = { false },
        ) { _, _ -> SpannableString("") }
    }
