/*
 * Describes one topic or source hit in search, where icon and legacyId may be null.
 */
package com.rennomex.multiplatform.repository.result

data class SearchV1InterestResult(
    val id: String,
    val name: String,
    val type: String,
    val icon: String?,
    val uri: String,
    val legacyId: String? = null
)
