/*
 * Creates one SignUpInputState per call site and keeps it across recompositions.
 */
package com.cyvitia.topic.onboarding.signup.stateholders

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

@Composable
fun rememberSignUpInputState(): SignUpInputState {
    return remember { SignUpInputState() }
}
