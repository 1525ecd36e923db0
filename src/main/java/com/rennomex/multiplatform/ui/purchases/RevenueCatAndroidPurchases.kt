/*
 * Connects the app's MultiplatformPurchases interface to the RevenueCat SDK on Android and keeps
 * the Dornetia SDK's subscription status in step with it. configure must run first, because every
 * other call goes through Purchases.sharedInstance; it starts a customer info fetch and installs a
 * delegate that receives later updates. fetchProducts turns RevenueCat offerings into up to three
 * SubscriptionOffer tiers published on products. purchaseSubscription then resolves its product id
 * from that list, checks active subscriptions, picks a replacement mode, and runs the store
 * purchase while sending Firebase, Amplitude, PostHog, AppsFlyer and Facebook events. Callbacks
 * that receive customer info store it in latestCustomerInfo, which the active-subscription checks
 * read; all of them except the restore callback also push merged RevenueCat and Dornetia web
 * entitlements to Dornetia.
 */
package com.rennomex.multiplatform.ui.purchases

import android.app.Application
import com.rennomex.multiplatform.repository.core.MultiplatformCoroutines
import com.rennomex.multiplatform.repository.logger.FacebookPurchaseEvent
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.repository.manager.PaidFeatureStorage
import com.rennomex.multiplatform.ui.domain.subscription.PurchaseSubscriptionResult
import com.rennomex.multiplatform.ui.domain.subscription.StorePrice
import com.rennomex.multiplatform.ui.domain.subscription.SubscriptionOffer
import com.rennomex.multiplatform.ui.domain.subscription.SubscriptionType
import com.rennomex.multiplatform.ui.growthbook.GrowthBookExperiment
import com.rennomex.multiplatform.ui.posthog.SubscriptionTrackingPosthog
import com.rennomex.multiplatform.ui.subscription.getSubscriptionFromProduct
import com.rennomex.multiplatform.ui.utils.StringProvider
import com.revenuecat.purchases.kmp.LogLevel
import com.revenuecat.purchases.kmp.Purchases
import com.revenuecat.purchases.kmp.PurchasesDelegate
import com.revenuecat.purchases.kmp.configure
import com.revenuecat.purchases.kmp.models.CacheFetchPolicy
import com.revenuecat.purchases.kmp.models.CustomerInfo
import com.revenuecat.purchases.kmp.models.EntitlementInfos
import com.revenuecat.purchases.kmp.models.GoogleReplacementMode
import com.revenuecat.purchases.kmp.models.Offerings
import com.revenuecat.purchases.kmp.models.Package
import com.revenuecat.purchases.kmp.models.PricingPhase
import com.revenuecat.purchases.kmp.models.PurchasesError
import com.revenuecat.purchases.kmp.models.PurchasesErrorCode
import com.revenuecat.purchases.kmp.models.ReplacementMode
import com.revenuecat.purchases.kmp.models.StoreProduct
import com.revenuecat.purchases.kmp.models.StoreTransaction
import com.revenuecat.purchases.kmp.models.SubscriptionOption
import com.revenuecat.purchases.kmp.models.fullPricePhase
import com.revenuecat.purchases.kmp.models.introPhase
import com.dornetia.sdk.Dornetia
import com.dornetia.sdk.models.entitlements.Entitlement
import com.dornetia.sdk.models.entitlements.SubscriptionStatus
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.price_monthly
import obdebex.ground_multiplatform.generated.resources.price_old_yearly
import obdebex.ground_multiplatform.generated.resources.price_yearly
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.util.Currency
import com.rennomex.multiplatform.ui.domain.subscription.PaidTrialPurchaseMetadata
import com.revenuecat.purchases.kmp.models.PeriodType
import com.revenuecat.purchases.kmp.models.Price
import java.util.HashMap
import kotlinx.collections.immutable.PersistentMap

/**
 * Maps a subscription type to this offer's product id by comparing it with the offer's own monthly
 * and yearly type fields. A type from another tier, such as PREMIUM_YEARLY asked of the pro offer,
 * gives null. In offers built by updateOfferings these id fields hold purchasingData.productId,
 * which purchaseSubscription uses both as the product to fetch and as the target when looking for
 * a plan to replace.
 */
fun SubscriptionOffer.subscriptionIdForType(subscriptionType: SubscriptionType): String? = when (subscriptionType) {
    yearlyType -> yearlyId
    monthlyType -> monthlyId
    else -> null
}

/**
 * Same lookup as subscriptionIdForType, but it returns the plan id fields, which updateOfferings
 * fills with StoreProduct.id. handleProductsLoaded compares these with the fetched products' ids
 * to choose the right one when the store returns several.
 */
internal fun SubscriptionOffer.subscriptionPlanIdForType(subscriptionType: SubscriptionType): String? = when (subscriptionType) {
    yearlyType -> yearlyPlanId
    monthlyType -> monthlyPlanId
    else -> null
}

/**
 * True only when the customer info shows the purchased product on the same plan in a TRIAL or
 * INTRO period. The option id is cut at its first colon, so "annual:promo" is compared as "annual"
 * with the subscription's plan identifier. A product missing from subscriptionsByProductIdentifier
 * gives false, and so does a matching product in a normal period.
 */
internal fun isTrialPurchase(
    customerInfo: CustomerInfo,
    productId: String,
    subscriptionOptionId: String,
): Boolean {
    val planIdentifier = subscriptionOptionId.substringBefore(":")
    val subscriptionInfo = customerInfo.subscriptionsByProductIdentifier[productId] ?: return false
    return subscriptionInfo.productPlanIdentifier == planIdentifier &&
        (subscriptionInfo.periodType == PeriodType.TRIAL || subscriptionInfo.periodType == PeriodType.INTRO)
}

/**
 * Gives an empty set when the SDK is not initialized, without calling the loader. Only a
 * ClassCastException from the loader is reported to onFailure and turned into an empty set. Any
 * other exception reaches the caller, which is updateEntitlements, and from there whichever
 * callback or coroutine invoked it.
 */
internal fun loadDornetiaWebEntitlements(
    isInitialized: Boolean,
    loadEntitlements: () -> Set<Entitlement>,
    onFailure: (Throwable) -> Unit,
): Set<Entitlement> {
    if (!isInitialized) return emptySet()
    return try {
        loadEntitlements()
    } catch (throwable: ClassCastException) {
        onFailure(throwable)
        emptySet()
    }
}

/**
 * Builds the trial properties shared by AppsFlyer and PostHog. Revenue is half the given price in
 * currency units, and the currency code is passed through unchanged. A full price of 59_990_000
 * micros in USD gives af_revenue 29.995 and af_currency USD.
 */
internal fun buildTrialRevenueProperties(price: Price): PersistentMap<String, Any> =
    persistentMapOf(
        "af_revenue" to calculateExpectedTrialRevenue(price.amountMicros),
        "af_currency" to price.currencyCode,
    )

/**
 * Builds the Firebase ecommerce parameters for one store product. It returns a mutable HashMap
 * because handleProductsLoaded later adds promotion_name and content_type, and may overwrite
 * value, before the same map is logged with the purchase event.
 */
internal fun buildFirebasePurchaseProperties(
    itemName: String,
    itemId: String,
    price: Price,
): HashMap<String, Any> =
    HashMap<String, Any>().apply {
        put("item_name", itemName)
        put("item_id", itemId)
        put("affiliation", "Google Store")
        put("currency", price.currencyCode)
        // value is in currency units, not micros: 4_990_000 micros becomes 4.99.
        put("value", calculateFirebaseRevenue(price.amountMicros))
    }

/**
 * Overwrites the checkout value with the expected trial revenue, half of the given full price, so
 * a 49.99 product is reported as 24.995 for a trial checkout.
 */
internal fun MutableMap<String, Any>.setExpectedTrialFirebaseRevenue(amountMicros: Long) {
    put("value", calculateExpectedTrialRevenue(amountMicros))
}

/**
 * Returns data for the Facebook paidtrial event, or null in each case that is not a paid intro
 * purchase of a new plan. Those cases are: a replacement mode was passed, the option has no intro
 * phase, its first pricing phase is missing or costs nothing, or the transaction's product differs
 * from the purchased one.
 */
internal fun buildPaidTrialPurchaseMetadata(
    subscriptionOption: SubscriptionOption,
    transaction: StoreTransaction,
    replacementMode: ReplacementMode? = null,
): PaidTrialPurchaseMetadata? {
    // Every plan change that finds a plan to replace passes a mode, so such upgrades and
    // downgrades are never reported as paid trials.
    if (replacementMode != null) return null

    val introPhase = subscriptionOption.introPhase ?: return null
    val firstPricingPhase = subscriptionOption.pricingPhases.firstOrNull()
    // A missing first phase or price counts as 0, so free first phases drop out here along with
    // options that have no phases.
    val firstPhaseAmount = firstPricingPhase?.price?.amountMicros ?: 0L
    if (firstPhaseAmount <= 0L) return null

    val purchasePlanId = subscriptionOption.purchasingData.productId
    // Both sides are compared without the part after the colon, so "plan:offer" matches
    // "plan:base" because both reduce to "plan". A transaction with no product ids yields null,
    // which never equals the purchase id, so null is returned.
    val transactionPlanId = transaction.productIds.firstOrNull()?.substringBefore(':')
    if (transactionPlanId != purchasePlanId.substringBefore(':')) return null

    // The reported price is the intro phase's price, not the full price: 1_990_000 micros becomes
    // 1.99.
    return PaidTrialPurchaseMetadata(
        productId = purchasePlanId.substringBefore(':'),
        orderId = transaction.transactionId,
        price = introPhase.price.amountMicros / 1_000_000.0,
        currencyCode = introPhase.price.currencyCode,
    )
}

