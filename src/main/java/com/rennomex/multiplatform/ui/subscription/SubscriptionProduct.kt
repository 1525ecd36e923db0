package com.rennomex.multiplatform.ui.subscription

import com.rennomex.multiplatform.ui.domain.subscription.SubscriptionType

/**
 * The subscription type of a store product id, as the user's activeSubscription names it: the
 * Android plans by tier and period, the iOS and web plans as IOS and WEB. Unknown, null and empty
 * ids give NONE.
 */
fun getSubscriptionFromProduct(product: String?): SubscriptionType =
    when (product) {
        "com.groundnews.android.monthly.pro" -> SubscriptionType.MONTHLY
        "com.groundnews.android.yearly.pro" -> SubscriptionType.YEARLY
        "com.groundnews.android.monthly.premium" -> SubscriptionType.PREMIUM_MONTHLY
        "com.groundnews.android.yearly.premium" -> SubscriptionType.PREMIUM_YEARLY
        "com.groundnews.android.monthly.vantage" -> SubscriptionType.VANTAGE_MONTHLY
        "com.groundnews.android.yearly.vantage" -> SubscriptionType.VANTAGE_YEARLY
        "com.groundnews.ios.monthly.pro",
        "com.groundnews.ios.yearly.pro" -> SubscriptionType.IOS
        "com.groundnews.web.yearly.pro",
        "com.groundnews.web.yearly.premium",
        "com.groundnews.web.yearly.supporter" -> SubscriptionType.WEB
        else -> SubscriptionType.NONE
    }
