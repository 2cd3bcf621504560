package com.cyvitia.topic.onboarding.verification.components

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.cyvitia.common.ui.component.TextFieldProperty

/**
 * The alert icon and message shown under a code or password field; the text is read when drawn.
 */
@Composable
internal fun ErrorMessage(errorText: () -> String, modifier: Modifier = Modifier) {
    Box(modifier = modifier) {
        TextFieldProperty.ErrorMessage(errorText())
    }
}
