/*
 * Serializable search request: query text, plus optional type and followed-first settings that
 * default to null.
 */
package com.rennomex.multiplatform.repository.body

import kotlinx.serialization.Serializable

@Serializable
data class SearchBody(
    val searchText : String,
    val type : String? = null,
    val followedFirst : Boolean? = null
)
