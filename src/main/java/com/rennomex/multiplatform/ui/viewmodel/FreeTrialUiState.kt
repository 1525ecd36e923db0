/*
 * Lists the states the free-trial UI can be in: loading, four fieldless steps, an error, offer
 * content or a completed purchase; being sealed, an exhaustive when covers all eight cases.
 */
package com.rennomex.multiplatform.ui.viewmodel

import com.rennomex.multiplatform.repository.config.Configuration
import com.rennomex.multiplatform.ui.core.AuthUser
import com.rennomex.multiplatform.ui.domain.subscription.SubscriptionOffer
import com.rennomex.multiplatform.ui.domain.subscription.SubscriptionType

sealed class FreeTrialUiState {
    object Loading : FreeTrialUiState()

    object Step1 : FreeTrialUiState()

    object Step2 : FreeTrialUiState()

    object Step3 : FreeTrialUiState()

    object Step4 : FreeTrialUiState()

    /**
     * The user is nullable, so an error can be built without a signed-in user, and the survey flag
     * defaults to false.
     */
    data class Error(
        val message: String,
        val subMessage: String,
        val configuration: Configuration,
        val user: AuthUser?,
        val fromOnboarding: Boolean,
        val showPostPurchaseSurveyAfterRegistration: Boolean = false,
    ) : FreeTrialUiState()

    data class Content(
        val subscriptionType: SubscriptionType,
        val endDate: String,
        val price: String,
        val subscriptionOffer: SubscriptionOffer,
        val offerType: String,
        val productId: String,
        val fromOnboarding: Boolean,
        val showPostPurchaseSurveyAfterRegistration: Boolean = false,
    ) : FreeTrialUiState()

    /**
     * Has the same fields as FreeTrialDornetiaPurchaseState.Complete, but here the survey flag
     * defaults to false.
     */
    data class PurchaseComplete(
        val isGuest: Boolean,
        val fromOnboarding: Boolean,
        val showPostPurchaseSurveyAfterRegistration: Boolean = false,
    ) : FreeTrialUiState()
}
