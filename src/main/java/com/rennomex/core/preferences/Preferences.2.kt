package com.rennomex.core.preferences

import com.rennomex.core.preferences.items.AuthUser
import com.rennomex.core.preferences.items.SubscriptionStatus

/**
 * A null user maps to INVALID; any other user maps by its stored status string.
 */
val AuthUser?.subscription: SubscriptionStatus
    get() = if (this == null) SubscriptionStatus.INVALID else SubscriptionStatus.fromString(subscriptionStatus)

/**
 * A null user counts as a guest.
 */
val AuthUser?.isGuest: Boolean
    get() = this?.isGuestUser ?: true

val AuthUser?.isPremium: Boolean
    get() = when(subscription) {
        SubscriptionStatus.PREMIUM,
        SubscriptionStatus.VANTAGE,
        SubscriptionStatus.SUPPORTER-> true
        else -> false
    }

/**
 * Every status except FREE and INVALID counts as pro, so premium, vantage and supporter users are
 * all pro.
 */
val AuthUser?.isPro: Boolean
    get() = when(subscription) {
        SubscriptionStatus.FREE,
        SubscriptionStatus.INVALID -> false
        else -> true
    }

val AuthUser?.isVantage: Boolean
    get() = when(subscription) {
        SubscriptionStatus.VANTAGE,
        SubscriptionStatus.SUPPORTER -> true
        else -> false
    }
