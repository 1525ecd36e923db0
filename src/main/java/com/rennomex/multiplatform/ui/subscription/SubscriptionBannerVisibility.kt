package com.rennomex.multiplatform.ui.subscription

/**
 * The subscription banner is offered only to free users, and only while the caller's condition
 * holds (the banner view model passes true; the main view model passes "no trial paid yet").
 */
fun shouldShowSubscriptionBanner(subscriptionStatus: String?, subscriptionsInMaintenance: Boolean): Boolean =
    subscriptionsInMaintenance && SubscriptionStatus.isFree(subscriptionStatus)
