/*
 * Represents the alerts feed screen as one of four states: content, error, loading or empty.
 */
package com.rennomex.alerts.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

sealed class UiStateAlertsFeed {
    data class Content(
        val stories: List<Any>,
        val hasMore: Boolean
    ) : UiStateAlertsFeed()

    /**
     * Error fields hold Android resource ids, not literal text or images.
     */
    data class Error(
        @DrawableRes val placeholder: Int,
        @StringRes val text: Int,
        @StringRes val subtext: Int
    ) : UiStateAlertsFeed()

    data object Loading : UiStateAlertsFeed()

    data object Empty : UiStateAlertsFeed()
}
