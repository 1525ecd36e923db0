/*
 * Builds account settings state from subscription options and plans, each wrapping a
 * SubscriptionPlan with a derived tier and billing period. The plan checks decide whether the
 * free-trial banner and subscription options appear. toSettingsAccountPlan derives both labels by
 * substring matching on lowercased IDs and names.
 */
package com.rennomex.multiplatform.ui.domain.profile

import com.rennomex.multiplatform.repository.extensions.isComplimentarySubscriptionPlan
import com.rennomex.multiplatform.repository.extensions.isComplimentarySubscriptionStore
import com.rennomex.multiplatform.repository.extensions.isPurchasedSubscriptionPlan
import java.util.Locale

data class SettingsAccountContent(
    val subscription: UserSubscriptionOption,
    val plans: List<SettingsAccountPlan>,
    val joinedDate: String,
    val accountActions: List<UserAccountActionOption>,
    val registerOption: UserRegisterAccountOption?,
    val emailOption: UserEmailOption?,
    val passwordOption: UserPasswordOption?,
    val restoreOption: UserRestoreSubscriptionOption,
    val helpOption: UserHelpOption,
    val versionOption: AppVersionOption,
    val showPlanChangeActions: Boolean = true,
) {
    // Returns true when any active plan is complimentary, judged by its type and store ID.
    fun hasComplimentaryPlan(): Boolean {
        if (plans.isEmpty()) return false

        return plans.any { plan ->
            val entry = plan.subscriptionPlan
            entry.isActive && isComplimentarySubscriptionPlan(
                type = entry.type,
                storeId = entry.storeId,
            )
        }
    }

    // Returns true when any active plan comes from a complimentary store.
    fun hasComplimentaryStorePlan(): Boolean {
        if (plans.isEmpty()) return false

        return plans.any { plan ->
            val entry = plan.subscriptionPlan
            entry.isActive && isComplimentarySubscriptionStore(entry.storeId)
        }
    }

    fun hasPurchasedPlan(): Boolean {
        if (plans.isEmpty()) return false

        return plans.any { plan ->
            val entry = plan.subscriptionPlan
            // Unlike the two checks above, isActive is not tested, so an inactive purchased plan
            // still counts.
            isPurchasedSubscriptionPlan(
                type = entry.type,
                storeId = entry.storeId,
            )
        }
    }

    val showFreeTrialBanner: Boolean
        get() {
            // Rules run in order: an active complimentary-store plan turns the banner on even when
            // plan changes are shown.
            if (hasComplimentaryStorePlan()) return true
            if (showPlanChangeActions || plans.any { plan ->
                    val entry = plan.subscriptionPlan
                    isPurchasedSubscriptionPlan(
                        type = entry.type,
                        storeId = entry.storeId,
                    ) && entry.willRenew
                }
            ) return false
            // Reached only when plan changes are hidden and no purchased plan renews; e.g. one
            // purchased plan with willRenew false returns true here.
            return hasPurchasedPlan() || hasComplimentaryPlan()
        }

    /**
     * True only when plan changes are allowed, no complimentary-store or purchased plan exists,
     * and an active complimentary plan does.
     */
    val showSubscriptionOptions: Boolean
        get() = !hasComplimentaryStorePlan() && showPlanChangeActions && !hasPurchasedPlan() && hasComplimentaryPlan()
}

fun SubscriptionPlan.toSettingsAccountPlan(): SettingsAccountPlan {
    val normalizedPlanId = planId.lowercase(Locale.ROOT)
    // Plan ID is checked before plan name: ID "pro_x" with name "Premium" gives "pro"; matching is
    // by substring, so any ID containing "pro" matches.
    val tier = when {
        normalizedPlanId.contains("vantage") -> "vantage"
        normalizedPlanId.contains("premium") -> "premium"
        normalizedPlanId.contains("pro") -> "pro"
        plan.lowercase(Locale.ROOT).contains("vantage") -> "vantage"
        plan.lowercase(Locale.ROOT).contains("premium") -> "premium"
        plan.lowercase(Locale.ROOT).contains("pro") -> "pro"
        else -> {
            // Name fallback: "Basic (Monthly)" becomes "Basic" after cutting at the first "(" and
            // dropping a fixed prefix; an empty result falls back to the raw planId.
            val cleaned = plan
                .substringBefore("(")
                .removePrefix("Acme Digest")
                .trim()
            cleaned.ifEmpty { planId }
        }
    }
    // Takes the text in the last parentheses, e.g. "Plus (Annual)" gives "annual"; a name without
    // "(" gives an empty value.
    val normalizedValue = plan.substringAfterLast("(", "")
        .substringBefore(")")
        .trim()
        .lowercase(Locale.ROOT)
    val normalizedProductId = productId?.lowercase(Locale.ROOT).orEmpty()
    // Only an empty parenthesized value falls back to product ID keywords; the annual spellings
    // are tested before "month", and no match leaves an empty period.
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
