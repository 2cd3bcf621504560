package com.cyvitia.app.v2.features.sleep.feedback

import androidx.compose.ui.platform.ComposeView
import com.cyvitia.common.ui.theme.BrandTheme

/**
 * Thin interop helper for Java callers — gives them a one-liner to mount the
 * shared SleepFeedbackHost into a ComposeView.
 */
object SleepFeedbackBinder {

    @JvmStatic
    fun bind(
        composeView: ComposeView,
        controller: SleepFeedbackController,
        type: FeedbackType,
        onShowThanksToast: () -> Unit,
    ) {
        // This replaces any content already set on the view.
        composeView.setContent {
            BrandTheme {
                SleepFeedbackHost(
                    controller = controller,
                    type = type,
                    onShowThanksToast = onShowThanksToast,
                )
            }
        }
    }
}
