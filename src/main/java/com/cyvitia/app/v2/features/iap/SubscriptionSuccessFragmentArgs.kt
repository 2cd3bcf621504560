/*
 * Carries the purchased tier name between navigation destinations as one required string under the
 * "subscriptionType" key, the key SubscriptionSuccessFragment reads. toBundle and
 * toSavedStateHandle write the string, and fromBundle and fromSavedStateHandle read it back. Both
 * readers throw IllegalArgumentException when the key is absent or holds null. The string is not
 * checked against SubscriptionType here, so a wrong name fails later in valueOf.
 */
package com.cyvitia.app.v2.features.iap

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

public data class SubscriptionSuccessFragmentArgs(
  public val subscriptionType: String,
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("subscriptionType", this.subscriptionType)
    return result
  }

  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("subscriptionType", this.subscriptionType)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): SubscriptionSuccessFragmentArgs {
      // Sets this class's loader on the bundle before reading, so values are unparcelled with the
      // app's classes.
      bundle.setClassLoader(SubscriptionSuccessFragmentArgs::class.java.classLoader)
      val __subscriptionType : String?
      if (bundle.containsKey("subscriptionType")) {
        __subscriptionType = bundle.getString("subscriptionType")
        if (__subscriptionType == null) {
          throw IllegalArgumentException("Argument \"subscriptionType\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"subscriptionType\" is missing and does not have an android:defaultValue")
      }
      return SubscriptionSuccessFragmentArgs(__subscriptionType)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SubscriptionSuccessFragmentArgs {
      val __subscriptionType : String?
      if (savedStateHandle.contains("subscriptionType")) {
        __subscriptionType = savedStateHandle["subscriptionType"]
        if (__subscriptionType == null) {
          throw IllegalArgumentException("Argument \"subscriptionType\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"subscriptionType\" is missing and does not have an android:defaultValue")
      }
      return SubscriptionSuccessFragmentArgs(__subscriptionType)
    }
  }
}
