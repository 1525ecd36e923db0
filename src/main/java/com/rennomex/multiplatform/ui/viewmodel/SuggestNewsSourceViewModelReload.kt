package com.rennomex.multiplatform.ui.viewmodel

import com.rennomex.multiplatform.repository.result.SearchResult

internal class SuggestNewsSourceViewModelReload(
    private val model: SuggestNewsSourceViewModel,
) {
    private var searchItemCount = 0

    suspend operator fun invoke(): SearchResult {
        // Fetch the updated results first and continue the search from their item count
        searchItemCount = model.repository.getUpdatedSearchResults().searchItems.size
        // Pagination starts after the items already loaded, so an empty updated list restarts the
        // search from index zero.
        return model.repository.getSearchResults(
            query = model.query,
            forced = false,
            filter = "source",
            startIndex = searchItemCount,
        )
    }
}
