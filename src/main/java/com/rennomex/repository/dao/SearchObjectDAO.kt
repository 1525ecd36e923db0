/*
 * Holds one flat list of search results that grows with each add until it is cleared, and edits
 * the follow state of an entry in place.
 */
package com.rennomex.repository.dao

import com.rennomex.repository.objects.SearchObject

class SearchObjectDAO {
    private val searchResults = mutableListOf<SearchObject>()

    fun addToSearchResults(results: List<SearchObject>) {
        searchResults.addAll(results)
    }


    /**
     * Returns the backing list itself, so the caller sees later adds and clears.
     */
    fun getSearchResults(): List<SearchObject> {
        return searchResults
    }


    fun clearSearchResults() {
        searchResults.clear()
    }


    /**
     * Only the first matching id changes. On follow, followers goes from 5 to 6, on unfollow to 4,
     * and a null count is treated as 0.
     */
    fun updateInterest(
        interestId: String,
        follow: Boolean,
    ) {
        searchResults.apply {
            searchResults.indexOfFirst { it.id == interestId }
                .takeIf { it != -1 }
                ?.let { index ->
                    var followers = searchResults[index].followers ?: 0

                    followers = if (follow) followers + 1 else followers - 1
                    searchResults[index].followers = followers
                    searchResults[index].youFollow = follow
                }
        }
    }
}
