/*
 * Holds string labels for tracked events rather than user taps. They cover app lifecycle, sign-in
 * and sign-up outcomes, background audio, MFA changes, pairing and connection results, wifi reset,
 * streaming and device status. Constants with EVENT_, MAIL_ and CLIENT_ prefixes all live in this
 * one object.
 */
package com.cyvitia.app.v2.tracking

object EventTrack {
    const val EVENT_APP_LAUNCH = "app launch"

    const val EVENT_LIVESTREAM_BEGINS = "livestream begins"

    // Sign in
    const val EVENT_SIGN_IN_SUCCESS = "sign in success"
    const val EVENT_SIGN_IN_FAILED = "sign in failed"

    // Sign up
    const val EVENT_SIGN_UP_SUCCESS = "sign up success"
    const val EVENT_SIGN_UP_FAILED = "sign up failed"

    const val EVENT_START_BACKGROUND_AUDIO = "start background audio"
    const val EVENT_STOP_BACKGROUND_AUDIO = "stop background audio"
    const val EVENT_RECEIVE_PUSH_NOTIFICATION = "receive push notification"
    const val EVENT_RECEIVE_EMAIL = "receive email"

    // Turn on and turn off MFA
    const val MAIL_MFA_TURN_ON_SUCCESS = "MFA turn on success"
    const val MAIL_MFA_TURN_OFF_SUCCESS = "MFA turn off success"

    const val EVENT_ENTER_BACKGROUND = "enter background"
    const val EVENT_ENTER_FOREGROUND = "enter foreground"

    const val EVENT_PAIR_FAILED = "pair failed"
    const val EVENT_FINISH_PAIR = "finish pair"
    /**
     * CLIENT_ constants describe connection and live stream results using plain phrases, like the
     * EVENT_ ones.
     */
    const val CLIENT_CONNECT_RESULT = "connect to device result"
    const val CLIENT_CONNECTION_DISCONNECTED = "connection disconnected"
    const val CLIENT_CONNECT_UPDATE = "connect updated"
    const val CLIENT_CONNECT_STOPPED = "connect stopped"
    const val CLIENT_LIVESTREAM_START = "start live stream result"
    const val CLIENT_LIVESTREAM_STOP = "stop live stream result"

    const val EVENT_RESET_WIFI_FAILED = "reset wifi failed"
    const val EVENT_FINISH_RESET_WIFI = "finish reset wifi"
    const val EVENT_FORCE_TO_HOME = "force to home"

    const val EVENT_GET_FCM_TOKEN = "get fcm token"

    /**
     * This label uses snake_case, unlike the space-separated labels around it; "stream_analyze"
     * does too.
     */
    const val EVENT_PAIR_CONNECT_RESULT = "pair_connect_result"

    const val EVENT_VIDEO_DOWNLOAD = "video download"

    const val EVENT_STREAM_ANALYZE = "stream_analyze"
    const val EVENT_CAMERA_STATUS = "camera status"
    const val EVENT_AUDIO_ENABLE = "audio enable"
    /**
     * The label "BM status" is shorter than the constant name, so searches on the label text will
     * not match the name.
     */
    const val EVENT_BREATHING_MAT_STATUS = "BM status"
}
