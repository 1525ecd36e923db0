/*
 * Treats a subscription option as eligible for an intro offer when it has a free phase or an intro
 * phase.
 */
@file:JvmName("AndroidPurchasePosthogKt")

package com.rennomex.multiplatform.ui.purchases

import com.revenuecat.purchases.kmp.models.SubscriptionOption
import com.revenuecat.purchases.kmp.models.freePhase
import com.revenuecat.purchases.kmp.models.introPhase

fun isEligibleForIntroOffer(option: SubscriptionOption): Boolean =
    option.freePhase != null || option.introPhase != null
