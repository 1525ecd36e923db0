/*
 * Models the feed screen as one of four states; only Content carries stories and a more-pages
 * flag.
 */
package com.rennomex.home.viewmodel

internal sealed class UiStateBlindspotFeed {

    data object Loading : UiStateBlindspotFeed()

    data object Error : UiStateBlindspotFeed()

    data class Content(val stories: List<Any>, val hasMore: Boolean) : UiStateBlindspotFeed()

    data object Empty : UiStateBlindspotFeed()
}
