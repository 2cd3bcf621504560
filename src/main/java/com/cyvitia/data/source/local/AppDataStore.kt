package com.cyvitia.data.source.local

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** One file for the whole process; a second DataStore on the same file is not allowed. */
private val Context.appData: DataStore<Preferences> by preferencesDataStore(name = "app_data")

/**
 * Small values kept across launches in a Preferences DataStore (keys in AppDataKey).
 */
class AppDataStore(context: Context) {
    private val dataStore = context.applicationContext.appData

    /** The stored value, or defaultValue while none is stored; follows later writes. */
    fun <T> readValue(key: Preferences.Key<T>, defaultValue: T): Flow<T> =
        dataStore.data.map { it[key] ?: defaultValue }

    suspend fun <T> writeValue(key: Preferences.Key<T>, value: T) {
        dataStore.edit { it[key] = value }
    }

    /** Removes every stored value, as on sign-out. */
    suspend fun reset() {
        dataStore.edit { it.clear() }
    }
}
