/*
 * Holds one MFA login tracker so its session survives configuration changes.
 */
package com.cyvitia.app.v2.tracking

import androidx.lifecycle.ViewModel

class MfaLoginTrackingViewModel : ViewModel() {
    val tracker = MfaLoginTracker()
}
