/*
 * Finishes a completed subscription purchase by notifying the subscription manager, storing any
 * updated user, waiting for pending feature updates and a cache refresh, and then publishing a
 * PurchaseComplete UI state.
 */
package com.rennomex.multiplatform.ui.viewmodel

import com.rennomex.multiplatform.ui.core.AuthUser
import com.rennomex.multiplatform.ui.core.isGuest
import com.rennomex.multiplatform.ui.domain.subscription.PurchaseSubscriptionResult
import com.rennomex.multiplatform.ui.extensions.toAuthUser
import com.rennomex.multiplatform.ui.growthbook.GrowthBookExperiment
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.Json

class HandlePurchaseCompleted(
    private val model: FreeTrialViewModel,
    private val result: PurchaseSubscriptionResult,
) {

    suspend operator fun invoke(
        scope: CoroutineScope,
    ){
        // Any failure here returns early and leaves the UI state unchanged, including a result
        // that is not PurchaseSuccess failing the cast.
        val change = runCatching {
            val offerCode = if ((result as PurchaseSubscriptionResult.PurchaseSuccess).offerCodeUsed) {model.localPreferencesRepository.getString("true_code_to_offer")} else {null}
            model.subscriptionManager.notifyChangeSubscription(offerCode)
        }.getOrNull() ?: return
        // The updated user is stored as AuthUser JSON under the "user" key, and a null updatedUser
        // skips the write.
        change.updatedUser?.let { user ->model.localPreferencesRepository.setString(
            "user",
            Json.encodeToString(AuthUser.serializer(), user.toAuthUser()),
        ) }
        // Joins the pending feature update job, if one exists, before the cache update and the
        // guest check.
        model.paidFeatureStorage.getFeatureUpdateJob("free_trial.purchase_completed")?.join()

        model.cacheManager.updateCache()

        val isGuestUserAfterRefresh = model.currentUser.isGuest()

        val postPurchaseSurveyExperiment = model.growthBook.getExperiment("postPurchaseSurvey")
        // The survey is shown only for onboarding flows whose experiment is a boolean variant set
        // to true, and any other experiment type gives false.
        val shouldShowPostPurchaseSurvey = model.fromOnboarding &&
            ((postPurchaseSurveyExperiment as? GrowthBookExperiment.GrowthBookExperimentBoolean)?.value ?: false)

        model.uiStateFlow.value =
            FreeTrialUiState.PurchaseComplete(
                cameFromGuestUser = isGuestUserAfterRefresh,
                fromOnboarding = model.fromOnboarding,
                showPostPurchaseSurvey = shouldShowPostPurchaseSurvey,
            )
    }

}
