/*
 * Links the account with Google Home using a client id and redirect URI passed in as intent
 * extras. It hands the outcome straight back to the caller instead of opening a redirect itself.
 */
package com.cyvitia.app.v2.features.smarthome

import android.content.Intent
import androidx.compose.runtime.internal.StabilityInferred
import com.cyvitia.app.R

@StabilityInferred(parameters = 1)
class AuthGoogleHomeActivity : OAuthActivity() {

    override fun getSmartHomeStringIdSet() = SmartHomeStringIdSet(
        linkWithTitle = R.string.link_with_google_title,
        linkWithDescription = R.string.link_with_google_description_android,
        linkWithPrimaryButton = R.string.link_with_google_primary_button,
        linkWithAccessDeniedTitle = R.string.link_with_google_access_denied_title,
        linkWithAccessDeniedDescription = R.string.link_with_google_access_denied_description,
        linkWithLoginAlertTitle = R.string.link_with_google_login_alert_title,
        linkWithLoginAlertDescription = R.string.link_with_google_login_alert_description,
        linkWithGen1DeniedDescription = R.string.link_with_google_gen1_denied_description
    )

    override fun onStart() {
        super.onStart()
        authViewModel.validUserWithGoogleHome()
    }

    override fun doAuth() {
        // If either extra is absent, null is passed on to the view model.
        val clientId = intent.getStringExtra("CLIENT_ID")
        val redirectUri = intent.getStringExtra("REDIRECT_URI")
        authViewModel.linkWithGoogleHome(clientId, redirectUri)
    }

    override fun processIntentResult(resultCode: Int, intent: Intent) {
        // The result code and intent are forwarded unchanged, so the caller reads the same extras
        // the auth flow produced.
        setResult(resultCode, intent)
    }

}
