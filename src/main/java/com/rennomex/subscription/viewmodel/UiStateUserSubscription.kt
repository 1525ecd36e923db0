package com.rennomex.subscription.viewmodel

import androidx.annotation.DrawableRes

/**
 * Screen state of the subscription profile: loading, the option rows, or an error with a
 * placeholder image and two lines of text.
 */
sealed class UiStateUserSubscription {
    data object Loading : UiStateUserSubscription()

    data class Content(val items: List<Any>) : UiStateUserSubscription()

    data class Error(@DrawableRes val placeholder: Int, val text: String, val subtext: String) :
        UiStateUserSubscription()
}
