package com.rennomex.multiplatform.ui.subscription

/**
 * The tab-bar subscription banner is offered to free users only, and only while the caller's flag
 * allows it (MainViewModel passes whether no trial was paid yet).
 */
fun shouldShowSubscriptionBanner(subscriptionStatus: String?, subscriptionsInMaintenance: Boolean): Boolean =
    subscriptionsInMaintenance && SubscriptionStatus.isFree(subscriptionStatus)