/**
 * Converts store micros to currency units by dividing by one million: 12_340_000 becomes 12.34.
 */
internal fun calculateFirebaseRevenue(amountMicros: Long): Double =
    amountMicros / 1_000_000.0

// A trial is counted at half of the full revenue.
internal fun calculateExpectedTrialRevenue(amountMicros: Long): Double =
    calculateFirebaseRevenue(amountMicros) * 0.5

/**
 * Holds two state flows, products and managementUrl, which both start as null unless the caller
 * passes its own flows. products becomes the built offer list or, on an offerings error, an empty
 * list. managementUrl is set from each customer info that comes back from a fetch or a purchase.
 */
class RevenueCatAndroidPurchases(
    val stringProvider: StringProvider,
    val paidFeatureStorage: PaidFeatureStorage,
    val multiplatformLogger: MultiplatformLogger,
    val multiplatformCoroutines: MultiplatformCoroutines,
    private val mutableProducts: MutableStateFlow<List<SubscriptionOffer>?> = MutableStateFlow(
        null
    ),
    private val mutableManagementUrl: MutableStateFlow<String?> = MutableStateFlow(
        null
    )
) : MultiplatformPurchases {

    /**
     * Last customer info received from RevenueCat. It is written by the delegate,
     * fetchCustomerInfo, restorePurchases and both purchase success handlers, and read by
     * fetchActiveIds and the Dornetia sync loop. While it is still null, no active ids are seen,
     * so no purchase is blocked and none is treated as a replacement.
     */
    private var latestCustomerInfo: CustomerInfo? = null

    /**
     * null means offers have not loaded yet; an empty list means loading failed or nothing was
     * built.
     */
    override val products: StateFlow<List<SubscriptionOffer>?>
        get() = mutableProducts

    override val managementUrl: StateFlow<String?>
        get() = mutableManagementUrl

    /**
     * Creates one PostHog tracker per purchase attempt. The context is passed only when it is an
     * Application and is null otherwise. The user id falls back to an empty string if reading
     * appUserID from the shared instance throws.
     */
    private fun createPurchasePosthog(productId: String): AndroidPurchasePosthog {
        val ctx = (stringProvider.applicationContext as? Application)
        val userId = runCatching { Purchases.sharedInstance.appUserID }.getOrElse { "" }
        return AndroidPurchasePosthog(
            logger = multiplatformLogger,
            application = ctx,
            userId = userId,
            productId = productId
        )
    }

    /**
     * Enables debug logging, then configures the shared instance with the key. A null userId
     * leaves the choice of app user id to RevenueCat.
     */
    override fun configure(
        apiKey: String,
        userId: String?
    ) {
        Purchases.logLevel = LogLevel.DEBUG
        Purchases.configure(
            apiKey = apiKey,
        ) {
            appUserId = userId
        }

        // Started before the delegate is installed; both paths write latestCustomerInfo and push
        // entitlements, and whichever arrives last wins.
        fetchCustomerInfo()

        // Every customer info change from RevenueCat refreshes the cached info and the Dornetia
        // status.
        Purchases.sharedInstance.delegate = object : PurchasesDelegate {
            // Promoted purchases started from the store are ignored. startPurchase is never
            // invoked, so no purchase begins from this path.
            override fun onPurchasePromoProduct(
                product: StoreProduct,
                startPurchase: (
                    onError: (error: PurchasesError, userCancelled: Boolean) -> Unit,
                    onSuccess: (storeTransaction: StoreTransaction, customerInfo: CustomerInfo) -> Unit
                ) -> Unit
            ) {
            }

            // Delegate updates refresh the cache and Dornetia status, but not managementUrl, which
            // only the fetch and purchase paths set.
            override fun onCustomerInfoUpdated(customerInfo: CustomerInfo) {
                multiplatformLogger.logEvent("Updated customer info ${customerInfo.activeSubscriptions}")
                latestCustomerInfo = customerInfo
                updateEntitlements(customerInfo)
            }
        }
    }

    /**
     * Loads all RevenueCat offerings and rebuilds products. The list is published only after the
     * coroutine launched in handleOfferings finishes, so products.value can still hold the
     * previous list right after this returns. showTrial is passed on as the trial eligibility flag
     * and offerCode as the promo code used to find tagged options.
     */
    override fun fetchProducts(
        type: String?,
        offerCode: String?,
        showTrial: Boolean?,
        experiment: GrowthBookExperiment?
    ) {
        Purchases.sharedInstance.getOfferings(
            onError = { error: PurchasesError ->
                handleOfferingsError(error)
            },
            onSuccess = { offerings: Offerings ->
                handleOfferings(type, experiment, showTrial, offerCode, offerings)
            }
        )
    }

    /**
     * Moves offer building onto the io dispatcher because the price strings come from suspending
     * string resource lookups.
     */
    private fun handleOfferings(
        type: String?,
        experiment: GrowthBookExperiment?,
        showTrial: Boolean?,
        offerCode: String?,
        offerings: Offerings
    ) {
        val offeringType: String = type ?: PRO
        multiplatformCoroutines.io.launch {
            updateOfferings(offerings, experiment, showTrial, offerCode)
        }
    }

    /**
     * Logs the SDK message and sets products to an empty list, which differs from the initial
     * null.
     */
    private fun handleOfferingsError(error: PurchasesError) {
        multiplatformLogger.logError(Throwable(error.message), error.message)
        mutableProducts.update {
            emptyList()
        }
    }

    /**
     * Builds up to three offers, pro, premium and vantage, in that order, then marks one as
     * selected and publishes the list. Each offer pairs a monthly and a yearly store product with
     * price strings, store prices and labels. A promo code swaps in a tagged option's intro price
     * where one exists, and trial eligibility can add a 7-day trial marker to the yearly side.
     */
    private suspend fun updateOfferings(
        offerings: Offerings,
        experiment: GrowthBookExperiment?,
        isTrialEligible: Boolean?,
        promoCode: String?,
    ) {
        // Flattens the products of every package in every offering. Each lookup below uses find
        // with a substring match, so the first product in offering order whose id contains the
        // text wins, and ids with extra suffixes still match.
        val allProducts = offerings.all.values.flatMap { offering -> offering.availablePackages.map { it.storeProduct } }
        val offers = mutableListOf<SubscriptionOffer>()
        var selectedTypeTag: String? = null

        val accessTypeMonthlyProducts =
            allProducts.find { it.id.contains("com.groundnews.android.monthly.pro") }
        val accessTypeYearlyProducts =
            allProducts.find { it.id.contains("com.groundnews.android.yearly.pro") }
        // The pro offer is built when at least one of its two products exists. A missing side gets
        // null ids, an empty price string and a 0.0 USD store price, and the pro offer never
        // carries a trial, an old price or an offer id.
        if (
            accessTypeMonthlyProducts != null ||
            accessTypeYearlyProducts != null
        ) {
            // Arguments: type tag, selected, trial type, then the monthly plan's fields
            // (type, product id, base plan id, period, price, old price, store price, offer label)
            // and the yearly plan's fields in the same order, then the offer id.
            val monthlySubscriptionOffer =
                SubscriptionOffer(
                    "pro",
                    false,
                    null,
                    SubscriptionType.MONTHLY,
                    accessTypeMonthlyProducts?.purchasingData?.productId,
                    accessTypeMonthlyProducts?.id,
                    "Monthly",
                    getSubscriptionPriceString(accessTypeMonthlyProducts, stringProvider),
                    null,
                    getStorePrice(accessTypeMonthlyProducts),
                    null,

                    SubscriptionType.YEARLY,
                    accessTypeYearlyProducts?.purchasingData?.productId,
                    accessTypeYearlyProducts?.id,
                    "Annual",
                    getSubscriptionPriceString(accessTypeYearlyProducts, stringProvider),
                    null,
                    getStorePrice(accessTypeYearlyProducts),
                    "Best Value",
                    // ID of Offer (Applied promo code, intro etc)
                    null,
                )
            offers.add(monthlySubscriptionOffer)
        }

        // Only a string experiment supplies a plan key. Any other experiment type, null, or an
        // unlisted value leads to the default yearly premium id.
        val planType =
            (experiment as? GrowthBookExperiment.GrowthBookExperimentString)?.value

        val yearlyPlan =
            when (planType) {
                "premiumUS2999" -> "com.groundnews.android.yearly.premium"
                "premiumUS3999" -> "com.rennomex.android.yearly.premium.us3999"
                "premiumUS4499" -> "com.rennomex.android.yearly.premium.us4499"
                "premiumUS4999" -> "com.rennomex.android.yearly.premium.us4999"
                else -> "com.groundnews.android.yearly.premium"
            }

        val premiumMonthlyProduct =
            allProducts.find { it.id.contains("com.groundnews.android.monthly.premium") }
        // If the product chosen by the experiment is absent from the offerings, lookup falls back
        // to the default yearly premium product.
        val premiumYearlyProduct =
            allProducts.find { it.id.contains(yearlyPlan) }
                ?: allProducts.find { it.id.contains("com.groundnews.android.yearly.premium") }

        // The free-trial option is considered only when eligibility is exactly true; null counts
        // as not eligible.
        val premiumYearlyCheapProduct =
            if (isTrialEligible == true) premiumYearlyProduct?.subscriptionOptions?.freeTrial else null

        // Both are null whenever the promo code is null or empty, because findSubscriptionOption
        // returns early in that case.
        val premiumMonthlyDiscount = findSubscriptionOption(premiumMonthlyProduct, promoCode)
        val premiumYearlyDiscount = findSubscriptionOption(premiumYearlyProduct, promoCode)

        // Second trial source: the first option on the yearly premium product tagged
        // promo-7day-trial, again only for eligible users.
        val premiumYearlyDiscountCheap =
            if (isTrialEligible == true) {
                premiumYearlyProduct?.subscriptionOptions?.withTag("promo-7day-trial")?.firstOrNull()
            } else {
                null
            }
        // if there is nothing to provide - lets skip Premium Access
        if (
            !(promoCode.isNullOrEmpty() && premiumYearlyDiscount == null && premiumMonthlyDiscount == null && premiumMonthlyProduct == null && premiumYearlyProduct == null)
        ) {
            // Both discounts are null without a promo code, so the premium offer is built whenever
            // a promo code is given or either premium product exists. With a promo code and no
            // premium products it is still built, with empty price strings and 0.0 USD store
            // prices. Its trial field is PREMIUM_YEARLY when either trial source exists.
            val premiumMonthlyOffer =
                SubscriptionOffer(
                    "premium",
                    false,
                    if (premiumYearlyCheapProduct == null && premiumYearlyDiscountCheap == null) null else SubscriptionType.PREMIUM_YEARLY,
                    SubscriptionType.PREMIUM_MONTHLY,
                    premiumMonthlyProduct?.purchasingData?.productId,
                    premiumMonthlyProduct?.id,
                    "Monthly",
                    if (premiumMonthlyDiscount == null) {
                        getSubscriptionPriceString(premiumMonthlyProduct, stringProvider)
                    } else {
                        // The promo price comes from the tagged option's first pricing phase but
                        // is formatted by that option's product id. A yearly promo is therefore
                        // shown as a per-month figure plus a yearly total.
                        getIntroPriceString(premiumMonthlyDiscount, stringProvider)
                    },
                    if (premiumMonthlyDiscount == null) null else getOldPriceString(premiumMonthlyProduct, stringProvider),
                    if (premiumMonthlyDiscount == null) {
                        getStorePrice(
                            premiumMonthlyProduct,
                        )
                    } else {
                        // Uses the option's introPhase, not its first pricing phase as the price
                        // string above does.
                        getIntroStorePrice(premiumMonthlyDiscount)
                    },
                    if (premiumMonthlyDiscount == null) "" else "Promotional Offer",

                    SubscriptionType.PREMIUM_YEARLY,
                    premiumYearlyProduct?.purchasingData?.productId,
                    premiumYearlyProduct?.id,
                    "Annual",
                    if (premiumYearlyDiscount == null) {
                        getSubscriptionPriceString(
                            premiumYearlyProduct,
                            stringProvider,
                        )
                    } else {
                        getIntroPriceString(
                            premiumYearlyDiscount,
                            stringProvider
                        )
                    },
                    if (premiumYearlyDiscount == null) null else getOldPriceString(premiumYearlyProduct, stringProvider),
                    if (premiumYearlyDiscount == null) {
                        getStorePrice(
                            premiumYearlyProduct,
                        )
                    } else {
                        // Without a discount, the yearly label falls through to "7-Day Free Trial"
                        // when either trial source exists, and to "Best Value" otherwise.
                        getIntroStorePrice(premiumYearlyDiscount)
                    },
                    if (premiumYearlyDiscount != null) {
                        "Promotional Offer"
                    } else if (premiumYearlyCheapProduct != null || premiumYearlyDiscountCheap != null) {
                        "7-Day Free Trial"
                    } else {
                        "Best Value"
                    },
                    // ID of Offer (Applied promo code, intro etc)
                    if (premiumYearlyDiscount != null || premiumMonthlyDiscount != null) promoCode else if (premiumYearlyCheapProduct == null && premiumYearlyDiscountCheap != null) "promo-7day-trial" else null,
                )
            // The offer id is the promo code when either side had a discount. Otherwise it is
            // "promo-7day-trial" only when the tagged option exists but no free-trial option does,
            // and null in every other case.
            offers.add(premiumMonthlyOffer)
        }

        // VANTAGE Type is here

        val vantageMonthlyProduct =
            allProducts.find { it.id.contains("com.groundnews.android.monthly.vantage") }
        // Vantage products are looked up by substring like the others, with no experiment
        // override.
        val vantageYearlyProduct =
            allProducts.find { it.id.contains("com.groundnews.android.yearly.vantage") }

        // Free-trial option of the yearly vantage product, considered only when eligibility is
        // exactly true.
        val vantageYearlyProductCheap =
            if (isTrialEligible == true) {
                vantageYearlyProduct?.subscriptionOptions?.freeTrial
            } else {
                null
            }

        val vantageMonthlyDiscount = findSubscriptionOption(vantageMonthlyProduct, promoCode)
        val vantageYearlyDiscount = findSubscriptionOption(vantageYearlyProduct, promoCode)

        // Read from the yearly vantage product's options tagged promo-7day-trial, as in the
        // premium case; the monthly vantage product is not consulted.
        val vantageMonthlyCheapProduct =
            if (isTrialEligible == true) {
                vantageYearlyProduct?.subscriptionOptions?.withTag("promo-7day-trial")?.firstOrNull()
            } else {
                null
            }

        // With a promo code, the preferred tier is vantage if either vantage product has a
        // matching option, and premium otherwise. A code tagged only on the yearly premium product
        // gives "premium". Without a code no tier is preferred, and the first offer is selected
        // below.
        if (!promoCode.isNullOrEmpty()) {
            selectedTypeTag = if (vantageYearlyDiscount != null || vantageMonthlyDiscount != null) "vantage" else "premium"
        }

        // Reads the vantageVisibility paid feature. A disabled feature hides vantage only when no
        // promo code is given.
        val enabledVantage = paidFeatureStorage.getFeature("vantageVisibility").enabled

        // The discounts are null without a promo code, so skipVantage is true exactly when the
        // feature is disabled and no promo code is given. A promo code shows vantage even if
        // neither vantage product carries that tag.
        val skipVantage = (!enabledVantage && promoCode.isNullOrEmpty() && vantageYearlyDiscount == null && vantageMonthlyDiscount == null)
        // Unlike premium, vantage also needs at least one of its two products to exist.
        if (!(skipVantage || (vantageMonthlyProduct == null && vantageYearlyProduct == null))) {
            // Filled like the premium offer: a discount swaps in the intro price, old price and
            // "Promotional Offer" label. Without a discount the monthly label is empty and the old
            // price is null.
            val vantageMonthlyOffer =
                SubscriptionOffer(
                    "vantage",
                    false,
                    if (vantageYearlyProductCheap == null && vantageMonthlyCheapProduct == null) null else SubscriptionType.VANTAGE_YEARLY,
                    SubscriptionType.VANTAGE_MONTHLY,
                    vantageMonthlyProduct?.purchasingData?.productId,
                    vantageMonthlyProduct?.id,
                    "Monthly",
                    if (vantageMonthlyDiscount != null) {
                        getIntroPriceString(
                            vantageMonthlyDiscount,
                            stringProvider
                        )
                    } else {
                        getSubscriptionPriceString(
                            vantageMonthlyProduct,
                            stringProvider,
                        )
                    },
                    if (vantageMonthlyDiscount == null) null else getOldPriceString(vantageMonthlyProduct, stringProvider),
                    if (vantageMonthlyDiscount == null) {
                        getStorePrice(
                            vantageMonthlyProduct,
                        )
                    } else {
                        getIntroStorePrice(vantageMonthlyDiscount)
                    },
                    if (vantageMonthlyDiscount == null) {
                        ""
                    } else {
                        "Promotional Offer"
                    },

                    SubscriptionType.VANTAGE_YEARLY,
                    vantageYearlyProduct?.purchasingData?.productId,
                    vantageYearlyProduct?.id,
                    "Annual",
                    if (vantageYearlyDiscount == null) {
                        getSubscriptionPriceString(
                            vantageYearlyProduct,
                            stringProvider,
                        )
                    } else {
                        getIntroPriceString(
                            vantageYearlyDiscount,
                            stringProvider,
                        )
                    },
                    if (vantageYearlyDiscount == null) null else getOldPriceString(vantageYearlyProduct, stringProvider),
                    if (vantageYearlyDiscount == null) {
                        getStorePrice(
                            vantageYearlyProduct,
                        )
                    } else {
                        getIntroStorePrice(vantageYearlyDiscount)
                    },
                    if (vantageYearlyDiscount != null) {
                        "Promotional Offer"
                    } else if (vantageYearlyProductCheap != null || vantageMonthlyCheapProduct != null) {
                        "7-Day Free Trial"
                    } else {
                        "Best Value"
                    },
                    // ID of Offer (Applied promo code, intro etc)
                    if (vantageMonthlyDiscount != null ||
                        vantageYearlyDiscount != null
                    ) {
                        // The promo code is echoed only when a vantage option matched it.
                        // Otherwise "promo-7day-trial" is used only when the tagged option exists
                        // without a free-trial option, and null in every other case.
                        promoCode
                    } else if (vantageYearlyProductCheap == null && vantageMonthlyCheapProduct != null) {
                        "promo-7day-trial"
                    } else {
                        null
                    },
                )

            offers.add(vantageMonthlyOffer)
        }

        // Selects the preferred tier if it is among the built offers, else the first offer. With
        // offers [pro, premium] and a preferred "vantage", pro is selected. An empty list maps to
        // an empty list without reaching first(), because the lambda never runs.
        mutableProducts.update { current ->
            offers.map {
                if (offers.any { offer ->
                        offer.type ==
                            selectedTypeTag
                    }
                ) {
                    it.copy(selected = selectedTypeTag == it.type)
                } else {
                    it.copy(selected = offers.first().type == it.type)
                }
            }
        }
    }

    /**
     * The product id comes from the offer of that type in the current products list, while the
     * promo code comes from the offer passed in. Every path reports through completePurchase, so
     * the tracker records the result before onComplete runs. Any store call happens only after the
     * multiple-subscription check and the replacement lookup.
     */
    override fun purchaseSubscription(
        subscriptionType: SubscriptionType,
        subscriptionOffer: SubscriptionOffer,
        oldProduct: String?,
        onComplete: (PurchaseSubscriptionResult) -> Unit
    ) {
        val offerCode: String? = subscriptionOffer.offerCode
        // Gives null while products has not loaded or holds no offer of this type; that path ends
        // in PurchaseInvalidError below.
        val foundOffer =
            products.value?.find { offer: SubscriptionOffer -> offer.monthlyType == subscriptionType || offer.yearlyType == subscriptionType }
        val productId: String? = foundOffer?.let { offer -> offer.subscriptionIdForType(subscriptionType) }

        // The tracker's product id falls back to the passed offer's id, then to an empty string.
        val purchaseSubscriptionResult = createPurchasePosthog(
            productId ?: subscriptionOffer.subscriptionIdForType(subscriptionType) ?: ""
        )
        val handlePurchaseResult = { result: PurchaseSubscriptionResult ->
            completePurchase(purchaseSubscriptionResult, onComplete, result)
        }

        // With two or more active known subscriptions the purchase stops here, before any store
        // call.
        if (blockMultipleSubscriptions(productId, handlePurchaseResult)) {
            return
        }

        val replacementProductId = findReplacementProductId(
            oldProduct = oldProduct,
            targetProductId = productId,
            targetSubscriptionType = subscriptionType
        )
        // A mode is computed only when a plan to replace was found. getReplacementMode can still
        // return null for that pair, and the purchase then passes the old product with no mode.
        val replacementMode = replacementProductId?.let { currentProduct ->
            getReplacementMode(
                getSubscriptionFromProduct(currentProduct),
                subscriptionType
            )
        }

        if (productId != null) {
            Purchases.sharedInstance.let { purchases: Purchases ->
                purchases.getProducts(
                    productIds = listOf(productId),
                    onError = { error ->
                        purchaseSubscriptionResult.recordError(error)
                        handlePurchaseResult(handleProductsError(error))
                    }
                ) { productDetails: List<StoreProduct> ->
                    handleProductsLoaded(
                        productDetails = productDetails,
                        purchaseSubscriptionResult = purchaseSubscriptionResult,
                        onComplete = handlePurchaseResult,
                        offerCode = offerCode,
                        oldProduct = replacementProductId,
                        replacementMode = replacementMode,
                        selectedOffer = foundOffer,
                        subscriptionType = subscriptionType
                    )
                }
            }
        } else {
            // Reports PurchaseInvalidError through completePurchase directly, which has the same
            // effect as handlePurchaseResult.
            val errorCode = PurchasesErrorCode.PurchaseInvalidError
            completePurchase(
                purchaseSubscriptionResult,
                onComplete,
                PurchaseSubscriptionResult.PurchaseError(errorCode.code, errorCode.description, false, "", "", "")
            )
        }
    }

    /**
     * Chooses the product to buy and the option within it, logs the checkout events, and starts
     * the purchase. A promo code takes precedence over a free trial, and a free trial over the
     * base plan. Each dead end reports a PurchaseError through onComplete, so the tracker still
     * sees it.
     */
    private fun handleProductsLoaded(
        productDetails: List<StoreProduct>,
        purchaseSubscriptionResult: AndroidPurchasePosthog,
        onComplete: (PurchaseSubscriptionResult) -> Unit,
        offerCode: String?,
        oldProduct: String?,
        replacementMode: GoogleReplacementMode?,
        selectedOffer: SubscriptionOffer?,
        subscriptionType: SubscriptionType
    ) {
        multiplatformLogger.logEvent("Subscribe flow receive product list")
        // Prefers the product whose id equals the offer's plan id for this type, otherwise the
        // first product returned. For example, a yearly request matches the offer's yearlyPlanId.
        val selectedProduct =
            productDetails.firstOrNull { it.id == selectedOffer?.subscriptionPlanIdForType(subscriptionType) }
                ?: productDetails.firstOrNull()

        selectedProduct?.let { productDetail ->
            val firebaseEventParams =
                buildFirebasePurchaseProperties(
                    productDetail.title,
                    productDetail.purchasingData.productId,
                    productDetail.price
                )
            // begin_checkout is logged with the base parameters; the keys added below are set
            // after this call, for the purchase event logged on success.
            multiplatformLogger.logFirebaseEvent(
                name = "begin_checkout",
                params = firebaseEventParams
            )

            // VANTAGE_YEARLY gives Plan "Vantage" and Freq "Yearly"; types outside the six listed
            // give empty strings.
            val modalConfirmProperty =
                persistentMapOf(
                    "Plan" to getPlanName(subscriptionType),
                    "Freq" to getFrequencyLabel(subscriptionType)
                )

            multiplatformLogger.logAmplitudeEvent(
                name = "Subscribe-ModalConfirm",
                properties = modalConfirmProperty
            )

            with(SubscriptionTrackingPosthog) {
                multiplatformLogger.trackModalConfirmPosthog(modalConfirmProperty)
            }

            // A promo code whose tagged option is missing ends in InvalidPromotionalOfferError;
            // the base plan is not tried instead.
            if (!offerCode.isNullOrEmpty()) {
                firebaseEventParams["promotion_name"] = offerCode
                firebaseEventParams["content_type"] = "plan"
                val offer = productDetail.subscriptionOptions
                    ?.withTag(offerCode)
                    ?.firstOrNull()
                if (offer != null) {
                    purchaseProduct(
                        targetProduct = offer,
                        offerCode = offerCode,
                        firebaseProperties = firebaseEventParams,
                        function = onComplete,
                        analytics = purchaseSubscriptionResult,
                        oldProduct = oldProduct,
                        replacementMode = replacementMode
                    )
                } else {
                    val errorCode = PurchasesErrorCode.InvalidPromotionalOfferError
                    onComplete(
                        PurchaseSubscriptionResult.PurchaseError(errorCode.code, errorCode.description, false, "", "", "")
                    )
                }
            } else if (productDetail.subscriptionOptions?.freeTrial != null) {
                // Any product with a free-trial option takes the trial path, whatever trial
                // eligibility was when the offers were built.
                firebaseEventParams["content_type"] = "trial"
                // The trial checkout value is half the full price: a 39.99 product is logged with
                // value 19.995.
                firebaseEventParams.setExpectedTrialFirebaseRevenue(productDetail.price.amountMicros)
                productDetail.subscriptionOptions?.freeTrial?.let { freeTrial ->
                    purchaseTrialOffer(
                        targetProduct = freeTrial,
                        function = onComplete,
                        analytics = purchaseSubscriptionResult,
                        oldProduct = oldProduct,
                        replacementMode = replacementMode,
                        subscriptionType = subscriptionType,
                        firebaseProperties = firebaseEventParams
                    )
                } ?: run {
                    val errorCode = PurchasesErrorCode.InvalidPromotionalOfferError
                    onComplete(
                        PurchaseSubscriptionResult.PurchaseError(errorCode.code, errorCode.description, false, "", "", "")
                    )
                }
            } else {
                // No promo code and no free trial: the base plan is bought with a null offer code,
                // so success reports offerCodeUsed as false.
                firebaseEventParams["content_type"] = "plan"
                productDetail.subscriptionOptions?.basePlan?.let { basePlan ->
                    purchaseProduct(
                        targetProduct = basePlan,
                        offerCode = null,
                        firebaseProperties = firebaseEventParams,
                        function = onComplete,
                        analytics = purchaseSubscriptionResult,
                        oldProduct = oldProduct,
                        replacementMode = replacementMode
                    )
                } ?: run {
                    // Product exists but offers no base plan option.
                    val errorCode = PurchasesErrorCode.ProductNotAvailableForPurchaseError
                    onComplete(
                        PurchaseSubscriptionResult.PurchaseError(errorCode.code, errorCode.description, false, "", "", "")
                    )
                }
            }
        } ?: run {
            // Reached only when the store returned no products for the id.
            val errorCode = PurchasesErrorCode.UnknownError
            onComplete(PurchaseSubscriptionResult.PurchaseError(errorCode.code, errorCode.description, false, "", "", ""))
        }
    }

    /**
     * Carries the SDK's numeric code and message; userCancelled is always false here, because
     * product loading is not a user choice.
     */
    private fun handleProductsError(error: PurchasesError): PurchaseSubscriptionResult.PurchaseError {
        return PurchaseSubscriptionResult.PurchaseError(error.code.code, error.message, false, "", "", "")
    }

    /**
     * The tracker is completed before the caller's callback, so analytics see the result even if
     * the callback throws.
     */
    private fun completePurchase(
        purchaseSubscriptionResult: AndroidPurchasePosthog,
        onComplete: (PurchaseSubscriptionResult) -> Unit,
        result: PurchaseSubscriptionResult
    ) {
        purchaseSubscriptionResult.complete(result)
        onComplete(result)
    }

    /**
     * Buys a specific base plan and offer chosen by Dornetia. Unlike purchaseSubscription, it
     * takes the product id as given, without looking it up in the products list or searching for a
     * plan to replace.
     */
    override fun purchaseSubscriptionFromDornetia(
        productId: String,
        basePlanId: String?,
        offerId: String?,
        oldProduct: String?,
        onComplete: (PurchaseSubscriptionResult) -> Unit
    ) {
        val purchaseSubscriptionResult = createPurchasePosthog(productId)
        val handlePurchaseResult = { result: PurchaseSubscriptionResult ->
            completePurchase(purchaseSubscriptionResult, onComplete, result)
        }

        // The same check on multiple active subscriptions as in purchaseSubscription runs before
        // the coroutine starts.
        if (blockMultipleSubscriptions(productId, handlePurchaseResult)) {
            return
        }

        // The coroutine only issues the product request; the result is handled in the SDK
        // callbacks.
        multiplatformCoroutines.io.launch {
            Purchases.sharedInstance.getProducts(
                productIds = listOf(productId),
                onError = { error: PurchasesError ->
                    purchaseSubscriptionResult.recordError(error)
                    handlePurchaseResult(handleProductsError(error))
                }
            ) { result: List<StoreProduct> ->
                val base = result.firstOrNull()
                // Dornetia identifies the option as "basePlan:offer", the same tag format used by
                // withTag. For example, basePlanId "annual" with offerId "promo" gives
                // "annual:promo", and a null offerId gives just "annual".
                val fullProductId = buildProductId(basePlanId, offerId)
                // Stays null when the store returned nothing or both ids were null, which gives an
                // empty id; either way the purchase ends in InvalidPromotionalOfferError.
                var option: SubscriptionOption? = null

                if (base != null && fullProductId.isNotEmpty()) {
                    option = base.subscriptionOptions
                        ?.withTag(fullProductId)
                        ?.firstOrNull()
                }

                if (base != null && option != null) {
                    // The Firebase parameters use the base product's price, not the option's.
                    val firebaseEventParams = buildFirebasePurchaseProperties(
                        base.title,
                        base.purchasingData.productId,
                        base.price
                    )

                    // oldProduct is passed through without normalization and no replacement mode
                    // is ever set here. A non-empty offerId makes a successful purchase report
                    // offerCodeUsed as true.
                    purchaseProduct(
                        targetProduct = option,
                        offerCode = offerId,
                        firebaseProperties = firebaseEventParams,
                        function = handlePurchaseResult,
                        analytics = purchaseSubscriptionResult,
                        oldProduct = oldProduct,
                        replacementMode = null
                    )
                } else {
                    val errorCode = PurchasesErrorCode.InvalidPromotionalOfferError
                    val error = PurchaseSubscriptionResult.PurchaseError(errorCode.code, errorCode.description, false, "", "", "")
                    handlePurchaseResult(error)
                }
            }
        }
    }

    /**
     * On success the cached customer info is updated and a success is reported, even when no
     * entitlement is active. Any exception thrown while starting the call is reported as error
     * code 1.
     */
    override fun restorePurchases(function: (PurchaseSubscriptionResult) -> Unit) {
        try {
            Purchases.sharedInstance.restorePurchases(
                { error: PurchasesError ->
                    multiplatformLogger.logError(
                        throwable = Throwable(error.message),
                        message = "purchaseRestoreError(${error.code}, ${error.message}, ${error.underlyingErrorMessage})"
                    )
                    function(
                        PurchaseSubscriptionResult.PurchaseError(
                            error.code.code,
                            error.message,
                            false,
                            "",
                            "",
                            ""
                        )
                    )
                },
                { customerInfo: CustomerInfo ->
                    latestCustomerInfo = customerInfo
                    // Checks Pro, then Premium, then Vantage. With none active it returns "Unknown
                    // product", which getSubscriptionType maps to NONE.
                    val activeProductId = getActiveEntitlementProductId(customerInfo.entitlements)
                    val properties =
                        persistentMapOf(
                            "View" to "ManageAccount",
                            "UserID" to customerInfo.originalAppUserId,
                            "ProductID" to activeProductId
                        )

                    multiplatformLogger.logAmplitudeEvent(
                        name = "Subscribe-PurchaseRestore",
                        properties = properties
                    )

                    with(SubscriptionTrackingPosthog) {
                        multiplatformLogger.trackPurchaseRestorePosthog(properties)
                    }

                    function(
                        PurchaseSubscriptionResult.PurchaseSuccess(getSubscriptionType(activeProductId), false)
                    )
                }
            )
        } catch (_: Throwable) {
            function(PurchaseSubscriptionResult.PurchaseError(1, "Unknown error.", false, "", "", ""))
        }
    }

    /**
     * Does not call RevenueCat's own sync. It refetches customer info and restarts the Dornetia
     * collection loop.
     */
    override fun syncPurchases() {
        startCustomerInfoSync()
    }

    /**
     * Only the three entitlement keys "Pro", "Premium" and "Vantage" are consulted, first active
     * wins, and the product identifier is returned exactly as RevenueCat reports it.
     */
    private fun getActiveEntitlementProductId(entitlements: EntitlementInfos): String {
        val proEntitlement = entitlements["Pro"]
        val premiumEntitlement = entitlements["Premium"]
        val vantageEntitlement = entitlements["Vantage"]

        return when {
            proEntitlement?.isActive == true -> proEntitlement.productIdentifier
            premiumEntitlement?.isActive == true -> premiumEntitlement.productIdentifier
            vantageEntitlement?.isActive == true -> vantageEntitlement.productIdentifier
            else -> "Unknown product"
        }
    }

    // Active subscription ids that belong to a known product, as reported by RevenueCat
    private fun fetchActiveIds(): List<String> {
        // Normalization is used only to filter. The returned ids keep any colon suffix and are
        // deduplicated as raw strings. Null customer info or no active subscriptions give an empty
        // list.
        return latestCustomerInfo?.activeSubscriptions
            ?.filter { subscriptionId ->
                normalizeProductId(subscriptionId) != null
            }
            ?.distinct()
            .orEmpty()
    }

    // Drops the base plan suffix and keeps only known product ids
    private fun normalizeProductId(productId: String?): String? {
        // "id:plan" becomes "id", with surrounding whitespace trimmed. The result is kept only if
        // it is in KNOWN_PRODUCT_IDS, otherwise null, and a null input gives null.
        val normalizedId = productId?.substringBefore(":")?.trim()
        return normalizedId?.takeIf { it in KNOWN_PRODUCT_IDS }
    }

    /**
     * Chooses which active plan the store should replace for the new purchase, or null for a plain
     * new purchase. The active plan reported by RevenueCat takes precedence over the oldProduct
     * passed in.
     */
    private fun findReplacementProductId(
        oldProduct: String?,
        targetProductId: String?,
        targetSubscriptionType: SubscriptionType
    ): String? {
        // The target is excluded, so an active subscription to the same product never counts as a
        // replacement candidate.
        val activeProductIds = fetchActiveIds()
            .mapNotNull { normalizeProductId(it) }
            .filter { it != targetProductId }
            .distinct()
        val explicitReplacementProductId = normalizeProductId(oldProduct)

        // Exactly one other active plan wins. Otherwise a known oldProduct that differs from the
        // target is used. With two other active plans and an unknown oldProduct the result is
        // null.
        val replacementProductId = when {
            activeProductIds.size == 1 -> activeProductIds.first()
            explicitReplacementProductId != null &&
                explicitReplacementProductId != targetProductId -> explicitReplacementProductId
            else -> null
        }

        // Logs the inputs when nothing was found, so a plain purchase can be told apart from a
        // failed lookup.
        if (replacementProductId == null) {
            multiplatformLogger.logEvent(
                "RevenueCat replacement product unavailable. target=$targetProductId, targetType=$targetSubscriptionType, authActive=$oldProduct, revenueCatActive=$activeProductIds"
            )
        }

        return replacementProductId
    }

    /**
     * Turns each active RevenueCat entitlement id into a service-level Dornetia entitlement, adds
     * Dornetia's web entitlements, and sets Active when the union is non-empty and Inactive
     * otherwise.
     */
    private fun updateEntitlements(info: CustomerInfo) {
        val revenueCatEntitlements = info.entitlements.active.map { (id, _) ->
            Entitlement(
                id = id,
                type = Entitlement.Type.SERVICE_LEVEL
            )
        }.toSet()
        val dornetiaWebEntitlements = loadDornetiaWebEntitlements(
            isInitialized = Dornetia.initialized,
            loadEntitlements = { Dornetia.instance.entitlements.web },
            onFailure = { error ->
                multiplatformLogger.logError(error, "Failed to load Dornetia web entitlements")
            }
        )
        // Dornetia web entitlements are merged in so that a web purchase alone still marks the
        // user Active.
        val mergedEntitlements = revenueCatEntitlements + dornetiaWebEntitlements
        if (mergedEntitlements.isNotEmpty()) {
            updateDornetiaStatus(SubscriptionStatus.Active(mergedEntitlements))
        } else {
            updateDornetiaStatus(SubscriptionStatus.Inactive)
        }
    }

    /**
     * Holds the current collection loop so that starting a new one can cancel the previous one.
     */
    private var syncJob: Job? = null

    /**
     * The old loop is cancelled before the fetch and before the new launch, so only one collector
     * pushes entitlements at a time.
     */
    private fun startCustomerInfoSync() {
        syncJob?.cancel()
        fetchCustomerInfo()
        syncJob = multiplatformCoroutines.io.launch {
            // Without Dornetia initialized, only the one-off fetch above runs.
            if (!Dornetia.initialized) {
                return@launch
            }

            // collect suspends until the job is cancelled, so this coroutine stays alive for as
            // long as the loop is kept.
            Dornetia.instance.customerInfo.collect {
                // Dornetia emissions only re-push the cached RevenueCat info; nothing is fetched
                // again here.
                latestCustomerInfo?.let { info -> updateEntitlements(info) }
            }
        }
    }

    private fun updateDornetiaStatus(subscriptionStatus: SubscriptionStatus) {
        // Status updates are dropped silently while Dornetia is not initialized.
        if (Dornetia.initialized) {
            Dornetia.instance.setSubscriptionStatus(subscriptionStatus)
        }
    }

    /**
     * Prefers cached info and fetches only when needed. On success it stores the info, updates
     * managementUrl, and pushes entitlements; on error it only logs, leaving all state unchanged.
     */
    internal fun fetchCustomerInfo() {
        Purchases.sharedInstance.getCustomerInfo(
            fetchPolicy = CacheFetchPolicy.CACHED_OR_FETCHED,
            onError = { _ ->
                multiplatformLogger.logEvent("Revenue cat failed to collect customer info")
            },
            onSuccess = { info ->
                latestCustomerInfo = info
                mutableManagementUrl.update { info.managementUrlString }
                updateEntitlements(info)
            }
        )
    }

    /**
     * Joins the ids with a colon only before the offer id, so an offer id alone, such as "promo",
     * becomes ":promo", and two nulls give an empty string.
     */
    private fun buildProductId(
        basePlanId: String?,
        offerId: String?
    ): String {
        val result = StringBuilder()
        if (basePlanId != null) {
            result.append(basePlanId)
        }
        if (offerId != null) {
            result.append(":$offerId")
        }

        return result.toString()
    }

    /**
     * Matches exactly, so an id with a colon suffix or extra whitespace maps to NONE. The ids
     * mapped to a type other than NONE are the same eleven as in KNOWN_PRODUCT_IDS.
     */
    private fun getSubscriptionType(productId: String?): SubscriptionType {
        return when (productId) {
            "com.groundnews.android.monthly.pro" -> SubscriptionType.MONTHLY
            "com.groundnews.android.yearly.pro" -> SubscriptionType.YEARLY
            "com.rennomex.android.yearly.premium.us3999",
            "com.rennomex.android.yearly.premium.us4499",
            "com.rennomex.android.yearly.premium.us4999",
            "com.groundnews.android.yearly.premium" -> SubscriptionType.PREMIUM_YEARLY

            "com.groundnews.android.monthly.premium" -> SubscriptionType.PREMIUM_MONTHLY
            "com.groundnews.android.monthly.vantage" -> SubscriptionType.VANTAGE_MONTHLY
            "com.groundnews.android.yearly.vantage" -> SubscriptionType.VANTAGE_YEARLY
            "com.gnd.and.premium.yrly.us39.mnthtrl",
            "com.gnd.and.premium.yrly.us49.mnthtrl" -> SubscriptionType.PREMIUM_YEARLY

            else -> SubscriptionType.NONE
        }
    }

    /**
     * Returns "" for a null product. Otherwise it converts micros to currency units and takes the
     * currency symbol for the default locale, so the same code can show as "$" or "US$".
     * Currency.getInstance throws IllegalArgumentException for an unknown currency code.
     */
    private suspend fun getSubscriptionPriceString(
        skuProduct: StoreProduct?,
        stringProvider: StringProvider
    ): String {
        skuProduct ?: return ""

        val priceAmount = skuProduct.price.amountMicros / 1_000_000.0
        val currencySymbol = Currency.getInstance(skuProduct.price.currencyCode).symbol

        return createPriceString(
            productId = skuProduct.purchasingData.productId,
            stringProvider = stringProvider,
            currencySimbol = currencySymbol,
            priceAmount = priceAmount
        )
    }

    /**
     * Formats the full price to two decimals for the strikethrough old-price string; the same
     * yearly resource is used for monthly and yearly products.
     */
    private suspend fun getOldPriceString(
        skuProduct: StoreProduct?,
        stringProvider: StringProvider
    ): String {
        skuProduct ?: return ""

        val priceAmount = skuProduct.price.amountMicros / 1_000_000.0
        val currencySymbol = Currency.getInstance(skuProduct.price.currencyCode).symbol

        return stringProvider.getString(
            Res.string.price_old_yearly,
            arrayOf(
            currencySymbol,
            String.format("%.2f", priceAmount)
            )
        )
    }

    /**
     * Uses the option's first pricing phase, whatever kind of phase it is. An option with no
     * phases gives "".
     */
    private suspend fun getIntroPriceString(
        skuProduct: SubscriptionOption?,
        stringProvider: StringProvider
    ): String {
        skuProduct ?: return ""
        val firstPhase: PricingPhase = skuProduct.pricingPhases.firstOrNull()
            ?: return ""

        val priceAmount = firstPhase.price.amountMicros / 1_000_000.0
        val currencySymbol = Currency.getInstance(firstPhase.price.currencyCode).symbol

        return createPriceString(
            productId = skuProduct.purchasingData.productId,
            stringProvider = stringProvider,
            currencySimbol = currencySymbol,
            priceAmount = priceAmount
        )
    }

    /**
     * Picks the template by exact product id. Yearly ids get the symbol, the price divided by 12,
     * the symbol again and the full price, so 47.99 gives "4.00" and "47.99". Monthly ids get the
     * symbol and the price. Any other id is logged and gives "". String.format uses the default
     * locale, so the decimal separator can be a comma.
     */
    private suspend fun createPriceString(
        productId: String,
        stringProvider: StringProvider,
        currencySimbol: String,
        priceAmount: Double
    ): String {
        return when (productId) {
            "com.groundnews.android.yearly.vantage",
            "com.rennomex.android.yearly.premium.us3999",
            "com.rennomex.android.yearly.premium.us4499",
            "com.rennomex.android.yearly.premium.us4999",
            "com.gnd.and.premium.yrly.us49.mnthtrl",
            "com.gnd.and.premium.yrly.us39.mnthtrl",
            "com.groundnews.android.yearly.pro",
            "com.groundnews.android.yearly.premium" -> {
                stringProvider.getString(
                    Res.string.price_yearly,
                    arrayOf(
                    currencySimbol,
                    String.format("%.2f", priceAmount.toFloat() / 12.0f),
                    currencySimbol,
                    String.format("%.2f", priceAmount)
                    )
                )
            }

            "com.groundnews.android.monthly.premium",
            "com.groundnews.android.monthly.vantage",
            "com.groundnews.android.monthly.pro" -> {
                stringProvider.getString(
                    Res.string.price_monthly,
                    arrayOf(
                    currencySimbol,
                    String.format("%.2f", priceAmount)
                    )
                )
            }

            else -> {
                multiplatformLogger.logEvent("Unknown product")
                ""
            }
        }
    }

    /**
     * Returns the first option on the product tagged with the offer code, or null when the code is
     * null or empty, the product is null, or no option carries the tag.
     */
    private fun findSubscriptionOption(
        product: StoreProduct?,
        offerCode: String?
    ): SubscriptionOption? {
        return if (offerCode.isNullOrEmpty()) {
            null
        } else {
            val subscriptionOptions = product?.subscriptionOptions
            subscriptionOptions?.withTag(offerCode)?.firstOrNull()
        }
    }

    /**
     * Builds the price from micros in currency units using Double.toString: 9_990_000 gives "9.99"
     * and 5_000_000 gives "5.0". A null product gives "0.0" with USD.
     */
    private fun getStorePrice(skuProduct: StoreProduct?): StorePrice {
        val priceAmount =
            if (skuProduct?.price != null) skuProduct.price.amountMicros / 1_000_000.0 else 0.0
        val currencyCode =
            if (skuProduct?.price != null) skuProduct.price.currencyCode else "USD"
        return StorePrice(priceAmount.toString(), currencyCode)
    }

    /**
     * Same as getStorePrice but from the option's introPhase. A null option or one without an
     * intro phase gives "0.0" with USD.
     */
    private fun getIntroStorePrice(skuProduct: SubscriptionOption?): StorePrice {
        val introPhasePriceDetails = skuProduct?.introPhase
        val priceAmount = if (introPhasePriceDetails?.price != null) {
            introPhasePriceDetails.price.amountMicros / 1_000_000.0
        } else {
            0.0
        }
        val currencyCode = if (introPhasePriceDetails?.price != null) {
            introPhasePriceDetails.price.currencyCode
        } else {
            "USD"
        }
        return StorePrice(priceAmount.toString(), currencyCode)
    }

    /**
     * Runs after a non-trial purchase. It refreshes cached info, managementUrl and Dornetia
     * entitlements first, then logs AppsFlyer, Firebase, PostHog and Facebook events, and only
     * then reports the result to the caller.
     */
    private fun handlePurchaseSuccess(
        option: SubscriptionOption,
        firebaseProperties: HashMap<String, Any>,
        replacementMode: ReplacementMode?,
        function: (PurchaseSubscriptionResult) -> Unit,
        offerCode: String?,
        transaction: StoreTransaction,
        info: CustomerInfo
    ) {
        latestCustomerInfo = info
        mutableManagementUrl.update { info.managementUrlString }
        updateEntitlements(info)

        // The type comes from the option's product id by exact match, so an id with a suffix gives
        // NONE in the events and the result.
        val subscriptionType = getSubscriptionType(option.purchasingData.productId)
        // Sends the AppsFlyer trial event only when the customer info shows this plan in a trial
        // or intro period.
        logTrialStart(info, option, subscriptionType)

        multiplatformLogger.logFirebaseEvent(
            name = "purchase",
            params = firebaseProperties
        )

        with(SubscriptionTrackingPosthog) {
            multiplatformLogger.trackPurchasePosthog(
                properties = persistentMapOf(
                    "product" to subscriptionType
                )
            )
        }

        val purchaseMetadata = buildPaidTrialPurchaseMetadata(
            option,
            transaction,
            replacementMode
        )
        // A paid intro purchase of a new plan is sent as paidtrial with the order id and an
        // uppercase currency; every other purchase is sent as a plain purchase event with the
        // type.
        if (purchaseMetadata != null) {
            multiplatformLogger.logFacebookEvent(
                eventName = "paidtrial",
                properties = persistentMapOf(
                    "purchaseEvent" to FacebookPurchaseEvent(
                        orderId = purchaseMetadata.orderId,
                        productId = purchaseMetadata.productId,
                        price = purchaseMetadata.price,
                        currencyCode = purchaseMetadata.currencyCode.uppercase()
                    )
                )
            )
        } else {
            multiplatformLogger.logFacebookEvent(
                eventName = "purchase",
                properties = persistentMapOf(
                    "product" to subscriptionType
                )
            )
        }

        // DowngradeSuccess is returned only for WITH_TIME_PRORATION, which getReplacementMode
        // gives only when moving from MONTHLY to a premium or vantage type. offerCodeUsed is true
        // for any non-empty code.
        val purchaseSuccessResult =
            if (replacementMode == GoogleReplacementMode.WITH_TIME_PRORATION) {
                PurchaseSubscriptionResult.DowngradeSuccess(
                    getSubscriptionType(option.purchasingData.productId),
                    !offerCode.isNullOrEmpty()
                )
            } else {
                PurchaseSubscriptionResult.PurchaseSuccess(
                    getSubscriptionType(option.purchasingData.productId),
                    !offerCode.isNullOrEmpty()
                )
            }

        function(purchaseSuccessResult)
    }

    /**
     * Records the SDK error on the tracker and passes the user-cancelled flag through, so a
     * dismissed purchase sheet is distinguishable from a failure.
     */
    private fun handlePurchaseError(
        purchaseSubscriptionResult: AndroidPurchasePosthog,
        function: (PurchaseSubscriptionResult) -> Unit,
        error: PurchasesError,
        userCancelled: Boolean
    ) {
        purchaseSubscriptionResult.recordError(error)
        function(
            PurchaseSubscriptionResult.PurchaseError(
                error.code.code,
                error.message,
                userCancelled,
                "",
                "",
                ""
            )
        )
    }

    /**
     * Returns true and reports PurchaseInvalidError when more than one distinct active known id is
     * cached. The error carries the target id, or "" when it is null. Zero or one active id lets
     * the purchase continue.
     */
    private fun blockMultipleSubscriptions(
        targetProductId: String?,
        completion: (PurchaseSubscriptionResult) -> Unit
    ): Boolean {
        val activeProductIds = fetchActiveIds()
        if (activeProductIds.size <= 1) return false

        val message = "Purchase blocked because of multiple active Google Play subscriptions."
        multiplatformLogger.logError(
            throwable = IllegalStateException(message),
            message = "$message Active subscriptions: $activeProductIds"
        )
        completion(
            PurchaseSubscriptionResult.PurchaseError(
                PurchasesErrorCode.PurchaseInvalidError.code,
                message,
                false,
                targetProductId.orEmpty()
            )
        )
        return true
    }

    /**
     * From MONTHLY to any premium or vantage type the mode is WITH_TIME_PRORATION, and from YEARLY
     * to those it is CHARGE_PRORATED_PRICE. The other listed pairs defer the change. Unlisted
     * pairs with a known current type, such as VANTAGE_MONTHLY to PREMIUM_MONTHLY, give null. Any
     * other current type gives WITHOUT_PRORATION.
     */
    private fun getReplacementMode(
        currentSubscription: SubscriptionType,
        newSubscription: SubscriptionType
    ): GoogleReplacementMode? = when (currentSubscription) {
        SubscriptionType.PREMIUM_YEARLY -> when (newSubscription) {
            SubscriptionType.PREMIUM_MONTHLY,
            SubscriptionType.VANTAGE_MONTHLY,
            SubscriptionType.MONTHLY,
            SubscriptionType.YEARLY -> GoogleReplacementMode.DEFERRED
            else -> null
        }

        SubscriptionType.PREMIUM_MONTHLY -> when (newSubscription) {
            SubscriptionType.PREMIUM_YEARLY,
            SubscriptionType.VANTAGE_YEARLY,
            SubscriptionType.MONTHLY,
            SubscriptionType.YEARLY -> GoogleReplacementMode.DEFERRED
            else -> null
        }

        SubscriptionType.VANTAGE_MONTHLY -> when (newSubscription) {
            SubscriptionType.PREMIUM_YEARLY,
            SubscriptionType.VANTAGE_YEARLY,
            SubscriptionType.MONTHLY,
            SubscriptionType.YEARLY -> GoogleReplacementMode.DEFERRED
            else -> null
        }

        SubscriptionType.VANTAGE_YEARLY -> when (newSubscription) {
            SubscriptionType.PREMIUM_MONTHLY,
            SubscriptionType.VANTAGE_MONTHLY,
            SubscriptionType.MONTHLY,
            SubscriptionType.YEARLY -> GoogleReplacementMode.DEFERRED
            else -> null
        }

        SubscriptionType.MONTHLY -> when (newSubscription) {
            SubscriptionType.PREMIUM_YEARLY,
            SubscriptionType.PREMIUM_MONTHLY,
            SubscriptionType.VANTAGE_YEARLY,
            SubscriptionType.VANTAGE_MONTHLY -> GoogleReplacementMode.WITH_TIME_PRORATION
            SubscriptionType.YEARLY -> GoogleReplacementMode.DEFERRED
            else -> null
        }

        SubscriptionType.YEARLY -> when (newSubscription) {
            SubscriptionType.PREMIUM_YEARLY,
            SubscriptionType.PREMIUM_MONTHLY,
            SubscriptionType.VANTAGE_YEARLY,
            SubscriptionType.VANTAGE_MONTHLY -> GoogleReplacementMode.CHARGE_PRORATED_PRICE
            SubscriptionType.MONTHLY -> GoogleReplacementMode.DEFERRED
            else -> null
        }

        else -> GoogleReplacementMode.WITHOUT_PRORATION
    }

    /**
     * Used for the Amplitude and PostHog Plan property; yearly and monthly variants share a name.
     */
    private fun getPlanName(subscriptionType: SubscriptionType): String {
        return when (subscriptionType) {
            SubscriptionType.PREMIUM_YEARLY -> "Premium"
            SubscriptionType.PREMIUM_MONTHLY -> "Premium"
            SubscriptionType.VANTAGE_MONTHLY -> "Vantage"
            SubscriptionType.VANTAGE_YEARLY -> "Vantage"
            SubscriptionType.MONTHLY -> "Pro"
            SubscriptionType.YEARLY -> "Pro"
            else -> ""
        }
    }

    /**
     * Used for the Amplitude and PostHog Freq property; any type outside the six listed gives "".
     */
    private fun getFrequencyLabel(subscriptionType: SubscriptionType): String {
        return when (subscriptionType) {
            SubscriptionType.PREMIUM_YEARLY -> "Yearly"
            SubscriptionType.PREMIUM_MONTHLY -> "Monthly"
            SubscriptionType.VANTAGE_MONTHLY -> "Monthly"
            SubscriptionType.VANTAGE_YEARLY -> "Yearly"
            SubscriptionType.MONTHLY -> "Monthly"
            SubscriptionType.YEARLY -> "Yearly"
            else -> ""
        }
    }

    /**
     * Sends an AppsFlyer trial event only when three conditions hold: the customer info confirms a
     * trial or intro period for this plan, the type is premium or vantage, and the option has a
     * priced full-price phase. Revenue is half that price.
     */
    private fun logTrialStart(
        customerInfo: CustomerInfo,
        targetProduct: SubscriptionOption,
        subscriptionType: SubscriptionType
    ) {
        if (!isTrialPurchase(
                customerInfo,
                targetProduct.purchasingData.productId,
                targetProduct.id
            )
        ) {
            return
        }

        // Pro and any other type return without an event.
        val networkType = when (subscriptionType) {
            SubscriptionType.PREMIUM_YEARLY,
            SubscriptionType.PREMIUM_MONTHLY -> "trial-start-premium"
            SubscriptionType.VANTAGE_MONTHLY,
            SubscriptionType.VANTAGE_YEARLY -> "trial-start-vantage"
            else -> return
        }

        val fullPricePhase = targetProduct.fullPricePhase
        if (fullPricePhase?.price == null) {
            multiplatformLogger.logEvent("AppsFlyer trial revenue unavailable for ${targetProduct.id}")
            return
        }

        multiplatformLogger.logAppsFlyerEvent(
            eventName = networkType,
            properties = buildTrialRevenueProperties(fullPricePhase.price)
        )
    }

    /**
     * Sends the PostHog trial-start event for premium or vantage types, with half the full price
     * as revenue. Unlike logTrialStart it does not check the customer info for a trial period.
     */
    private fun logTrialPosthog(targetProduct: SubscriptionOption, subscriptionType: SubscriptionType,) {
        val isPremium = when (subscriptionType) {
            SubscriptionType.PREMIUM_YEARLY,
            SubscriptionType.PREMIUM_MONTHLY -> true
            SubscriptionType.VANTAGE_MONTHLY,
            SubscriptionType.VANTAGE_YEARLY -> false
            else -> return
        }

        val fullPricePhase = targetProduct.fullPricePhase
        if (fullPricePhase?.price == null) {
            multiplatformLogger.logEvent("PostHog trial revenue unavailable for ${targetProduct.id}")
            return
        }

        val properties = buildTrialRevenueProperties(fullPricePhase.price)

        if (isPremium) {
            with(SubscriptionTrackingPosthog) {
                multiplatformLogger.trackTrialStartPremiumPosthogEvent(properties)
            }
            return
        }

        with(SubscriptionTrackingPosthog) {
            multiplatformLogger.trackTrialStartVantagePosthogEvent(properties)
        }
    }

    /**
     * Opens the store purchase for one option. Success and error are routed to
     * handlePurchaseSuccess and handlePurchaseError, and any exception thrown while starting the
     * purchase is recorded and reported as error code 1.
     */
    private fun purchaseProduct(
        targetProduct: SubscriptionOption,
        offerCode: String?,
        firebaseProperties: HashMap<String, Any>,
        function: (PurchaseSubscriptionResult) -> Unit,
        analytics: AndroidPurchasePosthog,
        oldProduct: String?,
        replacementMode: ReplacementMode?
    ) {
        try {
            // Holds the first phase's currency code despite its name; an option with no phases
            // gives an empty currency to the tracker.
            val productIdentifier =
                targetProduct.pricingPhases.firstOrNull()?.price?.currencyCode
            analytics.observePaymentModal(
                currency = productIdentifier.orEmpty(),
                eligibleForIntroOffer = isEligibleForIntroOffer(targetProduct)
            )
            // oldProductId and replacementMode are passed together; with a null oldProduct the
            // store treats this as a new subscription.
            Purchases.sharedInstance.purchase(
                targetProduct,
                onError = { error: PurchasesError, userCancelled: Boolean ->
                    handlePurchaseError(
                        purchaseSubscriptionResult = analytics,
                        function = function,
                        error = error,
                        userCancelled = userCancelled
                    )
                },
                onSuccess = { transaction: StoreTransaction, info: CustomerInfo ->
                    handlePurchaseSuccess(
                        option = targetProduct,
                        firebaseProperties = firebaseProperties,
                        replacementMode = replacementMode,
                        function = function,
                        offerCode = offerCode,
                        transaction = transaction,
                        info = info
                    )
                },
                oldProductId = oldProduct,
                replacementMode = replacementMode
            )
        } catch (error: Throwable) {
            // Only exceptions thrown synchronously by the calls above land here; failures reported
            // later arrive through onError.
            analytics.recordError(error)
            function(PurchaseSubscriptionResult.PurchaseError(1, "Unknown error.", false, "", "", ""))
        }
    }

    /**
     * Same flow as purchaseProduct, but results go to the trial handlers, and no offer code is
     * carried, so success always reports offerCodeUsed as false.
     */
    private fun purchaseTrialOffer(
        targetProduct: SubscriptionOption,
        function: (PurchaseSubscriptionResult) -> Unit,
        analytics: AndroidPurchasePosthog,
        oldProduct: String?,
        replacementMode: ReplacementMode?,
        subscriptionType: SubscriptionType,
        firebaseProperties: HashMap<String, Any>
    ) {
        try {
            val currencyCode =
                targetProduct.pricingPhases.firstOrNull()?.price?.currencyCode
            analytics.observePaymentModal(
                currency = currencyCode.orEmpty(),
                eligibleForIntroOffer = isEligibleForIntroOffer(targetProduct)
            )
            Purchases.sharedInstance.purchase(
                targetProduct,
                onError = { error: PurchasesError, userCancelled: Boolean ->
                    handleTrialPurchaseError(
                        purchaseSubscriptionResult = analytics,
                        function = function,
                        error = error,
                        userCancelled = userCancelled
                    )
                },
                onSuccess = { transaction: StoreTransaction, info: CustomerInfo ->
                    handleTrialPurchaseSuccess(
                        option = targetProduct,
                        subscriptionType = subscriptionType,
                        firebaseProperties = firebaseProperties,
                        function = function,
                        transaction = transaction,
                        customerInfo = info
                    )
                },
                oldProductId = oldProduct,
                replacementMode = replacementMode
            )
        } catch (error: Throwable) {
            analytics.recordError(error)
            function(PurchaseSubscriptionResult.PurchaseError(1, "Unknown error.", false, "", "", ""))
        }
    }

    /**
     * Same mapping as handlePurchaseError, with the user-cancelled flag passed through.
     */
    private fun handleTrialPurchaseError(
        purchaseSubscriptionResult: AndroidPurchasePosthog,
        function: (PurchaseSubscriptionResult) -> Unit,
        error: PurchasesError,
        userCancelled: Boolean
    ) {
        purchaseSubscriptionResult.recordError(error)
        function(
            PurchaseSubscriptionResult.PurchaseError(
                error.code.code,
                error.message,
                userCancelled,
                "",
                "",
                ""
            )
        )
    }

    /**
     * Refreshes cached info, managementUrl and Dornetia entitlements, then sends the AppsFlyer,
     * PostHog, Facebook and Firebase trial events before reporting success. No paidtrial check
     * runs on this path.
     */
    private fun handleTrialPurchaseSuccess(
        option: SubscriptionOption,
        subscriptionType: SubscriptionType,
        firebaseProperties: HashMap<String, Any>,
        function: (PurchaseSubscriptionResult) -> Unit,
        transaction: StoreTransaction,
        customerInfo: CustomerInfo
    ) {
        latestCustomerInfo = customerInfo
        mutableManagementUrl.update { customerInfo.managementUrlString }
        updateEntitlements(customerInfo)
        logTrialStart(
            customerInfo = customerInfo,
            targetProduct = option,
            subscriptionType = subscriptionType
        )
        logTrialPosthog(
            targetProduct = option,
            subscriptionType = subscriptionType
        )
        // The Facebook trial event is sent only for premium and vantage types, using the type
        // taken from the option's product id.
        when(subscriptionType) {
            SubscriptionType.PREMIUM_YEARLY,
            SubscriptionType.PREMIUM_MONTHLY,
            SubscriptionType.VANTAGE_MONTHLY,
            SubscriptionType.VANTAGE_YEARLY -> {
                multiplatformLogger.logFacebookEvent(
                    eventName = "trial",
                    properties = persistentMapOf(
                        "product" to getSubscriptionType(option.purchasingData.productId)
                    )
                )
            }
            else -> {}
        }

        multiplatformLogger.logFirebaseEvent(
            name = "purchase",
            params = firebaseProperties
        )
        // Reported as a plain success with offerCodeUsed false; trial purchases never return
        // DowngradeSuccess.
        function(
            PurchaseSubscriptionResult.PurchaseSuccess(
                subscription = getSubscriptionType(option.purchasingData.productId),
                offerCodeUsed = false
            )
        )
    }

    /**
     * The three tier tags match the type strings given to offers in updateOfferings; PRO is the
     * default offering type in handleOfferings.
     */
    companion object {
        const val VANTAGE = "vantage"
        const val PRO = "pro"
        const val PREMIUM = "premium"

        /**
         * The eleven product ids that normalizeProductId accepts. Active subscriptions outside
         * this set are ignored both by the check on multiple subscriptions and by the replacement
         * lookup.
         */
        private val KNOWN_PRODUCT_IDS = setOf(
            "com.groundnews.android.monthly.pro",
            "com.groundnews.android.monthly.premium",
            "com.groundnews.android.yearly.premium",
            "com.rennomex.android.yearly.premium.us3999",
            "com.rennomex.android.yearly.premium.us4499",
            "com.rennomex.android.yearly.premium.us4999",
            "com.gnd.and.premium.yrly.us39.mnthtrl",
            "com.gnd.and.premium.yrly.us49.mnthtrl",
            "com.groundnews.android.monthly.vantage",
            "com.groundnews.android.yearly.vantage",
            "com.groundnews.android.yearly.pro"
        )
    }
}
