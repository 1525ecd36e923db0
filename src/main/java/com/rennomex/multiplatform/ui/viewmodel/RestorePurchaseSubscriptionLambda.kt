/*
 * Restores a purchased subscription by asking the subscription manager for the current state. For
 * a paid status it refreshes paid features, saves that status on the user and shows a success
 * snack bar. Any throwable is kept rather than rethrown, so the closing step always runs: it logs
 * the outcome, clears progress and requests a refresh.
 */
package com.rennomex.multiplatform.ui.viewmodel

import com.rennomex.multiplatform.ui.core.AuthUser
import com.rennomex.multiplatform.ui.domain.SnackBarMessage
import com.rennomex.multiplatform.ui.subscription.SubscriptionStatus
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.no_subscription_found
import obdebex.ground_multiplatform.generated.resources.subscription_restored_successfully
import kotlinx.coroutines.CoroutineScope

class RestorePurchaseSubscriptionLambda(
    private val delegate: SettingsAccountDelegate,
    private val user: AuthUser
) {

    suspend operator fun invoke(scope: CoroutineScope) {

        // Holds a failure from the try block so that the shared cleanup below runs once for either
        // outcome.
        var error: Throwable? = null
        try {
            // Called with null; if it throws, every branch below is skipped and the throwable is
            // recorded as the error.
            val dto =  delegate.subscriptionManager.notifyChangeSubscription(null)

            // If updatedUser or its status is null, the safe call passes that null straight to
            // fromString.
            val status = SubscriptionStatus.fromString(dto.updatedUser?.subscriptionStatus)

            // PRO, PREMIUM and VANTAGE run the same three steps and differ only in the stored
            // status; any other result shows no_subscription_found and stores nothing.
            when (status) {
                SubscriptionStatus.PRO -> {
                    delegate.paidFeatureStorage.subscribeForFeaturesUpdate(
                        "settings_account.purchase_restored"
                    )

                    // The constructor's user is copied with only its status replaced, so the other
                    // fields do not come from the returned DTO.
                    delegate.preferences.setUser(
                        user.copy(subscriptionStatus = SubscriptionStatus.PRO.status)
                    )
                    delegate.snackBarCallback.invoke(
                        SnackBarMessage(
                            message = delegate.stringProvider.getString(
                                Res.string.subscription_restored_successfully
                            )
                        )
                    )
                }
                SubscriptionStatus.PREMIUM -> {
                    delegate.paidFeatureStorage.subscribeForFeaturesUpdate(
                        "settings_account.purchase_restored"
                    )

                    delegate.preferences.setUser(
                        user.copy(subscriptionStatus = SubscriptionStatus.PREMIUM.status)
                    )
                    delegate.snackBarCallback.invoke(
                        SnackBarMessage(
                            message = delegate.stringProvider.getString(
                                Res.string.subscription_restored_successfully
                            )
                        )
                    )
                }
                SubscriptionStatus.VANTAGE -> {
                    delegate.paidFeatureStorage.subscribeForFeaturesUpdate(
                        "settings_account.purchase_restored"
                    )

                    delegate.preferences.setUser(
                        user.copy(subscriptionStatus = SubscriptionStatus.VANTAGE.status)
                    )
                    delegate.snackBarCallback.invoke(
                        SnackBarMessage(
                            message = delegate.stringProvider.getString(
                                Res.string.subscription_restored_successfully
                            )
                        )
                    )
                }
                else ->
                    delegate.snackBarCallback.invoke(
                        SnackBarMessage(
                            message = delegate.stringProvider.getString(
                                Res.string.no_subscription_found
                            )
                        )
                    )
            }
        } catch (throwable: Throwable) {
            // Because Throwable is caught, a failure in feature storage, preferences or the snack
            // bar callback is recorded here too.
            error = throwable
        }

        // Both paths clear progress and refresh; they differ only in logging a completion event or
        // the error.
        if (error == null) {
            delegate.logger.logEvent("Restore purchase was completed")

            delegate.progressCallback(false)
            delegate.refreshCallback()
        } else {
            delegate.progressCallback(false)
            delegate.logger.logError(error, "purchase() Purchase failed with exception")
            delegate.refreshCallback()

        }
    }
}
