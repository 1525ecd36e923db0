/*
 * Serializable paged search request: query text, optional single or list type filters, and a flag
 * for internal pages.
 */
package com.rennomex.multiplatform.repository.body

import kotlinx.serialization.Serializable

@Serializable
data class SearchV7Body(
    val searchText: String,
    val type: String? = null,
    val types: List<String>? = null,
    val limit: Int = 10,
    val offset: Int = 0,
    val includeInternalPages: Boolean = false
)
