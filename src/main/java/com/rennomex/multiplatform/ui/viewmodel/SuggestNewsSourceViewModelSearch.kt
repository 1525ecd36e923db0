/*
 * Runs a fresh source search for the stored query, always from offset zero and excluding followed
 * sources, through the view model's repository.
 */
package com.rennomex.multiplatform.ui.viewmodel

import com.rennomex.multiplatform.repository.result.SearchResult

internal class SuggestNewsSourceViewModelSearch(
    private val model: SuggestNewsSourceViewModel,
    private val query: String,
) {
    suspend operator fun invoke(): SearchResult {
        return model.searchRepository.getSearchResults(
            text = query,
            followed = false,
            type = "source",
            offset = 0,
        )
    }
}
