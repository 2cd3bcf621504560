/*
 * Chooses the page offset in ScrollOffsetTransformerViewPagerUtil; unmatched values get no
 * translation.
 */
package com.cyvitia.app.v2.utils

enum class ViewPagerType {
    TYPE_IAP_DESCRIPTION,
    TYPE_IAP_FEATURE,
    TYPE_IAP_AD,
    TYPE_PAD_TUTORIAL,
}
