package com.cyvitia.app.v2.features.iap

import androidx.annotation.StringRes

/**
 * 单个功能项
 */
data class FeatureItem(
    @StringRes val nameRes: Int,
    val category: FeatureCategory,
    val ultimateValue: FeatureValue,
    val premiumValue: FeatureValue,
    val basicValue: FeatureValue
)
