/*
 * Maps the stored user's subscription string to a SubscriptionStatus by comparing it with each
 * constant's status value, and falls back to INVALID.
 */
package com.rennomex.home.extensions

import com.rennomex.multiplatform.ui.core.Preferences
import com.rennomex.multiplatform.ui.subscription.SubscriptionStatus

val Preferences.subscriptionStatus: SubscriptionStatus
    get() {
        // With no stored user this block is skipped and INVALID is returned below; an unmatched
        // string also gives INVALID.
        user?.run {
            return when (subscriptionStatus) {
                SubscriptionStatus.FREE.status -> SubscriptionStatus.FREE
                SubscriptionStatus.FREETRIAL.status -> SubscriptionStatus.FREETRIAL
                SubscriptionStatus.PRO.status -> SubscriptionStatus.PRO
                SubscriptionStatus.SUPPORTER.status -> SubscriptionStatus.SUPPORTER
                SubscriptionStatus.PREMIUM.status -> SubscriptionStatus.PREMIUM
                else -> SubscriptionStatus.INVALID
            }
        }

        return SubscriptionStatus.INVALID
    }
