/*
 * Parcelable bundle of a Product and its preformatted price strings, defaulting to empty text and
 * normal pricing.
 */
package com.cyvitia.app.v2.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ProductData(
    val product: Product,
    val originalPrice: String = "",
    val price: String = "",
    val avgPrice: String = "",
    val isNormalPrice: Boolean = true,
) : Parcelable {}
