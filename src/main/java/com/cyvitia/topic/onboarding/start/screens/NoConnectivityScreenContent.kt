/*
 * Exposes the no-connectivity screen as a parameterless composable lambda value.
 */
package com.cyvitia.topic.onboarding.start.screens

import androidx.compose.runtime.Composable

internal val noConnectivityScreenContent: @Composable () -> Unit =
    {
        NoConnectivityScreen()
    }
