package com.cyvitia.app.v2.features.iap

/**
 * Information about a specific plan
 */
data class PlanInfo(
    val type: PlanType,
    val title: String,
    val price: String? = null,
    val period: String? = null,
    val subtitle: String? = null,
    val description: String? = null,
    val features: List<String>,
    val buttonText: String? = null
)
