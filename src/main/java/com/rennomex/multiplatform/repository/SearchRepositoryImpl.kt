/*
 * Fetches search results over HTTP through SearchApi and SourceApi and keeps a running result list
 * in SearchObjectDAO, which acts as the cache shared by all calls. Paginated searches write each
 * page into that cache, and followInterest and getUpdatedSearchResults read it back without a
 * network request. The private hasMore flag carries pagination state between calls:
 * getPlaceSearchResults sets it, while clear, getSearchResults and getTrendingSearchResults reset
 * it to null, and readers treat null as true. getSearchResultsV1 and suggestSource leave the cache
 * alone and throw on a non-success status.
 */
package com.rennomex.multiplatform.repository

import com.rennomex.multiplatform.repository.api.SearchApi
import com.rennomex.multiplatform.repository.api.SourceApi
import com.rennomex.multiplatform.repository.body.SearchBody
import com.rennomex.multiplatform.repository.body.SearchV7Body
import com.rennomex.multiplatform.repository.body.SuggestSourceBody
import com.rennomex.multiplatform.repository.client.HttpClientConfigurator
import com.rennomex.multiplatform.repository.dao.SearchObjectDAO
import com.rennomex.multiplatform.repository.dto.SearchPlaceV7ResponseDTO
import com.rennomex.multiplatform.repository.dto.SearchResponseDTO
import com.rennomex.multiplatform.repository.dto.SearchTrendingResponseDTO
import com.rennomex.multiplatform.repository.dto.SearchV7ResponseDTO
import com.rennomex.multiplatform.repository.extensions.toSearchResult
import com.rennomex.multiplatform.repository.extensions.toSearchV1Result
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.repository.result.SearchResult
import com.rennomex.multiplatform.repository.result.SearchV1Result
import com.rennomex.multiplatform.repository.result.withPagination

import io.ktor.client.call.body
import io.ktor.http.isSuccess

