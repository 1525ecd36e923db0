/*
 * Declares the search data operations: following an interest, paged text search by offset,
 * trending results that may come from cache, and cache reads. Each fetch returns items plus a
 * has-more flag.
 */
package com.rennomex.search.repository

import com.rennomex.search.domain.SearchResult

interface SearchRepository {

    suspend fun followInterest(

        id: String,
        follow: Boolean

    ): SearchResult

    suspend fun getSearchResults(

        text: String,
        followed: Boolean,
        type: String?,
        offset: Int

    ): SearchResult

    suspend fun getTrendingSearchResults(

        useCache: Boolean

    ): SearchResult

    suspend fun getUpdatedSearchResults(): SearchResult

    fun clear()

}
