package com.rennomex.multiplatform.ui.purchases

import android.app.Activity

import com.android.billingclient.api.ProductDetails
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment
import com.rennomex.multiplatform.ui.domain.subscription.PurchaseSubscriptionResult
import com.dornetia.sdk.delegate.PurchaseResult
import com.dornetia.sdk.delegate.RestorationResult
import com.dornetia.sdk.delegate.subscription_controller.PurchaseController
import com.dornetia.sdk.store.abstractions.product.StoreProduct

import kotlin.ReplaceWith
import kotlin.Unit

import kotlinx.coroutines.CompletableDeferred

/**
 * Bridges Dornetia purchase and restore requests to MultiplatformPurchases. Each request suspends
 * until the purchases callback reports a result.
 */
internal class DornetiaAndroidController(
    private val environment: MultiplatformEnvironment,
    private val purchases: MultiplatformPurchases,
) : PurchaseController {

    /**
     * Runs the sync as soon as the controller is constructed, so the MultiplatformPurchases
     * instance passed in must already be ready to take calls at that point.
     */
    init {
        syncWithRevenueCat()
    }

    /**
     * These helpers only translate a PurchaseSubscriptionResult into the Dornetia result type and
     * complete the given deferred. A deferred is settled by the first complete call, and any later
     * call on it leaves the value unchanged.
     */
    companion object {
        /**
         * Used by the deprecated ProductDetails overload. A downgrade is reported to Dornetia as
         * a plain purchase.
         */
        private fun completePurchaseResult(
            deferred: CompletableDeferred<PurchaseResult>,
            purchaseSubscriptionResult: PurchaseSubscriptionResult,
        ): Unit {
            when (purchaseSubscriptionResult) {
                is PurchaseSubscriptionResult.PurchaseError -> {
                    // A user cancellation is reported as Cancelled rather than Failed. For
                    // example, PurchaseError with userCanceled = true yields
                    // PurchaseResult.Cancelled(), and with false it yields Failed carrying the
                    // error's description.
                    if (purchaseSubscriptionResult.userCanceled) {
                        deferred.complete(PurchaseResult.Cancelled())
                    } else {
                        deferred.complete(PurchaseResult.Failed(purchaseSubscriptionResult.description))
                    }
                }

                is PurchaseSubscriptionResult.PurchaseSuccess -> deferred.complete(PurchaseResult.Purchased())
                is PurchaseSubscriptionResult.DowngradeSuccess -> deferred.complete(PurchaseResult.Purchased())
            }
        }

        /**
         * Uses the same mapping as completePurchaseResult and serves the StoreProduct overload of
         * purchase.
         */
        private fun completeStoreProductPurchase(
            deferred: CompletableDeferred<PurchaseResult>,
            purchaseSubscriptionResult: PurchaseSubscriptionResult,
        ): Unit {
            when (purchaseSubscriptionResult) {
                is PurchaseSubscriptionResult.PurchaseError -> {
                    if (purchaseSubscriptionResult.userCanceled) {
                        deferred.complete(PurchaseResult.Cancelled())
                    } else {
                        deferred.complete(PurchaseResult.Failed(purchaseSubscriptionResult.description))
                    }
                }

                is PurchaseSubscriptionResult.PurchaseSuccess -> deferred.complete(PurchaseResult.Purchased())
                is PurchaseSubscriptionResult.DowngradeSuccess -> deferred.complete(PurchaseResult.Purchased())
            }
        }

        /**
         * Restore has no cancelled outcome, so every PurchaseError becomes Failed, whether or not
         * the user canceled. Its description is wrapped in an Exception message, and both success
         * variants count as Restored.
         */
        private fun completeRestore(
            deferred: CompletableDeferred<RestorationResult>,
            purchaseSubscriptionResult: PurchaseSubscriptionResult,
        ): Unit {
            when (purchaseSubscriptionResult) {
                is PurchaseSubscriptionResult.PurchaseError -> {
                    deferred.complete(
                        RestorationResult.Failed(
                            Exception("Restore purchases failed with an error: ${purchaseSubscriptionResult.description}"),
                        ),
                    )
                }

                is PurchaseSubscriptionResult.PurchaseSuccess -> {
                    deferred.complete(RestorationResult.Restored())
                }
                is PurchaseSubscriptionResult.DowngradeSuccess -> {
                    deferred.complete(RestorationResult.Restored())
                }
            }
        }
    }

    // Also run once when the controller is created
    fun syncWithRevenueCat() {
        purchases.syncPurchases()
    }

    /**
     * Suspends until the purchases callback completes the deferred, or returns at once when the
     * product has no Play Billing details behind it. The current user's active subscription is
     * passed as oldProduct.
     */
    override suspend fun purchase(
        activity: Activity,
        product: StoreProduct,
        basePlanId: String?,
        offerId: String?,
    ): PurchaseResult {

        // When no user is stored, authUser is null, so activeSubscription and oldProduct are null
        // as well.
        val authUser = environment.appPreferences.user
        val activeSubscription = authUser?.activeSubscription
        val deferred = CompletableDeferred<PurchaseResult>()
        // rawStoreProduct is the only route to a product id here. A StoreProduct without it never
        // reaches purchases.
        product.rawStoreProduct?.let {
            val productId = it.underlyingProductDetails.productId
            purchases.purchaseSubscriptionFromDornetia(
                productId = productId,
                basePlanId = basePlanId,
                offerId = offerId,
                oldProduct = activeSubscription,
            ) { purchaseSubscriptionResult ->
                completeStoreProductPurchase(deferred, purchaseSubscriptionResult)
            }
        } ?: run {
            // Completing the deferred before the await below lets the method return this failure
            // without suspending.
            deferred.complete(PurchaseResult.Failed("Product not found"))
        }
        // There is no timeout. The caller stays suspended until the callback passed above runs,
        // however long that takes.
        return deferred.await()
    }

    /**
     * Follows the same pattern as purchase: it suspends until purchases.restorePurchases invokes
     * its callback.
     */
    override suspend fun restorePurchases(): RestorationResult {
        val deferred = CompletableDeferred<RestorationResult>()
        purchases.restorePurchases { purchaseSubscriptionResult ->
            completeRestore(deferred, purchaseSubscriptionResult)
        }
        return deferred.await()
    }

    @Deprecated(
        message = "Implement purchase(activity, product, basePlanId, offerId) instead. It receives a StoreProduct, which also supports custom store products.",
        replaceWith = ReplaceWith(expression = "purchase(activity, product, basePlanId, offerId)"),
    )
    /**
     * Takes the product id straight from ProductDetails, so unlike the StoreProduct overload it
     * has no "Product not found" path. Every call reaches purchaseSubscriptionFromDornetia with
     * the same user-derived oldProduct.
     */
    override suspend fun purchase(
        activity: Activity,
        productDetails: ProductDetails,
        basePlanId: String?,
        offerId: String?,
    ): PurchaseResult {

        val authUser = environment.appPreferences.user
        val activeSubscription = authUser?.activeSubscription
        val deferred = CompletableDeferred<PurchaseResult>()
        val productId = productDetails.productId
        purchases.purchaseSubscriptionFromDornetia(
            productId = productId,
            basePlanId = basePlanId,
            offerId = offerId,
            oldProduct = activeSubscription,
        ) { purchaseSubscriptionResult ->
            completePurchaseResult(deferred, purchaseSubscriptionResult)
        }
        // Like the other overload, this suspends until the purchase callback reports a result.
        return deferred.await()
    }
}