class SearchRepositoryImpl(
    private val httpClientConfigurator: HttpClientConfigurator,
    private val searchObjectDao: SearchObjectDAO,
    private val logger: MultiplatformLogger,
) : SearchRepository {

  /**
   * Null means unknown; readers substitute true, so right after clear a cached read still reports
   * that more results may exist.
   */
  private var hasMore: Boolean? = null

  companion object {
    /**
     * Serves both as the request limit and as the threshold for deciding whether another page
     * exists.
     */
    const val PAGE_SIZE = 15
  }

  override fun clear() {
    hasMore = null
    searchObjectDao.clearSearchResults()
  }

  override suspend fun followInterest(id: String, follow: Boolean): SearchResult {
    searchObjectDao.updateInterest(id, follow)
    val results = searchObjectDao.getSearchResults()
    // The flag comes from the last place search, or is true if none has set it since the last
    // reset.
    return SearchResult(results, hasMore ?: true)
  }

  override suspend fun getPlaceSearchResults(query: String, offset: Int): SearchResult {
    val result = SearchApi.getPlaceSearchV7FromApi(
      httpClient = httpClientConfigurator.httpClient,
      query = query,
      limit = PAGE_SIZE,
      offset = offset
    )
    if (!result.status.isSuccess()) {
      throw Exception("Failed to get v7 place search results: HTTP ${result.status.value}")
    }
    val dto = result.body<SearchPlaceV7ResponseDTO>()
    val searchObjects = dto.toSearchResult()
    // Offset 0 starts a fresh list; any other offset appends the new page to the cache. Example:
    // cache A,B plus page B,C gives A,B,B,C, and distinctBy keeps the first B, so the cached entry
    // wins.
    val existingResults = if (offset == 0) searchObjects else searchObjectDao.getSearchResults() + searchObjects
    // The cache is cleared before the merged list is written back, so it holds only the
    // deduplicated list.
    searchObjectDao.clearSearchResults()
    val uniqueResults = existingResults
      .distinctBy { it.id }
    searchObjectDao.addToSearchResults(uniqueResults)
    // A full page of 15 suggests more; 14 means this was the last page.
    val hasMoreResults = searchObjects.size >= PAGE_SIZE
    hasMore = hasMoreResults
    return SearchResult(
      searchItems = searchObjectDao.getSearchResults().toList(),
      hasMore = hasMoreResults
    )
  }

  override suspend fun getSearchResults(
    text: String,
    followed: Boolean,
    type: String,
    offset: Int
  ): SearchResult {
    // This path never sets the shared flag, so a later getUpdatedSearchResults reports true.
    hasMore = null
    var localHasMore = false
    // Any exception here is logged and not rethrown; the call then returns whatever is cached,
    // with hasMore false.
    runCatching {
      val result = SearchApi.getSearchFromApi(
        httpClient = httpClientConfigurator.httpClient,
        body = SearchBody(searchText = text, type = type, followedFirst = followed),
        limit = PAGE_SIZE,
        offset = offset
      )
      if (!result.status.isSuccess()) {
        throw Exception("Failed to get search results")
      }
      val searchObjects = result.body<SearchResponseDTO>().toSearchResult()
      // Only a page of exactly 15 items counts as having more.
      localHasMore = searchObjects.size == PAGE_SIZE
      // Appends without clearing or deduplicating, whatever the offset.
      searchObjectDao.addToSearchResults(searchObjects)
    }.onFailure { logger.logError(it, "Search failed") }
    // Returns the whole cache, not just the page fetched, and does so even after a failure.
    return SearchResult(
      searchItems = searchObjectDao.getSearchResults(),
      hasMore = localHasMore
    )
  }

  override suspend fun getSearchResultsV1(
    query: String,
    offset: Int,
    type: String?
  ): SearchV1Result {
    val result = SearchApi.getSearchV7FromApi(
      httpClient = httpClientConfigurator.httpClient,
      body = SearchV7Body(
        searchText = query,
        type = type,
        limit = PAGE_SIZE,
        offset = offset,
        includeInternalPages = true
      )
    )
    if (!result.status.isSuccess()) {
      throw Exception("Failed to get v7 search results: HTTP ${result.status.value}")
    }
    val dto = result.body<SearchV7ResponseDTO>()
    // The v7 results are returned directly and never stored in the cache.
    return dto.toSearchV1Result(type).withPagination(offset, PAGE_SIZE)
  }

  override suspend fun getTrendingSearchResults(useCache: Boolean): SearchResult {
    hasMore = null
    if (useCache) {
      // No request is made and hasMore is reported as true.
      return SearchResult(searchItems = searchObjectDao.getSearchResults(), hasMore = true)
    }
    var localHasMore = false
    runCatching {
      val result = SearchApi.getSearchTrending(httpClient = httpClientConfigurator.httpClient)
      // An unsuccessful response leaves the cached results untouched
      if (!result.status.isSuccess()) return@runCatching
      // Clearing happens only after a successful status; if reading the body then fails, the cache
      // stays empty.
      searchObjectDao.clearSearchResults()
      val searchObjects = result.body<SearchTrendingResponseDTO>().toSearchResult()
      localHasMore = searchObjects.size == PAGE_SIZE
      searchObjectDao.addToSearchResults(searchObjects)
    }.onFailure { logger.logError(it, "Search for trending failed") }
    return SearchResult(searchItems = searchObjectDao.getSearchResults(), hasMore = localHasMore)
  }

  override suspend fun getUpdatedSearchResults(): SearchResult {
    val results = searchObjectDao.getSearchResults()
    // Reads only the cache, using the same hasMore rule as followInterest.
    return SearchResult(results, hasMore ?: true)
  }

  override suspend fun suggestSource(text: String): Boolean {
    val result = SourceApi.suggestSource(
      httpClient = httpClientConfigurator.httpClient,
      body = SuggestSourceBody(text)
    )
    if (!result.status.isSuccess()) {
      throw Exception("Failed to suggest source")
    }
    // Failure is reported only by the exception, so a returned value is always true.
    return true
  }
}
