/*
 * The main subscription banner is in exactly one of three states: hidden, a free-trial banner for
 * a trial product, or a promotional banner carrying an offer.
 */
package com.rennomex.multiplatform.ui.viewmodel

import com.rennomex.multiplatform.ui.subscription.TrialBannerOffer

sealed interface MainSubscriptionBannerUiState {
    data object Hidden : MainSubscriptionBannerUiState

    data class FreeTrial(
        val trialProduct: String,
        val showV1: Boolean
    ) : MainSubscriptionBannerUiState

    data class Promotional(
        val offer: TrialBannerOffer
    ) : MainSubscriptionBannerUiState
}
