package com.cyvitia.app.v2.features.billing.data

/**
 * A subscription's state as BillingUtils reads it: the sku and the entitlement flags.
 */
data class SubscriptionStatus(
    val sku: String,
    val isEntitlementActive: Boolean = false,
    val isAccountHold: Boolean = false,
    val isGracePeriod: Boolean = false,
    val isPaused: Boolean = false,
    val subAlreadyOwned: Boolean = false,
    val willRenew: Boolean = false,
)
