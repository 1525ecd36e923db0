/*
 * After a purchase, this shows the result message and notifies the subscription manager. It then
 * caches any updated user as JSON under "user", waits for the feature update job and refreshes the
 * cache, all on the IO context.
 */
package com.rennomex.multiplatform.ui.viewmodel

import com.rennomex.multiplatform.ui.core.AuthUser
import com.rennomex.multiplatform.ui.domain.subscription.PurchaseSubscriptionResult
import com.rennomex.multiplatform.ui.extensions.toAuthUser
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

internal class PurchaseSubscriptionLambda(
  private val model: SubscriptionProfileViewModel,
  private val result: PurchaseSubscriptionResult,
):
  suspend () -> Unit {
  override suspend operator fun invoke(): Unit =
    withContext(model.coroutineScopeProvider.ioContext) {
      model.snackBarMessages.update { value ->
        model.purchaseResultMessage(result)
      }
      // If the result is not a PurchaseSuccess, the cast throws inside runCatching, so the block
      // returns before the user, feature and cache steps.
      runCatching {
        model.subscriptionManager
          .notifyChangeSubscription(
            offerCode = if ((result as PurchaseSubscriptionResult.PurchaseSuccess).offerCodeUsed)
              model.localPreferencesRepository.getString("true_code_to_offer")
            else
              null,
          )
      }
        // A failed subscription change skips the feature and cache updates
        .getOrElse { return@withContext }
        .updatedUser?.let { user ->
          model.localPreferencesRepository.setString(
            "user",
            model.json.encodeToString(AuthUser.serializer(), user.toAuthUser()),
          )
        }
      // The join, done only when a job exists for this key, makes the cache refresh wait until
      // that job finishes.
      model.paidFeatureStorage
        .getFeatureUpdateJob("subscription_profile.purchase_completed")
        ?.join()
      model.cacheManager.updateCache()
    }
}
