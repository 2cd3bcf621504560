/*
 * Lists three plan tiers, separate from the two-value SubscriptionType.
 */
package com.cyvitia.app.v2.features.iap

/**
 * Plan types
 */
enum class PlanType {
    ULTIMATE,
    PREMIUM,
    BASIC
}
