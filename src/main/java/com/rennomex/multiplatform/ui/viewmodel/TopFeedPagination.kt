/*
 * Holds the offset for the next request and whether more items remain.
 */
package com.rennomex.multiplatform.ui.viewmodel

internal data class TopFeedPagination(
    val nextOffset: Int,
    val hasMore: Boolean,
)
