/*
 * Sealed UI states, so a when over them must handle loading, content with type and price, error
 * text, and purchase complete.
 */
package com.rennomex.subscription.domain

import com.rennomex.multiplatform.ui.domain.subscription.SubscriptionType

sealed class FreeTrialUiState {
    object Loading : FreeTrialUiState()
    data class Content(val subscriptionType: SubscriptionType, val price: String) : FreeTrialUiState()
    data class Error(val errorMessage: String) : FreeTrialUiState()
    object PurchaseComplete : FreeTrialUiState()
}
