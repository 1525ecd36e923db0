/*
 * Sealed set of four states, so a when over it can be exhaustive; Empty and Error carry resource
 * ids rather than strings.
 */
package com.rennomex.more.viewmodel

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

sealed class UiStateFeedSettings {
    data object Loading : UiStateFeedSettings()
    /**
     * Items are typed Any, so each element's type is left for the consumer to check.
     */
    data class Content(val items: List<Any>) : UiStateFeedSettings()
    data class Empty(@DrawableRes val placeholder: Int, @StringRes val text: Int) :
            UiStateFeedSettings()
    data class Error(
            @DrawableRes val placeholder: Int,
            @StringRes val text: Int,
            @StringRes val subtext: Int,
    ) : UiStateFeedSettings()
}
