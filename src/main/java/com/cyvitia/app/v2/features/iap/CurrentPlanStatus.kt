package com.cyvitia.app.v2.features.iap

enum class CurrentPlanStatus {
    BASIC_CURRENT,      // El plan actual es Basic
    PREMIUM_CURRENT,    // El plan actual es Premium 
    ULTIMATE_CURRENT,   // El plan actual es Ultimate
    /**
     * NONE means there is no current plan, so a `when` over this enum must cover it.
     */
    NONE              // No hay plan actual
}
