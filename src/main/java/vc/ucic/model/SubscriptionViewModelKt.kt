@file:JvmName("SubscriptionViewModelKt")

package vc.ucic.model

import com.rennomex.multiplatform.ui.domain.subscription.SubscriptionType

fun offeringHasTrial(
    trialType: SubscriptionType?,
    trialConfig: String
): Boolean {
    // Only the exact strings "Premium" and "Vantage" map to a yearly type; any other config means
    // no offering has a trial.
    val trialOfferingType = when (trialConfig) {
        "Premium" -> SubscriptionType.PREMIUM_YEARLY
        "Vantage" -> SubscriptionType.VANTAGE_YEARLY
        else -> null
    }

    // Make sure that current subscription has an offering that has a trial available
    return trialOfferingType != null && trialType == trialOfferingType
}
