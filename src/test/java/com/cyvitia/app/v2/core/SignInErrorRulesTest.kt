package com.cyvitia.app.v2.core

import com.amplifyframework.auth.exceptions.NotAuthorizedException
import com.amplifyframework.auth.exceptions.SessionExpiredException
import com.cyvitia.app.R
import com.cyvitia.app.util.CBSharedPreference
import com.cyvitia.app.v2.auth.checkExpiredTokenForTimestamp
import com.cyvitia.app.v2.auth.handleAuthError
import com.cyvitia.app.v2.auth.shouldSignOut
import com.cyvitia.app.v2.features.app
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** How sign-in errors become the code, message and session decisions the sign-in screens show and act on. */
@RunWith(RobolectricTestRunner::class)
class SignInErrorRulesTest {

    private fun expiredTs() = CBSharedPreference.getLongValueFromPref(app, "aws_refresh_token_expired_ts")

    @Test
    fun aCloudErrorDecides_anExpiredRefreshTokenIsStampedOnce_aRevokedOneSignsOut() {
        // A cloud error body decides over the Cognito one; -999 is the phone's clock being ahead.
        val cloud = JSONObject("""{"error":{"code":-999,"message":"future time"}}""")
        val future = handleAuthError(NotAuthorizedException(), cloud)
        assertEquals(-999, future.code)
        assertEquals(app.getString(R.string.login_error_future_time), future.message)

        // The first expiry of the refresh token is stamped for the expiry notice; a later one keeps it.
        val expired = SessionExpiredException(cause = Exception("Refresh Token has expired"))
        expired.handleAuthError { checkExpiredTokenForTimestamp() }
        val first = expiredTs()
        assertTrue(first > 0)
        Thread.sleep(2)
        handleAuthError(expired) { checkExpiredTokenForTimestamp(it) }
        assertEquals(first, expiredTs())
        assertFalse(expired.handleAuthError().shouldSignOut())

        val revoked = SessionExpiredException(cause = Exception("Refresh Token has been revoked")).handleAuthError()
        assertEquals(9535, revoked.code)
        assertTrue(revoked.shouldSignOut())
    }
}
