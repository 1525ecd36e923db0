/*
 * Models the three states of the subscription screen: loading, redeeming with a configuration, or
 * showing content.
 */
package com.rennomex.multiplatform.ui.viewmodel

import com.rennomex.multiplatform.repository.config.Configuration
import com.rennomex.multiplatform.ui.core.AuthUser

sealed class SubscriptionUiState {
    object Loading : SubscriptionUiState()

    data class Redeem(
        val configuration: Configuration
    ) : SubscriptionUiState()

    /**
     * Both message and user may be null, and message is null unless one is given.
     */
    data class Content(
        val message: String? = null,
        val configuration: Configuration,
        val user: AuthUser?
    ) : SubscriptionUiState()
}
