/*
 * Models search-screen states as a sealed interface, so a when over them can be exhaustive. The
 * states are trending interests, loading, grouped results with paging, and an empty or error
 * placeholder.
 */
package com.rennomex.multiplatform.ui.viewmodel

import com.rennomex.multiplatform.repository.config.Configuration
import com.rennomex.multiplatform.ui.domain.Interest
import com.rennomex.multiplatform.ui.domain.search.SearchV1Interest
import com.rennomex.multiplatform.ui.domain.search.SearchV1Story
import org.jetbrains.compose.resources.DrawableResource

/**
 * The possible states of the search screen.
 */
sealed interface UiStateSearchV1 {

    data class Trending(
        val interests: List<Interest>,
    ) : UiStateSearchV1

    data object Loading : UiStateSearchV1

    /**
     * The hits are split into topics, sources and stories. isLoadingMore defaults to false, so a
     * first page can be built without passing it.
     */
    data class Results(
        val topics: List<SearchV1Interest>,
        val sources: List<SearchV1Interest>,
        val stories: List<SearchV1Story>,
        val nextOffset: Int?,
        val isLoadingMore: Boolean = false,
    ) : UiStateSearchV1 {
        /**
         * Derived rather than stored: a null nextOffset ends paging, and any offset, even 0, means
         * more.
         */
        val hasMore: Boolean get() = nextOffset != null
    }

    data class Empty(
        val placeholder: DrawableResource,
        val text: String,
        val subtext: String,
    ) : UiStateSearchV1

    data class Error(
        val placeholder: DrawableResource,
        val text: String,
        val subtext: String,
        val configuration: Configuration,
    ) : UiStateSearchV1
}
