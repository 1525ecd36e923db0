/*
 * Holds one serializable subscription offer that pairs a monthly and a yearly plan, each with a
 * store price, display prices and an optional promotion, plus an optional trial type and offer
 * code.
 */
package com.rennomex.multiplatform.ui.domain.subscription

import kotlinx.serialization.Serializable

/**
 * The selected field is the only mutable one, and the fields with defaults (selected, the ids and
 * the plan ids) may be left out of decoded input.
 */
@Serializable
data class SubscriptionOffer(
    val type: String,
    var selected: Boolean = false,
    val trialType: SubscriptionType?,
    val monthlyType: SubscriptionType,
    val monthlyId: String? = null,
    val monthlyPlanId: String? = null,
    val monthlyName: String,
    val newMonthlyPrice: String,
    val oldMonthlyPrice: String?,
    val monthlyPrice: StorePrice,
    val monthlyPromotion: String?,
    val yearlyType: SubscriptionType,
    val yearlyId: String? = null,
    val yearlyPlanId: String? = null,
    val yearlyName: String,
    val newYearlyPrice: String,
    val oldYearlyPrice: String?,
    val yearlyPrice: StorePrice,
    val yearlyPromotion: String?,
    val offerCode: String?,
)
