/*
 * Pairs a list of search objects with whether more pages remain.
 */
package com.rennomex.search.domain

import com.rennomex.repository.objects.SearchObject

data class SearchResult (

    val searchItems: List<SearchObject>,
    val hasMore: Boolean

)
