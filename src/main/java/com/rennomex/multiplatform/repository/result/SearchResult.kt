/*
 * Holds one page of search items and whether more can be fetched.
 */
package com.rennomex.multiplatform.repository.result

import com.rennomex.multiplatform.repository.dao.objects.SearchObject

data class SearchResult(val searchItems: List<SearchObject>, val hasMore: Boolean)
