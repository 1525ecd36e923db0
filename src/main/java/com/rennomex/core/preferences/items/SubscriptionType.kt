/*
 * Plain enum of subscription kinds: tiered monthly and yearly plans plus other sources.
 */
package com.rennomex.core.preferences.items

enum class SubscriptionType {
    MONTHLY,
    YEARLY,

    PREMIUM_MONTHLY,
    PREMIUM_YEARLY,

    VANTAGE_MONTHLY,
    VANTAGE_YEARLY,

    FREE_TRIAL,

    PROMO,
    IOS,
    WEB,
    NONE
}
