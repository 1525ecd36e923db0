/*
 * Declares the suspending search operations that return SearchResult, plus one synchronous clear
 * and a separate query that returns SearchV1Result; implementations decide where results come
 * from.
 */
package com.rennomex.multiplatform.repository

import com.rennomex.multiplatform.repository.result.SearchResult
import com.rennomex.multiplatform.repository.result.SearchV1Result

interface SearchRepository {

    suspend fun getSearchResults(text: String,
                                 followed: Boolean,
                                 type: String,
                                 offset: Int): SearchResult
    suspend fun getTrendingSearchResults(useCache: Boolean): SearchResult
    suspend fun suggestSource(text: String): Boolean
    suspend fun followInterest(id: String, follow: Boolean): SearchResult
    suspend fun getUpdatedSearchResults(): SearchResult
    suspend fun getPlaceSearchResults(query: String, offset: Int) : SearchResult
    fun clear()

    /**
     * Callers may omit type, which then passes null; this is the only search call that returns
     * SearchV1Result.
     */
    suspend fun getSearchResultsV1(query: String, offset: Int, type: String? = null): SearchV1Result
}
