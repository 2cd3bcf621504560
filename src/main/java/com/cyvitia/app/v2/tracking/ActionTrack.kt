/*
 * Holds string labels for user actions sent to tracking. They are grouped by comments into sign-in
 * and MFA, family, photo, video, notification, account settings, session and lullaby. Editing a
 * string changes the label that consumers receive, while the constant name stays the same, so
 * existing reports keyed on the old string would no longer match.
 */
package com.cyvitia.app.v2.tracking

object ActionTrack {
    /**
     * This post action sits above the sign-in group even though it is not part of it.
     */
    const val ACTION_CLICK_POST_DELETE = "click post delete"
    // Sign in
    const val ACTION_CLICK_SIGN_IN = "click sign in"
    const val ACTION_CLICK_MFA_GET_STARTED = "click MFA get started"
    /**
     * Unlike most click constants, the label has no "click" prefix; the same holds for the verify
     * MFA code and retry MFA login labels.
     */
    const val ACTION_CLICK_GET_MFA_CODE = "get MFA code"
    const val ACTION_CLICK_MFA_TROUBLESHOOT = "click MFA troubleshoot"
    const val ACTION_CLICK_SIGN_UP = "click sign up"
    const val ACTION_CLICK_GET_VERIFICATION_CODE = "click to get verification code"
    const val ACTION_CLICK_RESEND_VERIFICATION_CODE = "click resend verification code"
    const val ACTION_CLICK_VERIFY_MFA_CODE = "verify MFA code"
    const val ACTION_JOIN_FAMILY = "join family"
    const val ACTION_CLICK_JOIN_FAMILY_SCANNER = "click join family scanner"
    const val ACTION_LEAVE_FAMILY = "leave family"
    const val ACTION_CLICK_JOIN_INVITATION = "click join invitation"

    const val ACTION_CLICK_PHOTO_SAVE = "click photo save"
    const val ACTION_CLICK_PHOTO_SAVE_ALL = "click photo save all"
    const val ACTION_CLICK_PHOTO_DELETE = "click photo delete"
    /**
     * The label reads "zoom in photo", which differs in word order from the constant name.
     */
    const val ACTION_ZOOM_PHOTO = "zoom in photo"

    const val ACTION_CLICK_VIDEO_PLAY = "click video play"
    const val ACTION_CLICK_VIDEO_SAVE = "click video save"
    const val ACTION_CLICK_VIDEO_DELETE = "click video delete"

    const val ACTION_CLICK_PUSH_NOTIFICATION = "click notification"

    const val ACTION_CLICK_CHANGE_EMAIL = "click email change"
    const val ACTION_CLICK_CHANGE_PASSWORD = "click password change"
    const val ACTION_CLICK_FORGOT_PASSWORD = "click forgot password"
    const val ACTION_CLICK_SUPPORT = "click support"
    const val ACTION_CLICK_FAQ = "click FAQ"
    const val ACTION_CLICK_LOGOUT = "click logout"
    const val ACTION_CLICK_DELETE_ACCOUNT = "click delete account"

    const val ACTION_SWITCH_ON_MFA = "switch on MFA"
    const val ACTION_SWITCH_OFF_MFA = "switch off MFA"
    const val ACTION_CLICK_RETRY_MFA_LOGIN = "retry MFA login"

    /**
     * These labels name fetches rather than taps, even though they live with the click actions.
     */
    const val ACTION_FETCH_AUTH_SESSION = "fetch auth session"
    const val ACTION_FETCH_USER_DETAIL = "fetch user detail"
    const val ACTION_CLICK_RESET_PASSWORD = "click reset password"

    /**
     * This label is distinct from "click logout", so automatic and user-initiated logouts can be
     * told apart.
     */
    const val ACTION_AUTOMATIC_LOGOUT = "automatic logout"

    // lullaby
    const val ACTION_CLICK_LB_PLAY = "Lullaby_click play"
    /**
     * Lullaby labels start with a "Lullaby_" prefix joined by an underscore, unlike every other
     * label in this object.
     */
    const val ACTION_CLICK_LB_STOP = "Lullaby_click stop"
    const val ACTION_CLICK_LB_CHANGE_VOLUME = "Lullaby_click change volume"
    const val ACTION_CLICK_LB_CHANGE_DURATION = "Lullaby_click change duration"
}
