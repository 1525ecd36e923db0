/*
 * Refreshes subscription state in a fixed order: report the change, store any returned user in
 * AppPreferences, wait for the feature update job for refreshReason, then update the cache.
 */
package com.rennomex.multiplatform.ui.domain.subscription

import com.rennomex.multiplatform.repository.manager.CacheManager
import com.rennomex.multiplatform.repository.manager.PaidFeatureStorage
import com.rennomex.multiplatform.repository.manager.SubscriptionManager
import com.rennomex.multiplatform.ui.core.AppPreferences
import com.rennomex.multiplatform.ui.extensions.toAuthUser

suspend fun SubscriptionManager.refreshPaywallSubscription(
    appPreferences: AppPreferences,
    paidFeatureStorage: PaidFeatureStorage,
    cacheManager: CacheManager,
    refreshReason: String,
    offerCode: String? = null,
) {
    // offerCode is passed through as given and may be null.
    val subscriptionChange = notifyChangeSubscription(offerCode)
    val updatedUser = subscriptionChange.updatedUser
    // When no user comes back, the stored preferences user stays unchanged.
    if (updatedUser != null) {
        appPreferences.user = updatedUser.toAuthUser()
    }

    // Wait for feature update
    paidFeatureStorage.getFeatureUpdateJob(refreshReason)?.join()
    // refresh cache
    cacheManager.updateCache()
}
