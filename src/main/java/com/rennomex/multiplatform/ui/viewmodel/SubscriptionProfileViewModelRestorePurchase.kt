package com.rennomex.multiplatform.ui.viewmodel

import com.rennomex.multiplatform.ui.core.AuthUser
import com.rennomex.multiplatform.ui.subscription.SubscriptionStatus
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

/**
 * Restores the user's subscription and updates the profile screen. The restoring flag is cleared
 * and the profile refreshed whether restore succeeds or throws.
 */
internal suspend fun SubscriptionProfileViewModel.stateRestoringPurchase(user: AuthUser) {
    runCatching {
        // Passing null asks the manager for the current subscription state without naming a new
        // purchase.
        val result = subscriptionManager.notifyChangeSubscription(null)
        // A missing updated user or an unknown status string falls to the else branch and reports
        // that no subscription was found.
        when(SubscriptionStatus.fromString(result.updatedUser?.subscriptionStatus)) {
            SubscriptionStatus.VANTAGE -> {
                featuresUpdater.subscribeForFeaturesUpdate("subscription_profile.purchase_restored")
                // Store the upgraded user before building the update, so getUser() on the main
                // context returns the restored status.
                userStore.setUser(user.copy(status = SubscriptionStatus.VANTAGE.status))
                withContext(dispatchers.mainContext) {
                    // Each paid tier gets its own success update; the result of withContext is
                    // discarded here.
                    RestoreSuccessUpdate(configuration = configuration, user = userStore.getUser())
                }
            }

            SubscriptionStatus.PREMIUM -> {
                featuresUpdater.subscribeForFeaturesUpdate("subscription_profile.purchase_restored")
                userStore.setUser(user.copy(status = SubscriptionStatus.PREMIUM.status))
                withContext(dispatchers.mainContext) {
                    RestoreSuccessRetryUpdate(configuration = configuration, user = userStore.getUser())
                }
            }

            SubscriptionStatus.PRO -> {
                featuresUpdater.subscribeForFeaturesUpdate("subscription_profile.purchase_restored")
                userStore.setUser(user.copy(status = SubscriptionStatus.PRO.status))
                withContext(dispatchers.mainContext) {
                    RestoreSuccessResumeUpdate(configuration = configuration, user = userStore.getUser())
                }
            }

            else -> {
                withContext(dispatchers.mainContext) {
                    NoSubscriptionFoundUpdate(configuration = configuration, user = userStore.getUser())
                }
            }
        }
    }.onSuccess {
        // Also runs when no subscription was found, since that path does not throw.
        logger.logEvent("Restore purchase was completed")
        restoring.update { false }
        updateProfileUI("subscription_profile.purchase_restored")
    }.onFailure {
        restoring.update { false }
        logger.logError(it, "purchase() Purchase failed with exception")
        updateProfileUI("subscription_profile.purchase_restored")
    }
}
