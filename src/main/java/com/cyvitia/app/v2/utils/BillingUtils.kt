/*
 * Helpers for the Play Billing library. They create a BillingClient and look up purchases, product
 * details and server-side subscription statuses by sku. They also classify one SubscriptionStatus
 * into states such as account hold, grace period, paused, restore or transfer required. The
 * classifiers are independent pure checks on a status's flags, so callers can combine them. The
 * lookups all scan a possibly null list and return the first match, or null or false when the list
 * is null or has no match.
 */
package com.cyvitia.app.v2.utils

import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.cyvitia.app.v2.features.billing.data.SubscriptionStatus
import com.cyvitia.app.v2.model.Product

@StabilityInferred(parameters = 1)
abstract class BillingUtils {
    companion object {
        private var instance: BillingClient? = null

        private fun deviceHasGooglePlaySubscription(
            purchases: List<Purchase>?,
            sku: String,
        ): Boolean {
            return purchaseForSku(purchases, sku) != null
        }

        private fun getProductSkuDetail(
            subscriptions: List<SubscriptionStatus>?,
            sku: String,
        ): SubscriptionStatus? {
            // Returns the first status whose sku equals the argument exactly, so a duplicate sku
            // later in the list is never seen.
            subscriptions?.forEach { details ->
                if (details.sku == sku) {
                    return details
                }
            }
            return null
        }

        private fun purchaseForSku(
            purchases: List<Purchase>?,
            sku: String,
        ): Purchase? {
            // A purchase can list several skus, so a match means the sku appears anywhere in that
            // purchase's list. The first such purchase wins.
            purchases?.forEach { purchase ->
                if (purchase.skus.contains(sku)) {
                    return purchase
                }
            }
            return null
        }

        private fun setBillingClient(
            context: Context,
            listener: PurchasesUpdatedListener,
        ): BillingClient {
            // Purchase updates, including pending ones allowed by enablePendingPurchases, are
            // delivered to the given listener.
            return BillingClient.newBuilder(context)
                .setListener(listener)
                .enablePendingPurchases()
                .build()
        }

        /**
         * Returns the stored client when instance holds one. Otherwise it builds a client bound to
         * this context and listener through setBillingClient.
         */
        fun getInstance(
            context: Context,
            listener: PurchasesUpdatedListener,
        ): BillingClient {
            if (instance != null) {
                val tempInstance = instance
                if (tempInstance != null) {
                    return tempInstance
                }
            }
            val newInstance = setBillingClient(context, listener)
            return newInstance
        }

        fun getProductDetails(
            subscriptions: List<ProductDetails>?,
            sku: Product
        ): ProductDetails? {
            // Compares each productId with the Product's id and returns the first match. A null or
            // empty list gives null.
            subscriptions?.forEach { details ->
                if (details.productId == sku.id) {
                    return details
                }
            }
            return null
        }

        /**
         * Every is* check returns false for null. All of them except isTransferRequired also
         * return false when subAlreadyOwned is set, so such a status only reports a transfer.
         * Account hold requires the entitlement to be inactive.
         */
        fun isAccountHold(subscription: SubscriptionStatus?): Boolean {
            return subscription != null
                    && !subscription.isEntitlementActive
                    && subscription.isAccountHold
                    && !subscription.subAlreadyOwned
        }

        /**
         * This is an exact, case-sensitive sku match. An active status with the premium sku makes
         * this false and isPremiumContent true.
         */
        fun isBasicContent(subscription: SubscriptionStatus?): Boolean {
            return subscription != null
                    && subscription.isEntitlementActive
                    && "basic_subscription" == subscription.sku
                    && !subscription.subAlreadyOwned
        }

        /**
         * Grace period counts only while the entitlement is still active, unlike account hold and
         * paused.
         */
        fun isGracePeriod(subscription: SubscriptionStatus?): Boolean {
            return subscription != null
                    && subscription.isEntitlementActive
                    && subscription.isGracePeriod
                    && !subscription.subAlreadyOwned
        }

        fun isPaused(subscription: SubscriptionStatus?): Boolean {
            return subscription != null
                    && !subscription.isEntitlementActive
                    && subscription.isPaused
                    && !subscription.subAlreadyOwned
        }

        fun isPremiumContent(subscription: SubscriptionStatus?): Boolean {
            return subscription != null
                    && subscription.isEntitlementActive
                    && "premium_subscription" == subscription.sku
                    && !subscription.subAlreadyOwned
        }

        /**
         * True for any active status with willRenew false, whatever its sku. It can therefore hold
         * together with isBasicContent or isPremiumContent.
         */
        fun isSubscriptionRestore(subscription: SubscriptionStatus?): Boolean {
            return subscription != null
                    && subscription.isEntitlementActive
                    && !subscription.willRenew
                    && !subscription.subAlreadyOwned
        }

        fun isTransferRequired(subscription: SubscriptionStatus?): Boolean {
            return subscription != null && subscription.subAlreadyOwned
        }

        /**
         * Checks the server-side status list, whereas deviceHasGooglePlaySubscription checks
         * purchases held on the device.
         */
        fun serverHasSubscription(
            subscriptions: List<SubscriptionStatus>?,
            sku: String,
        ): Boolean {
            return getProductSkuDetail(subscriptions, sku) != null
        }
    }
}
