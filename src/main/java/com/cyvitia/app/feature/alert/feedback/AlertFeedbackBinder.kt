/*
 * Binds the alert feedback UI to a Java-hosted ComposeView. It sets the view's content to
 * AlertFeedbackHost inside BrandTheme and adapts the Java Runnable into a Kotlin lambda.
 */
package com.cyvitia.app.feature.alert.feedback

import androidx.compose.ui.platform.ComposeView
import com.cyvitia.common.ui.theme.BrandTheme

object AlertFeedbackBinder {

    @JvmStatic
    fun bind(
        composeView: ComposeView,
        controller: AlertFeedbackController,
        onShowThanksToast: Runnable
    ) {
        composeView.setContent {
            BrandTheme {
                AlertFeedbackHost(
                    controller = controller,
                    onShowThanksToast = { onShowThanksToast.run() }
                )
            }
        }
    }
}
