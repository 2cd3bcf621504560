package com.cyvitia.data.source.local.constant

import androidx.datastore.preferences.core.stringPreferencesKey

/**
 * The keys of the values AppDataStore keeps.
 */
object AppDataKey {
    /** The identity provider the user signed in with ("cognito" for e-mail and password). */
    val ID_PROVIDER = stringPreferencesKey("id_provider")
}
