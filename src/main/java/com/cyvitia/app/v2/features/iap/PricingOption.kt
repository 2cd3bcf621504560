package com.cyvitia.app.v2.features.iap

/**
 * Pricing option information
 */
data class PricingOption(
    val subscriptionType: SubscriptionType,
    val period: PricingPeriod,
    val price: String,
    val averagePrice: String? = null
)
