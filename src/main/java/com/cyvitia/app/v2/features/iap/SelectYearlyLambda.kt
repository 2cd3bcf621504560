/*
 * Ignores its argument and sets the model's selected product to PREMIUM_YEARLY.
 */
package com.cyvitia.app.v2.features.iap

import com.cyvitia.app.v2.model.Product

private class SelectYearlyLambda(private val model: SubscriptionViewModel) : (Any) -> Unit {
    override fun invoke(it: Any) {
        model.selectedProduct = Product.PREMIUM_YEARLY
    }
}
