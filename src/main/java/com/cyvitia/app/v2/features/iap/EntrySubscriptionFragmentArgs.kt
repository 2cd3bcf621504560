/*
 * Wraps the one navigation argument, entry_type, for the subscription entry screen, converting it
 * to and from a Bundle or a SavedStateHandle. All four methods use the same key, so an object
 * written by toBundle or toSavedStateHandle reads back equal through the matching from method.
 */
package com.cyvitia.app.v2.features.iap

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class EntrySubscriptionFragmentArgs(
    val entryType: String = "new_subscription"
) : NavArgs {
    /**
     * Always writes the key, even when entryType is the default, so a reader never has to fall
     * back.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("entry_type", this.entryType)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result["entry_type"] = this.entryType
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EntrySubscriptionFragmentArgs {
            // Sets the bundle's class loader to this class's loader before any value is read.
            bundle.classLoader = EntrySubscriptionFragmentArgs::class.java.classLoader
            // A missing key falls back to "new_subscription", but a key that is present with a
            // null value throws instead of taking the default.
            val entryType: String = if (bundle.containsKey("entry_type")) {
                val it: String? = bundle.getString("entry_type")
                it ?: throw IllegalArgumentException("Argument \"entry_type\" is marked as non-null but was passed a null value.")
            } else {
                "new_subscription"
            }
            return EntrySubscriptionFragmentArgs(entryType)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): EntrySubscriptionFragmentArgs {
            // Same rule as fromBundle: an absent key gives the default, and a stored null throws.
            val entryType: String = if (savedStateHandle.contains("entry_type")) {
                val it: String? = savedStateHandle["entry_type"]
                it
                    ?: throw IllegalArgumentException("Argument \"entry_type\" is marked as non-null but was passed a null value")
            } else {
                "new_subscription"
            }
            return EntrySubscriptionFragmentArgs(entryType)
        }
    }
}
