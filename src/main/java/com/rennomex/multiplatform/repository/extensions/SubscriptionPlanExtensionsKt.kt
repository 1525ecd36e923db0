/*
 * Classifies subscription plans from their type and store id strings.
 */
package com.rennomex.multiplatform.repository.extensions

/**
 * A plan is complimentary if its store is "institution" or "promo", or if its type is "Referral
 * Credit" or "Institutional Program".
 */
internal fun isComplimentarySubscriptionPlan(
    type: String,
    storeId: String,
): Boolean = isComplimentarySubscriptionStore(storeId = storeId) ||
        type == "Referral Credit" ||
        type == "Institutional Program"

/**
 * A plan counts as purchased only when its type is "Subscription" and it is not complimentary. For
 * example, type "Subscription" with store id "promo" returns false.
 */
internal fun isPurchasedSubscriptionPlan(
    type: String,
    storeId: String,
): Boolean = type == "Subscription" && !isComplimentarySubscriptionPlan(
    type = type,
    storeId = storeId,
)

internal fun isComplimentarySubscriptionStore(storeId: String): Boolean = storeId == "institution" || storeId == "promo"
