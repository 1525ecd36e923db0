/*
 * Handles the follow-up for one purchase result on the view model's IO context. It sets the
 * snackbar message first. It then notifies the subscription manager, stores any returned user as
 * JSON under the "user" preference, waits for the purchase-completed feature job and refreshes the
 * cache. All reads and writes go through the view model's members, so the launcher keeps no state
 * beyond the result it was given.
 */
package com.rennomex.multiplatform.ui.viewmodel

import com.rennomex.multiplatform.ui.domain.subscription.PurchaseSubscriptionResult
import com.rennomex.multiplatform.ui.extensions.toAuthUser

import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import kotlinx.serialization.encodeToString

/**
 * Updates the snackbar message for a purchase result, then refreshes the
 * subscription, the stored user and the cache on the IO context.
 */
internal class PurchaseSubscriptionLauncher(
    private val viewModel: SettingsViewModel,
    private val result: PurchaseSubscriptionResult,
) {
    suspend operator fun invoke() {
        withContext(viewModel.coroutines.ioContext) {
            viewModel.snackBarMessage.update {
                viewModel.purchaseResultMessage(result)
            }

            // Any failure returns early, as does a null change. This includes the cast throwing
            // when the result is not a PurchaseSuccess. After an early return the stored user and
            // the cache are left unchanged, but the snackbar message has already been set.
            val change = runCatching {
                with(viewModel) {
                    subscriptionManager.notifyChangeSubscription(
                        if ((result as PurchaseSubscriptionResult.PurchaseSuccess).offerCodeUsed) {
                            localPreferences.getString("true_code_to_offer")
                        } else {
                            null
                        }
                    )
                }
            }.getOrNull() ?: return@withContext

            // A null updatedUser keeps the previously stored user.
            change.updatedUser?.let { updatedUser ->
                with(viewModel) {
                    localPreferences.setString(
                        "user",
                        json.encodeToString(updatedUser.toAuthUser()),
                    )
                }
            }
            // Wait for the feature update job before refreshing the cache.
            val paidFeatureStorage = viewModel.paidFeatureStorage
            // With no job registered under this key, there is nothing to wait for.
            paidFeatureStorage.getFeatureUpdateJob("settings.purchase_completed")?.join()
            val cacheManager = viewModel.cacheManager
            cacheManager.updateCache()
        }
    }
}
