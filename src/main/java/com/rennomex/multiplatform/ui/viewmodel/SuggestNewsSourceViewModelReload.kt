package com.rennomex.multiplatform.ui.viewmodel

import com.rennomex.multiplatform.repository.result.SearchResult

internal class SuggestNewsSourceViewModelReload(
    private val model: SuggestNewsSourceViewModel,
) {
    private var searchItemCount = 0

    suspend operator fun invoke(): SearchResult {
        // Fetch the updated results first and continue the search from their item count
        searchItemCount = model.searchRepository.getUpdatedSearchResults().searchItems.size
        // Pagination starts after the items already loaded, so an empty updated list restarts the
        // search from index zero.
        return model.searchRepository.getSearchResults(
            text = model.query,
            followed = false,
            type = "source",
            offset = searchItemCount,
        )
    }
}
