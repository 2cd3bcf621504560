/*
 * Signs out through AmplifyClient.signOut(true); DeleteAccountRoutine passes false instead.
 */
package com.cyvitia.app.v2.viewmodel.user

import com.cyvitia.app.v2.auth.AmplifyClient

class GlobalSignOutRoutine {
    suspend fun execute() {
        AmplifyClient.signOut(true)
    }
}
