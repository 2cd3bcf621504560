/*
 * Supplies the product's originalPrice as a SpannableString with the strike() extension applied.
 */
package com.cyvitia.app.v2.features.iap

import android.text.SpannableString

import com.cyvitia.app.v2.model.ProductData
import com.cyvitia.app.v2.utils.extension.strike

internal class StrikePriceLambda(private val data: ProductData) : () -> SpannableString {
    override fun invoke(): SpannableString = data.originalPrice.strike()
}
