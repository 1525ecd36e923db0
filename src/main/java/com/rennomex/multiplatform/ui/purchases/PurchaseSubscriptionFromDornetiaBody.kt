/*
 * Buys a subscription from raw store identifiers. It loads the store products for the id, picks
 * the matching base plan and subscription option, logs a checkout event, and works out any
 * replacement of oldProduct. It then hands off to either the trial or the regular purchase method
 * on RevenueCatAndroidPurchases. Missing products or options are reported through callback as a
 * PurchaseError. Anything thrown, including for INAPP products, is recorded on posthog and
 * reported with code 1.
 */
package com.rennomex.multiplatform.ui.purchases

import com.rennomex.multiplatform.ui.domain.subscription.PurchaseSubscriptionResult
import com.rennomex.multiplatform.ui.subscription.getSubscriptionFromProduct
import com.revenuecat.purchases.kmp.Purchases
import com.revenuecat.purchases.kmp.ktx.awaitGetProducts
import com.revenuecat.purchases.kmp.models.OfferPaymentMode
import com.revenuecat.purchases.kmp.models.ProductType
import com.revenuecat.purchases.kmp.models.PurchasesErrorCode

internal suspend fun purchaseSubscriptionFromDornetiaBody(
    productIdArg: String,
    revenueCat: RevenueCatAndroidPurchases,
    callback: (PurchaseSubscriptionResult) -> Unit,
    basePlanId: String?,
    offerId: String?,
    oldProduct: String?,
    posthog: AndroidPurchasePosthog,
) {
    try {
        // The result can hold more than one product for the same id, so the next step chooses
        // among them.
        val productDetails = Purchases.sharedInstance.awaitGetProducts(listOf(productIdArg))
        // Prefers the product whose base plan id equals basePlanId, otherwise the first one. An
        // empty list throws "Product not found", which the catch below reports with code 1.
        val product =
            productDetails.find { it.subscriptionOptions?.basePlan?.id == basePlanId }
                ?: productDetails.firstOrNull() ?: throw Exception("Product not found")

        // SUBS and UNKNOWN products take the same purchase path.
        when (product.type) {
            ProductType.SUBS, ProductType.UNKNOWN -> {

                // The same property set goes to both purchase calls, and in the trial case it
                // gains the expected revenue first.
                val extra = buildFirebasePurchaseProperties(
                    product.title,
                    product.purchasingData.productId,
                    product.price,
                )

                // This is logged before any option is resolved, so it is also sent when the
                // purchase later fails because no option is available.
                revenueCat.multiplatformLogger.logFirebaseEvent("begin_checkout", extra)

                product.subscriptionOptions?.let { options ->

                    val currentBasePlanId =
                        revenueCat.buildProductId(
                            basePlanId,
                            offerId,
                        )

                    // Looks through the base plan, default, intro and free-trial options for one
                    // whose id equals the id built above. With no match, it falls back to
                    // defaultOffer.
                    val offer =
                        listOf(
                            options.basePlan,
                            options.defaultOffer,
                            options.introOffer,
                            options.freeTrial,
                        ).find { purchase ->
                            purchase?.id == currentBasePlanId
                        } ?: options.defaultOffer

                    // offer is null only when there is no match and no defaultOffer. That case
                    // reports ProductNotAvailableForPurchaseError with empty trailing fields.
                    offer?.let {
                        val type =
                            revenueCat.getSubscriptionType(product.purchasingData.productId)
                        // A null result means nothing is being replaced, and then replacementMode
                        // stays null too.
                        val replacementProductId =
                            revenueCat.findReplacementProductId(
                                oldProduct = oldProduct,
                                newProductReference = product.purchasingData.productId,
                                type = type,
                            )
                        val replacementMode =
                            replacementProductId?.let {
                                revenueCat.getReplacementMode(it.getSubscriptionFromProduct(), type)
                            }

                        val phases = offer.pricingPhases

                        // The trial path is taken if any pricing phase of the chosen option is a
                        // free trial, even when other phases are paid.
                        if (phases.any {
                                it.offerPaymentMode == OfferPaymentMode.FREE_TRIAL
                            })
                        {
                            // The expected revenue is taken from the product's full price in
                            // micros, not from the trial phase.
                            extra.setExpectedTrialFirebaseRevenue(
                                priceMicros = product.price.amountMicros
                            )

                            revenueCat.purchaseTrialOffer(
                                option = offer,
                                callback = callback,
                                posthog = posthog,
                                replacementProductId = replacementProductId,
                                replacementMode = replacementMode,
                                type = type,
                                purchaseProps = extra,
                            )
                        } else {
                            // No reportAnalytics is passed on the regular path; analytics go only
                            // through purchaseProps.
                            revenueCat.purchaseProduct(
                                option = offer,
                                reportAnalytics = null,
                                purchaseProps = extra,
                                callback = callback,
                                posthog = posthog,
                                replacementProductId = replacementProductId,
                                replacementMode = replacementMode,
                            )
                        }
                    } ?: run {
                        val code = PurchasesErrorCode.ProductNotAvailableForPurchaseError
                        val error =
                            PurchaseSubscriptionResult.PurchaseError(
                                code.code,
                                code.description,
                                false,
                                "",
                                "",
                                "",
                            )

                        callback(error)
                    }
                } ?: run {
                    // Unlike the error for a missing option, this one carries productIdArg because
                    // the product has no subscription options at all.
                    val code = PurchasesErrorCode.ProductNotAvailableForPurchaseError
                    val error =
                        PurchaseSubscriptionResult.PurchaseError(
                            code.code,
                            code.description,
                            false,
                            productIdArg,
                        )

                    callback(error)
                }
            }

            // Thrown on purpose so that the catch below turns it into a PurchaseError with code 1.
            ProductType.INAPP -> throw Exception("InApp purchases not supported")
        }
    } catch (e: Throwable) {
        posthog.recordError(e)
        // Uses the exception message, or "Unknown Error" when the message is null.
        callback(
            PurchaseSubscriptionResult.PurchaseError(
                1,
                e.message ?: "Unknown Error",
                false,
                productIdArg,
                "",
                "",
            )
        )
    }
}
