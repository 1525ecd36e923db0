/*
 * Search body whose type defaults to "source"; kotlinx.serialization omits that default unless
 * encodeDefaults is enabled.
 */
package com.rennomex.multiplatform.repository.body

import kotlinx.serialization.Serializable

@Serializable
data class SourcesSearchBody(
    val searchText: String,
    val type: String = "source"
)
