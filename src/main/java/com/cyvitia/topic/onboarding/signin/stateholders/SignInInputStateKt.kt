/*
 * Gives a composable one SignInInputState that remember keeps across recompositions.
 */
@file:JvmName("SignInInputStateKt")

package com.cyvitia.topic.onboarding.signin.stateholders

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

@Composable
fun rememberSignInInputState(): SignInInputState {
    return remember { SignInInputState() }
}
