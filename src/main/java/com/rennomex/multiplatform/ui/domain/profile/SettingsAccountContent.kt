package com.rennomex.multiplatform.ui.domain.profile

import com.rennomex.multiplatform.repository.extensions.isComplimentarySubscriptionPlan
import com.rennomex.multiplatform.repository.extensions.isComplimentarySubscriptionStore
import com.rennomex.multiplatform.repository.extensions.isPurchasedSubscriptionPlan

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
            entry.isActive() && isComplimentarySubscriptionPlan(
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
            entry.isActive() && isComplimentarySubscriptionStore(entry.storeId)
        }
    }

    /**
     * Unlike the complimentary checks, this ignores isActive, so an inactive purchased plan still
     * counts.
     */
    fun hasPurchasedPlan(): Boolean {
        if (plans.isEmpty()) return false

        return plans.any { plan ->
            val entry = plan.subscriptionPlan
            isPurchasedSubscriptionPlan(
                type = entry.type,
                storeId = entry.storeId,
            )
        }
    }

    val showFreeTrialBanner: Boolean
        get() {
            // A complimentary-store plan shows the banner even when plan-change actions are on.
            if (hasComplimentaryStorePlan()) return true
            // Plan-change actions, or any purchased plan that will renew, hide the banner before
            // the fallback below.
            if (showPlanChangeActions || plans.any { plan ->
                    val entry = plan.subscriptionPlan
                    isPurchasedSubscriptionPlan(
                        type = entry.type,
                        storeId = entry.storeId,
                    ) && entry.willRenew
                }
            ) return false
            // Reached only with plan-change actions off and no renewing purchased plan; an empty
            // plans list gives false.
            return hasPurchasedPlan() || hasComplimentaryPlan()
        }

    /**
     * True only for a non-store complimentary plan with plan-change actions on and no purchased
     * plan, active or not.
     */
    val showSubscriptionOptions: Boolean
        get() = !hasComplimentaryStorePlan() && showPlanChangeActions && !hasPurchasedPlan() && hasComplimentaryPlan()
}
