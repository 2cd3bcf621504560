package com.cyvitia.app.v2.features.iap

import androidx.annotation.StringRes

/**
 * 功能值类型 - 使用密封类表示不同类型的功能值
 */
sealed class FeatureValue {
    /**
     * 显示文本描述（可带皇冠图标）
     * @param valueRes 字符串资源ID
     * @param showCrown 是否显示皇冠图标
     */
    data class Text(
        @StringRes val valueRes: Int,
        val showCrown: Boolean = false
    ) : FeatureValue()

    /**
     * 显示可用标记
     * @param showCrown 是否显示皇冠图标
     */
    data class Available(val showCrown: Boolean = false) : FeatureValue()

    /**
     * 显示不可用标记
     */
    object Unavailable : FeatureValue()
}
