/*
 * Models the story paywall screen's states: loading, a configured campaign paywall with its user,
 * the stepped native trial with its offer details, an error, and a finished state shown while an
 * event is delivered.
 */
package com.rennomex.multiplatform.ui.viewmodel

import com.rennomex.multiplatform.repository.config.Configuration
import com.rennomex.multiplatform.ui.core.AuthUser
import com.rennomex.multiplatform.ui.domain.subscription.SubscriptionOffer
import com.rennomex.multiplatform.ui.domain.subscription.SubscriptionType

sealed interface StoryPaywallUiState {
    data object Loading : StoryPaywallUiState

    data class Content(
        val campaign: String,
        val configuration: Configuration,
        val user: AuthUser?,
    ) : StoryPaywallUiState

    data object Error : StoryPaywallUiState

    data object Finished : StoryPaywallUiState

    /**
     * The step starts at Step1, and the view model advances it one step at a time up to Offer.
     */
    data class NativeTrial(
        val subscriptionType: SubscriptionType,
        val endDate: String,
        val price: String,
        val subscriptionOffer: SubscriptionOffer,
        val offerType: String,
        val productId: String,
        val step: StoryPaywallTrialStep = StoryPaywallTrialStep.Step1,
    ) : StoryPaywallUiState
}
