/*
 * Groups an integer limit with a RemovalSection and a HiddenSection in one value.
 */
package com.rennomex.source.remove.domain

data class SearchResult(
    val limit: Int,
    val removalSection: RemovalSection,
    val hiddenSection: HiddenSection
)
