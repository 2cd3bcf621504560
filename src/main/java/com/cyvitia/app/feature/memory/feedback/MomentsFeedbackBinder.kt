package com.cyvitia.app.feature.memory.feedback

import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.cyvitia.common.ui.theme.BrandTheme

/**
 * Helpers that mount the Compose UI for [MomentsFeedbackController] into Android Views.
 */
object MomentsFeedbackBinder {
    /**
     * Mounts the app-level surface overlay (bottom sheet and popup) into [composeView].
     */
    @JvmStatic
    fun bindHost(
        composeView: ComposeView,
        controller: MomentsFeedbackController,
        onShowThanksToast: Runnable,
    ) {
        // Disposes the composition only when the view tree's lifecycle is destroyed, not on
        // detach, so the overlay keeps its composition across detach and reattach.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        composeView.setContent {
            BrandTheme {
                MomentsFeedbackHost(
                    controller,
                    { onShowThanksToast.run() },
                )
            }
        }
    }

    /**
     * Mounts a single feedback row into [composeView] for the given [key].
     */
    @JvmStatic
    fun bindRow(
        composeView: ComposeView,
        controller: MomentsFeedbackController,
        key: MomentsFeedbackKey,
    ) {
        // Same disposal rule as the host: a row detached while its lifecycle is alive keeps its
        // composition.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        composeView.setContent {
            BrandTheme {
                MomentsFeedbackRow(controller, key)
            }
        }
    }
}
