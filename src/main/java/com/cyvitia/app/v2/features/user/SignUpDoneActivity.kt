/*
 * Shows the completion screen after sign-up, and its action opens pairing with an is_new_user flag
 * set to true. Back is redirected to the home screen, and this activity is then finished instead
 * of returning to the previous screen.
 */
package com.cyvitia.app.v2.features.user

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.setContent
import com.cyvitia.app.v2.utils.NavigatorUtils
import com.cyvitia.common.ui.theme.BrandTheme
import com.cyvitia.topic.onboarding.signup.screens.SignUpDoneScreen

class SignUpDoneActivity : ComponentActivity() {

    private fun onNavBackPressed() {
        // The callback is created already enabled and is registered before the content is set, so
        // in this activity Back goes home.
        onBackPressedDispatcher.addCallback(
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    NavigatorUtils.showHomeActivity(this@SignUpDoneActivity)
                    // Finishing after the home screen opens removes this screen from the back
                    // stack.
                    finishAfterTransition()
                }
            }
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onNavBackPressed()
        setContent {
            BrandTheme {
                SignUpDoneScreen {
                    val bundle = Bundle().apply {
                        // This flag tells the pairing screen that the user has just signed up.
                        putBoolean("is_new_user", true)
                    }
                    NavigatorUtils.showPairingActivity(this, bundle)
                }
            }
        }
    }
}
