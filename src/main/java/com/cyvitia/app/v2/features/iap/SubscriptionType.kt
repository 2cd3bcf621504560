/*
 * Names the two purchasable tiers; their constant names are parsed from argument strings.
 */
package com.cyvitia.app.v2.features.iap

/**
 * Subscription types
 */
enum class SubscriptionType {
    ULTIMATE,
    PREMIUM
}
