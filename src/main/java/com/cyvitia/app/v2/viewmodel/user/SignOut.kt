/*
 * Signs out through the Amplify client, passing false as its only argument.
 */
package com.cyvitia.app.v2.viewmodel.user

import com.cyvitia.app.v2.auth.AmplifyClient

internal suspend fun signOut() {
    AmplifyClient.signOut(false)
}
