/*
 * Accumulates search results in an in-memory list guarded by one lock. Copies are handed out on
 * both insert and read, so outside code holding a result does not alter the stored one. Only
 * updateInterest changes stored entries in place.
 */
package com.rennomex.multiplatform.repository.dao

import com.rennomex.multiplatform.repository.dao.objects.SearchObject

class SearchObjectDAO {

    private val lock = Any()
    private val searchResults = ArrayList<SearchObject>()

    fun addToSearchResults(results: List<SearchObject>) {
        synchronized(lock) {
            // An item equal to one already stored is skipped, so repeated pages add no duplicates.
            results.forEach { item ->
                if (!searchResults.contains(item)) {
                    searchResults.add(item.copy())
                }
            }
        }
    }

    fun getSearchResults(): List<SearchObject> {
        synchronized(lock) {
            val copy = ArrayList<SearchObject>(searchResults.size)
            searchResults.forEach { item -> copy.add(item.copy()) }
            return copy
        }
    }

    fun updateInterest(interestId: String, follow: Boolean) {
        synchronized(lock) {
            val index = searchResults.indexOfFirst { item -> item.id == interestId }
            if (index != -1) {
                val result = searchResults[index]
                // A missing follower count counts as zero: following turns 4 into 5, or null into
                // 1.
                val followerNumber = result.followers ?: 0
                result.followers = if (follow) {
                    followerNumber + 1
                } else {
                    followerNumber - 1
                }
                result.youFollow = follow
            }
        }
    }

    fun clearSearchResults() {
        synchronized(lock) {
            searchResults.clear()
        }
    }
}
