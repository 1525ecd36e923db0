/*
 * Converts a user plan DTO and an optional discount into a SubscriptionPlan. Store ids become
 * display names, ISO dates become "dd MMM yyyy" text, and the upgrade and downgrade flags decide
 * the action button.
 */
package com.rennomex.multiplatform.ui.domain.extensions

import com.rennomex.multiplatform.repository.dto.DiscountsDTO
import com.rennomex.multiplatform.repository.dto.UserPlanDTO
import com.rennomex.multiplatform.ui.domain.profile.SubscriptionPlan
import com.rennomex.multiplatform.ui.domain.utils.localDateFromIsoString
import com.rennomex.multiplatform.ui.formatDate

/**
 * Unknown store ids pass through unchanged, so "amazon" stays "amazon".
 */
public fun toStoreDisplayName(storeId: String): String = when (storeId) {
    "playStore" -> "Play Store"
    "appStore" -> "App Store"
    "webStripe" -> "Stripe"
    "paypalPurchase" -> "PayPal"
    "institution" -> "Institution"
    "promo" -> "Promo Code"
    else -> storeId
}

public fun UserPlanDTO.toSubscription(discount: DiscountsDTO?, canCancelWeb: Boolean): SubscriptionPlan {
    // Downgrade is checked first, so a plan allowing both gets "Change Plan"; when neither flag is
    // true, including null, there is no button text.
    val planAction = when {
        canDowngrade == true -> "Change Plan"
        canUpgrade   == true -> "Upgrade Plan"
        else -> null
    }

    // A missing start or end date becomes an empty string. canUpgrade is true whenever buttonText
    // is non-null, and the discount fields are null when no discount is given.
    return SubscriptionPlan(
        id = id,
        productId = productId,
        plan = name,
        purchaseSource = toStoreDisplayName(storeId),
        source = source,
        purchaseDate = startDate?.let { localDateFromIsoString(it).formatDate("dd MMM yyyy") }.orEmpty(),
        endDate = endOfRenew?.let { localDateFromIsoString(it).formatDate("dd MMM yyyy") }.orEmpty(),
        willRenew = willRenew,
        managementUrl = managementUrl,
        managementText = notCancellableReason,
        type = type,
        canUpgrade = (canUpgrade == true) || (canDowngrade == true),
        canCancel = isCancellable,
        canCancelWeb = canCancelWeb,
        buttonText = planAction,
        storeId = storeId,
        discountProduct = discount?.productId,
        discountOfferCode = discount?.playStoreOfferTag,
        planId = planId,
        isActive = isActive,
    )
}
