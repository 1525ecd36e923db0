/*
 * Restores a purchase by asking subscriptionManager to re-check the subscription and mapping the
 * returned user's status to one of three paid tiers or to none. For a paid tier it subscribes to
 * feature updates, stores the caller's user with that tier and posts a success snackbar. For any
 * other status it posts a not-found snackbar.
 */
package com.rennomex.multiplatform.ui.viewmodel

import com.rennomex.multiplatform.ui.core.AuthUser
import com.rennomex.multiplatform.ui.domain.SnackBarMessage
import com.rennomex.multiplatform.ui.subscription.SubscriptionStatus
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.no_subscription_found
import obdebex.ground_multiplatform.generated.resources.subscription_restored_successfully
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

internal suspend fun SubscriptionProfileViewModel.stateRestoringPurchase(user: AuthUser) {
    // If any step throws, its branch stops there, and onFailure posts no snackbar of its own.
    runCatching {
        val result = subscriptionManager.notifyChangeSubscription(null)
        // Only the status of result.updatedUser is read. The stored user is rebuilt from the user
        // argument with just subscriptionStatus replaced.
        when(SubscriptionStatus.fromString(result.updatedUser?.subscriptionStatus)) {
            SubscriptionStatus.VANTAGE -> {
                paidFeatureStorage.subscribeForFeaturesUpdate("subscription_profile.purchase_restored")
                // The upgraded user is stored before the restore is reported.
                preferences.user = user.copy(subscriptionStatus = SubscriptionStatus.VANTAGE.status)
                withContext(coroutineScopeProvider.mainContext) {
                    // Each paid tier reports the restore on the main context.
                    snackBarMessages.value = SnackBarMessage(message = stringProvider.getString(Res.string.subscription_restored_successfully))
                }
            }

            SubscriptionStatus.PREMIUM -> {
                paidFeatureStorage.subscribeForFeaturesUpdate("subscription_profile.purchase_restored")
                preferences.user = user.copy(subscriptionStatus = SubscriptionStatus.PREMIUM.status)
                withContext(coroutineScopeProvider.mainContext) {
                    snackBarMessages.value = SnackBarMessage(message = stringProvider.getString(Res.string.subscription_restored_successfully))
                }
            }

            SubscriptionStatus.PRO -> {
                paidFeatureStorage.subscribeForFeaturesUpdate("subscription_profile.purchase_restored")
                preferences.user = user.copy(subscriptionStatus = SubscriptionStatus.PRO.status)
                withContext(coroutineScopeProvider.mainContext) {
                    snackBarMessages.value = SnackBarMessage(message = stringProvider.getString(Res.string.subscription_restored_successfully))
                }
            }

            else -> {
                // This branch runs for any status other than VANTAGE, PREMIUM or PRO, including
                // whatever fromString returns when updatedUser is null. In this branch nothing is
                // stored and no feature subscription is made.
                withContext(coroutineScopeProvider.mainContext) {
                    snackBarMessages.value = SnackBarMessage(message = stringProvider.getString(Res.string.no_subscription_found))
                }
            }
        }
    }.onSuccess {
        // onSuccess also fires after the not-found branch, so the completion event is logged even
        // when no paid tier was found.
        multiplatformLogger.logEvent("Restore purchase was completed")
        progressFlow.update { false }
        updateProfileUI("subscription_profile.purchase_restored")
    }.onFailure {
        // Both paths clear the progress flag and refresh with the same tag, so a thrown error does
        // not leave progress set.
        progressFlow.update { false }
        multiplatformLogger.logError(it, "purchase() Purchase failed with exception")
        updateProfileUI("subscription_profile.purchase_restored")
    }
}
