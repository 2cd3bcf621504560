/*
 * Integer codes for starting activities and asking for permissions, in two blocks, 101–110 and
 * 200–206, plus the result code 1001 for a deleted post, which lies outside both blocks so a
 * result value cannot be mistaken for a request code.
 */
package com.cyvitia.app.v2.constant

object ActivityRequestConstants {
    const val REQ_BABY_PROFILE_PIC = 101
    const val REQ_BABY_PROFILE = 102
    const val REQ_TIMELINE = 103
    const val REQ_PLAYBACK = 104
    const val REQ_SLEEP_SAFETY_DETECTION = 105
    const val REQ_DATE_SETTING = 106
    const val REQ_FW_UPDATE = 107
    const val REQ_CAMERA_PERMISSION = 108
    const val REQ_CAMERA_PERMISSION_SETTINGS = 109
    const val REQ_MEMORY_ALBUM = 110

    //result code
    const val RESULT_DELETE_POST = 1001


    const val REQ_INVITE_FAMILY = 200
    const val REQ_CHOOSE_INVITE_APP = 201

    const val REQ_COUNTRY_CODE = 202
    const val REQ_MFA_CODE = 203
    const val REQ_TIMEZONE_NAME = 204
    const val REQ_UPDATE_REPORT_SETTING = 205

    const val REQ_OVERLAY_PERMISSION = 206
}
