/*
 * Updates the two premium plan views to match the model's selected product. The chosen plan gets
 * show() on its check and full alpha. The other plan gets shadow() on its check and drops to alpha
 * 0.4.
 */
package com.cyvitia.app.v2.features.iap

import com.cyvitia.app.v2.model.Product
import com.cyvitia.app.v2.utils.extension.show
import com.cyvitia.app.v2.utils.extension.shadow

internal class ProductSelectionLambda(
    private val model: SubscriptionViewModel,
    private val fragment: SubscriptionFragment
) :
    (Unit) -> Unit {
    /**
     * The Unit argument is ignored. The outcome depends only on model.selectedProduct as read at
     * call time.
     */
    override fun invoke(unit: Unit) {
        when (model.selectedProduct) {
            Product.PREMIUM_MONTHLY -> {
                fragment.checkPremiumMonthly.show()
                fragment.checkPremiumYearly.shadow()
                fragment.cyProgramPremiumYearly.alpha = 0.4f
                fragment.cyProgramPremiumMonthly.alpha = 1f
            }
            Product.PREMIUM_YEARLY -> {
                fragment.checkPremiumMonthly.shadow()
                fragment.checkPremiumYearly.show()
                fragment.cyProgramPremiumYearly.alpha = 1f
                fragment.cyProgramPremiumMonthly.alpha = 0.4f
            }
            else -> {
            }
        }
    }
}
