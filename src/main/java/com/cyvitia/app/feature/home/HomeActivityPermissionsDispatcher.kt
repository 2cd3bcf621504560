/*
 * Two HomeActivity actions are gated behind runtime permissions. Each wrapper runs its action at
 * once if the permission is already held, and otherwise asks the system using its own request
 * code. The activity must forward results to onRequestPermissionsResult, which maps the code back
 * to its action and runs it only if the grant results pass verification.
 */
package com.cyvitia.app.feature.home

import androidx.core.app.ActivityCompat
import permissions.dispatcher.PermissionUtils

/**
 * Must differ from REQUEST_SAVESOUND (4) so that a result can be routed back to the right action.
 */
private const val REQUEST_SAVESOUNDADVANCE = 5

private val PERMISSION_SAVESOUNDADVANCE = arrayOf("android.permission.READ_MEDIA_IMAGES")

fun HomeActivity.saveSoundAdvanceWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_SAVESOUNDADVANCE)) {
        saveSoundAdvance()
    } else {
        ActivityCompat.requestPermissions(this,
                PERMISSION_SAVESOUNDADVANCE, REQUEST_SAVESOUNDADVANCE)
    }
}

fun HomeActivity.saveSoundWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_SAVESOUND)) {
        saveSound()
    } else {
        ActivityCompat.requestPermissions(this,
                PERMISSION_SAVESOUND, REQUEST_SAVESOUND)
    }
}

/**
 * Request codes other than 4 and 5 are ignored, and a denial simply skips the action without any
 * callback.
 */
fun HomeActivity.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        REQUEST_SAVESOUND -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                saveSound()
            }
        }
        REQUEST_SAVESOUNDADVANCE -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                saveSoundAdvance()
            }
        }
    }
}

private const val REQUEST_SAVESOUND = 4

private val PERMISSION_SAVESOUND = arrayOf("android.permission.WRITE_EXTERNAL_STORAGE")
