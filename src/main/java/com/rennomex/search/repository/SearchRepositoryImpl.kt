package com.rennomex.search.repository

import com.rennomex.core.preferences.api.SearchApi
import com.rennomex.core.preferences.body.SearchBody
import com.rennomex.repository.dao.SearchObjectDAO
import com.rennomex.repository.extensions.toSearchResult
import com.rennomex.search.domain.SearchResult
import timber.log.Timber

class SearchRepositoryImpl (

    private val apiEndPoint: SearchApi,
    private val searchObjectDAO: SearchObjectDAO

) : SearchRepository {

    companion object {
        const val PAGE_SIZE = 15
    }

    override fun clear() {

        // Clears the discover pager local cached values

        searchObjectDAO.clearSearchResults()

    }

    override suspend fun followInterest(

        id: String,
        follow: Boolean

    ): SearchResult {

        // If a user follows/unfollows an interest, then update the follow status in the DB

        searchObjectDAO.updateInterest(
            id,
            follow
        )


        // Returns the stored list after the follow change, so the caller sees updated follow
        // states without a network call.
        return SearchResult(
            searchItems = searchObjectDAO.getSearchResults(),
            hasMore = true
        )

    }

    override suspend fun getSearchResults(

        text: String,
        followed: Boolean,
        type: String?,
        offset: Int

    ): SearchResult {

        // Get the search results for the given query

        val response = apiEndPoint.getSearchFromApi(
            SearchBody(
                text,
                type,
                followed
            ),
            PAGE_SIZE,
            offset
        )

        // If the request was successful,
        // add the response to the local storage

        if (response.isSuccessful) {

            // A missing body leaves hasMore false and the stored results unchanged.
            val searchResults = response.body()?.toSearchResult()
            var hasMore = false

            searchResults?.let { results ->

                hasMore = results.size == PAGE_SIZE
                // Results are appended, so the returned list holds every page fetched since the
                // last clear.
                searchObjectDAO.addToSearchResults(results)

            }

            return SearchResult(
                searchItems = searchObjectDAO.getSearchResults(),
                hasMore = hasMore
            )

        } else {

            // If the request was not successful,
            // then throw an exception

            throw Exception("Failed to get search results")

        }

    }

    override suspend fun getTrendingSearchResults(useCache: Boolean): SearchResult {

        // If the search pager requests to use the cached value,
        // then return the cached value

        if (useCache) {

            // Cached results always claim more pages, whatever the last fetch returned.
            return SearchResult(
                searchItems = searchObjectDAO.getSearchResults(),
                hasMore = true
            )

        }

        // If the search pager requests an updated value,
        // then get the search results from the API

        var hasMoreResults = false

        // Any failure is only logged, so the caller still gets whatever is stored with hasMore
        // false.
        try {

            // Get the trending search results from the API

            val response = apiEndPoint.getSearchTrending()

            // If the search has been successful, replace the results in the local storage

            if (response.isSuccessful) {

                // Stored results are cleared only after a successful response, so a failed call
                // keeps the old list.
                searchObjectDAO.clearSearchResults()

                val searchResults = response.body()?.toSearchResult()

                searchResults?.let { response ->

                    hasMoreResults = response.size == PAGE_SIZE
                    searchObjectDAO.addToSearchResults(response)

                }

            }

        } catch (e: Throwable) {

            Timber.e(e, "getTrendingSearchResults() failed")

        }

        return SearchResult(
            searchItems = searchObjectDAO.getSearchResults(),
            hasMore = hasMoreResults
        )


    }

    override suspend fun getUpdatedSearchResults(): SearchResult {

        // Get the latest cached value for the discover feed

        return SearchResult(
            searchItems = searchObjectDAO.getSearchResults(),
            hasMore = true
        )

    }

}
