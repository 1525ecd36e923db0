package com.rennomex.multiplatform.ui.purchases

import com.rennomex.multiplatform.ui.domain.subscription.PaidTrialPurchaseMetadata
import com.rennomex.multiplatform.ui.domain.subscription.SubscriptionOffer
import com.rennomex.multiplatform.ui.domain.subscription.SubscriptionType
import com.revenuecat.purchases.kmp.models.CustomerInfo
import com.revenuecat.purchases.kmp.models.PeriodType
import com.revenuecat.purchases.kmp.models.Price
import com.revenuecat.purchases.kmp.models.ReplacementMode
import com.revenuecat.purchases.kmp.models.StoreTransaction
import com.revenuecat.purchases.kmp.models.SubscriptionOption
import com.revenuecat.purchases.kmp.models.introPhase
import com.dornetia.sdk.models.entitlements.Entitlement

import java.util.HashMap

import kotlinx.collections.immutable.PersistentMap
import kotlinx.collections.immutable.persistentMapOf

/**
 * Matching is by equality against this offer's own types. If both types are equal, the yearly id
 * wins because it is checked first. Any other type gives null.
 */
fun SubscriptionOffer.subscriptionIdForType(subscriptionType: SubscriptionType): String? = when (subscriptionType) {
    yearlyType -> yearlyId
    monthlyType -> monthlyId
    else -> null
}

/**
 * Same order as subscriptionIdForType, so the yearly plan wins when both types are equal.
 */
internal fun SubscriptionOffer.subscriptionPlanIdForType(subscriptionType: SubscriptionType): String? = when (subscriptionType) {
    yearlyType -> yearlyPlanId
    monthlyType -> monthlyPlanId
    else -> null
}

internal fun isTrialPurchase(
    customerInfo: CustomerInfo,
    productId: String,
    subscriptionOptionId: String,
): Boolean {
    // The plan is the part before the first colon. An id without a colon is used whole.
    val planIdentifier = subscriptionOptionId.substringBefore(":")
    // A product the customer has no subscription entry for never counts as a trial.
    val subscriptionInfo = customerInfo.subscriptionsByProductIdentifier[productId] ?: return false
    return subscriptionInfo.productPlanIdentifier == planIdentifier &&
        (subscriptionInfo.periodType == PeriodType.TRIAL || subscriptionInfo.periodType == PeriodType.INTRO)
}


internal fun loadDornetiaWebEntitlements(
    isInitialized: Boolean,
    loadEntitlements: () -> Set<Entitlement>,
    onFailure: (Throwable) -> Unit,
): Set<Entitlement> {
    // Before initialization the loader is never invoked and no entitlements are reported.
    if (!isInitialized) return emptySet()
    return try {
        loadEntitlements()
    } catch (throwable: ClassCastException) {
        onFailure(throwable)
        emptySet()
    }
}

internal fun buildTrialRevenueProperties(price: Price): PersistentMap<String, Any> =
    persistentMapOf(
        "af_revenue" to calculateExpectedTrialRevenue(price.amountMicros),
        "af_currency" to price.currencyCode,
    )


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
        put("value", calculateFirebaseRevenue(price.amountMicros))
    }

internal fun MutableMap<String, Any>.setExpectedTrialFirebaseRevenue(amountMicros: Long) {
    put("value", calculateExpectedTrialRevenue(amountMicros))
}

internal fun buildPaidTrialPurchaseMetadata(
    subscriptionOption: SubscriptionOption,
    transaction: StoreTransaction,
    replacementMode: ReplacementMode? = null,
): PaidTrialPurchaseMetadata? {
    // Any replacement (upgrade or downgrade) yields no paid-trial metadata, whatever the phases
    // say.
    if (replacementMode != null) return null

    val introPhase = subscriptionOption.introPhase ?: return null
    val firstPricingPhase = subscriptionOption.pricingPhases.firstOrNull()
    // A missing first phase or price counts as 0, so free or absent first phases return null.
    val firstPhaseAmount = firstPricingPhase?.price?.amountMicros ?: 0L
    if (firstPhaseAmount <= 0L) return null

    val purchasePlanId = subscriptionOption.purchasingData.productId
    val transactionPlanId = transaction.productIds.firstOrNull()?.substringBefore(':')
    // Only the part before ':' is compared. A transaction with no product ids gives null here and
    // never matches.
    if (transactionPlanId != purchasePlanId.substringBefore(':')) return null

    return PaidTrialPurchaseMetadata(
        planId = purchasePlanId.substringBefore(':'),
        orderId = transaction.transactionId,
        introPriceValue = introPhase.price.amountMicros / 1_000_000.0,
        introPriceCurrency = introPhase.price.currencyCode,
    )
}

/**
 * For example, 9_990_000 micros becomes 9.99.
 */
internal fun calculateFirebaseRevenue(amountMicros: Long): Double =
    amountMicros / 1_000_000.0

// A trial is counted at half of the full revenue.
internal fun calculateExpectedTrialRevenue(amountMicros: Long): Double =
    calculateFirebaseRevenue(amountMicros) * 0.5
