/*
 * Reads the OAuth query parameters from the link that opened the screen, asks the view model to
 * link the account with Alexa, then opens the redirect URI with either an authorization code or an
 * access_denied error added. The fields filled in onCreate feed both doAuth and
 * processIntentResult.
 */
package com.cyvitia.app.v2.features.smarthome

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.compose.runtime.internal.StabilityInferred
import com.cyvitia.app.R
import com.cyvitia.app.v2.utils.NavigatorUtils

@StabilityInferred(parameters = 0)
class AuthAlexaActivity : OAuthActivity() {

    /**
     * Each of these stays null if the intent has no data URI or that query parameter is missing.
     */
    var clientId: String? = null
    var responseType: String? = null
    var redirectUri: String? = null
    var state: String? = null
    var uri: Uri? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        intent?.data?.apply {
            clientId = getQueryParameter("client_id")
            responseType = getQueryParameter("response_type")
            redirectUri = getQueryParameter("redirect_uri")
            state = getQueryParameter("state")
        }
    }

    override fun getSmartHomeStringIdSet() = SmartHomeStringIdSet(
        linkWithTitle = R.string.link_with_alexa_title,
        linkWithDescription = R.string.link_with_alexa_description_android,
        linkWithPrimaryButton = R.string.link_with_alexa_primary_button,
        linkWithAccessDeniedTitle = R.string.link_with_alexa_access_denied_title,
        linkWithAccessDeniedDescription = R.string.link_with_alexa_access_denied_description,
        linkWithLoginAlertTitle = R.string.link_with_alexa_login_alert_title,
        linkWithLoginAlertDescription = R.string.link_with_alexa_login_alert_description,
        linkWithGen1DeniedDescription = R.string.link_with_google_gen1_denied_description
    )

    override fun onStart() {
        super.onStart()
        // onStart runs every time the screen becomes visible, not only on first launch, so the
        // user check repeats.
        authViewModel.validUserWithAlexa()
    }

    override fun doAuth() {
        authViewModel.linkWithAlexa(clientId, redirectUri, state)
    }

    override fun processIntentResult(resultCode: Int, intent: Intent) {
        when (resultCode) {
            // If the AUTHORIZATION_CODE extra is absent, redirectUri keeps its received value. For
            // example, redirect R, code C and state S give R?code=C&state=S&source=app.
            RESULT_OK -> intent.getStringExtra("AUTHORIZATION_CODE")?.apply {
                redirectUri =
                    "$redirectUri?code=$this&state=$state&source=app"
            }
            else -> {
                // Any result code other than RESULT_OK, such as a cancel, reports access_denied
                // while passing back the same state.
                redirectUri =
                    "$redirectUri?error=access_denied&state=$state"
            }
        }

        NavigatorUtils.showHomeActivity(this@AuthAlexaActivity)
        // The home screen is shown first, then the built URI is opened with ACTION_VIEW, so
        // whatever handles that URI receives the result.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(redirectUri)))

    }

    /**
     * Back goes to the home screen and closes this one, replacing the default back behaviour.
     */
    override fun onBackPressed() {
        NavigatorUtils.showHomeActivity(this@AuthAlexaActivity)
        finish()
    }

}
