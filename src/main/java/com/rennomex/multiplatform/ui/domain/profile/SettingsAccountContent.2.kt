package com.rennomex.multiplatform.ui.domain.profile

import java.util.Locale

/**
 * Maps a plan to its display tier and billing period. The planId keywords win over the plan name,
 * so a planId "pro_x" gives "pro" whatever the name says.
 */
fun SubscriptionPlan.toSettingsAccountPlan(): SettingsAccountPlan {
    val normalizedPlanId = planId.lowercase(Locale.ROOT)
    val tier = when {
        // Order matters: "vantage" and "premium" are checked before "pro", since a plain substring
        // test for "pro" would also match ids that contain it.
        normalizedPlanId.contains("vantage") -> "vantage"
        normalizedPlanId.contains("premium") -> "premium"
        normalizedPlanId.contains("pro") -> "pro"
        plan.lowercase(Locale.ROOT).contains("vantage") -> "vantage"
        plan.lowercase(Locale.ROOT).contains("premium") -> "premium"
        plan.lowercase(Locale.ROOT).contains("pro") -> "pro"
        else -> {
            val cleaned = plan
                .substringBefore("(")
                .removePrefix("Acme Digest")
                .trim()
            // If stripping leaves nothing, the raw planId is used as the tier.
            cleaned.ifEmpty { planId }
        }
    }
    // Takes the last parenthesised text, so "Plan (Annual)" gives "annual". Without "(" the value
    // is empty and productId decides.
    val normalizedValue = plan.substringAfterLast("(", "")
        .substringBefore(")")
        .trim()
        .lowercase(Locale.ROOT)
    val normalizedProductId = productId?.lowercase(Locale.ROOT).orEmpty()
    // Empty when neither the name nor the productId names a period.
    val period = normalizedValue.ifEmpty {
        when {
            normalizedProductId.contains("annual") -> "annual"
            normalizedProductId.contains("yearly") -> "annual"
            normalizedProductId.contains("yrly") -> "annual"
            normalizedProductId.contains("month") -> "monthly"
            else -> ""
        }
    }

    return SettingsAccountPlan(
        subscriptionPlan = this,
        tier = tier,
        billingPeriod = period,
    )
}
