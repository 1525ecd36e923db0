/*
 * Models the news feed as exactly one of five states; because the class is sealed, a when over
 * UiStateNewsFeed can cover every case without an else branch.
 */
package com.rennomex.home.viewmodel

sealed class UiStateNewsFeed {
    data class Content(
        val section: String,
        val items: List<Any>,
        val hasMore : Boolean
    ) : UiStateNewsFeed()

    data class Empty(
        val placeholder: Int,
        val text: Int
    ) : UiStateNewsFeed()

    data class Error(
        val placeholder: Int,
        val text: Int,
        val subtext: Int,
    ) : UiStateNewsFeed()

    data class Disabled(
        val placeholder: Int,
        val text: Int,
        val subtext: Int,
        val action: Int,
    ) : UiStateNewsFeed()

    /**
     * Loading carries no data, so one shared object serves every use.
     */
    data object Loading : UiStateNewsFeed()
}
