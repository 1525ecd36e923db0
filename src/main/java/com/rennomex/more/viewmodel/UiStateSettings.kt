/*
 * Only three states, with no Empty case, so an empty result can only be shown as Content holding
 * an empty list.
 */
package com.rennomex.more.viewmodel

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

sealed class UiStateSettings {
    data object Loading : UiStateSettings()
    data class Content(val items: List<Any>) : UiStateSettings()
    data class Error(
            @DrawableRes val placeholder: Int,
            @StringRes val text: Int,
            @StringRes val subtext: Int,
    ) : UiStateSettings()
}
