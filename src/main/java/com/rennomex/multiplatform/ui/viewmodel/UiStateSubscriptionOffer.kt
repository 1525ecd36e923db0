/*
 * Models the subscription offer screen's states as one sealed class, so a when expression over it
 * can cover every case without an else branch.
 */
package com.rennomex.multiplatform.ui.viewmodel

import com.rennomex.multiplatform.ui.domain.subscription.SubscriptionOffer
import kotlinx.collections.immutable.ImmutableList
import org.jetbrains.compose.resources.DrawableResource

sealed class UiStateSubscriptionOffer {
    data object Loading : UiStateSubscriptionOffer()

    data class Empty(val placeholder: DrawableResource, val text: String) :
        UiStateSubscriptionOffer()

    data class Error(val placeholder: DrawableResource, val text: String, val subtext: String) :
        UiStateSubscriptionOffer()

    /**
     * code is optional and defaults to null when only the offers are passed.
     */
    data class Content(val offers: ImmutableList<SubscriptionOffer>, val code: String? = null) :
        UiStateSubscriptionOffer()

    data class Finish(
        val message: String? = null,
        val isGuest: Boolean
    ) : UiStateSubscriptionOffer()
}
