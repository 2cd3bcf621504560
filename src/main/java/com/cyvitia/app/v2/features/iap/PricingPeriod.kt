package com.cyvitia.app.v2.features.iap

/**
 * Pricing period types
 */
enum class PricingPeriod {
    /**
     * Each PricingOption carries one of these; its averagePrice may be null.
     */
    ANNUAL,
    MONTHLY
}
