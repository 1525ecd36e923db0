/*
 * Sealed set of four states with the same shape as the feed settings states, so a when over it can
 * be exhaustive.
 */
package com.rennomex.more.viewmodel

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

sealed class UiStateProfile {
    data object Loading : UiStateProfile()
    /**
     * List<Any> leaves each item's type for the consumer to check.
     */
    data class Content(val items: List<Any>) : UiStateProfile()
    data class Empty(@DrawableRes val placeholder: Int, @StringRes val text: Int) : UiStateProfile()
    data class Error(
            @DrawableRes val placeholder: Int,
            @StringRes val text: Int,
            @StringRes val subtext: Int,
    ) : UiStateProfile()
}
