/*
 * Holds screen name labels for tracking. They are written in PascalCase without spaces, unlike the
 * space-separated action and event labels.
 */
package com.cyvitia.app.v2.tracking

object ScreenTrack {
    const val SCREEN_SPLASH = "Splash"
    const val SCREEN_START = "Start"
    const val SCREEN_OAUTH = "OAuth"
    /*
    * HOME
    */
    const val SCREEN_HOME = "Home"
    const val SCREEN_ALBUM = "Album"
    const val SCREEN_ACCOUNT_SETTINGS = "AccountSettings"
    const val SCREEN_CHANGE_EMAIL = "ChangeEmail"
    const val SCREEN_GENERAL_SETTINGS = "GeneralSettings"
    const val SCREEN_CAMERA_SETTINGS = "CameraSettings"
    const val SCREEN_REFERRER = "Referrer"

    const val SCREEN_SIGN_IN = "SignIn"
    const val SCREEN_REGISTRATION = "Registration"
    const val SCREEN_FORGOT_PASSWORD = "ForgotPassword"
    const val SCREEN_RESET_PASSWORD = "ResetPassword"
    const val SCREEN_MFA_SIGN_IN = "MFASignIn"
    /**
     * The verify sign-in and verify sign-up labels drop the MFA part that appears in their
     * constant names.
     */
    const val SCREEN_MFA_VERIFY_SIGN_IN = "VerifySignIn"
    const val SCREEN_MFA_VERIFY_SIGN_UP = "VerifySignUp"
    const val SCREEN_MFA_TURN_ON = "TurnOnMFA"
    const val SCREEN_MFA_SETUP = "MFASetup"

    // Pair
    const val SCREEN_NETWORK_STATUS = "NetworkStatus"
    const val SCREEN_GOODBYE_CUBO = "GoodbyeCubo"

    /**
     * These sign-in and join-family screens sit after the pairing group, though they relate to
     * sign-in and family flows.
     */
    const val SCREEN_GOOGLE_SIGN_IN = "GoogleSignIn"
    const val SCREEN_INVITEE_SIGN_IN = "InviteeSignIn"
    const val SCREEN_JOIN_FAMILY = "JoinFamily"
}
