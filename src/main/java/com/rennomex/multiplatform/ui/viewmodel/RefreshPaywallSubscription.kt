/*
 * Runs the shared paywall subscription refresh with the view model's dependencies and returns
 * whether the current user is a guest.
 */
package com.rennomex.multiplatform.ui.viewmodel

import com.rennomex.multiplatform.ui.core.isGuest
import com.rennomex.multiplatform.ui.domain.subscription.refreshPaywallSubscription
import kotlinx.coroutines.CoroutineScope

class RefreshPaywallSubscription(
    private val model: FreeTrialViewModel,
    private val source: String?,
) {

    suspend operator fun invoke(
        scope: CoroutineScope,
    ) = model.currentUser.isGuest().also {
        refreshPaywallSubscription(
            subscriptionManager = model.subscriptionManager,
            appPreferences = model.environment.appPreferences,
            paidFeatureStorage = model.paidFeatureStorage,
            cacheUpdater = model.cacheManager,
            source = source,
        )
    }

}
