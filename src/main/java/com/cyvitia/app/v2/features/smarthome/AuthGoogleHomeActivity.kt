package com.cyvitia.app.v2.features.smarthome

import android.content.Intent
import androidx.compose.runtime.internal.StabilityInferred
import com.cyvitia.app.R

@StabilityInferred(parameters = 1)
class AuthGoogleHomeActivity : OAuthActivity() {

    override fun getSmartHomeStringIdSet() = SmartHomeStringIdSet(
        linkTitle = R.string.link_with_google_title,
        linkDescription = R.string.link_with_google_description_android,
        linkPrimaryButton = R.string.link_with_google_primary_button,
        accessDeniedTitle = R.string.link_with_google_access_denied_title,
        accessDeniedDescription = R.string.link_with_google_access_denied_description,
        loginAlertTitle = R.string.link_with_google_login_alert_title,
        loginAlertDescription = R.string.link_with_google_login_alert_description,
        gen1Denied = R.string.link_with_google_gen1_denied_description
    )

    override fun onStart() {
        super.onStart()
        authViewModel.validUserWithGoogleHome()
    }

    override fun doAuth() {
        val clientId = intent.getStringExtra("CLIENT_ID")
        val redirectUri = intent.getStringExtra("REDIRECT_URI")
        authViewModel.linkWithGoogleHome(clientId, redirectUri)
    }

    override fun processIntentResult(resultCode: Int, intent: Intent) {
        setResult(resultCode, intent)
    }

}
