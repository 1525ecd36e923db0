package com.rennomex.multiplatform.ui.domain.extensions

import com.rennomex.multiplatform.repository.dto.DiscountsDTO
import com.rennomex.multiplatform.repository.dto.UserPlanDTO
import com.rennomex.multiplatform.ui.domain.profile.SubscriptionPlan
import com.rennomex.multiplatform.ui.domain.utils.localDateFromIsoString
import com.rennomex.multiplatform.ui.formatDate

/**
 * Unknown store ids pass through unchanged, so new stores show their raw id.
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
    // When both flags are true, downgrade takes precedence and the label is "Change Plan".
    val planAction = when {
        canDowngrade == true -> "Change Plan"
        canUpgrade   == true -> "Upgrade Plan"
        else -> null
    }

    return SubscriptionPlan(
        subscriptionId = id,
        productId = productId,
        planName = name,
        store = toStoreDisplayName(storeId),
        source = source,
        dateOfPurchase = startDate?.let { formatDate(localDateFromIsoString(it), "dd MMM yyyy") }.orEmpty(),
        nextPaymentDate = endOfRenew?.let { formatDate(localDateFromIsoString(it), "dd MMM yyyy") }.orEmpty(),
        autoRenewal = willRenew,
        cancelLink = managementUrl,
        notCancellableReason = notCancellableReason,
        type = type,
        canChangePlan = (canUpgrade == true) || (canDowngrade == true),
        isCancellable = isCancellable,
        Iscancellable = canCancelWeb,
        planAction = planAction,
        storeId = storeId,
        discountProductId = discount?.productId,
        discountPlayStoreOfferTag = discount?.playStoreOfferTag,
        planId = planId,
        isThisActive = isActive,
    )
}
