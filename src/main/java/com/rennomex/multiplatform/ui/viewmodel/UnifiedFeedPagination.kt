package com.rennomex.multiplatform.ui.viewmodel

import com.rennomex.multiplatform.repository.dto.FeedV7DataDTO

/**
 * Holder for the V7 feed response and its pagination metadata.
 */
data class UnifiedFeedPagination(
    val data: FeedV7DataDTO,
    val nextOffset: Int,
    val hasMore: Boolean,
)
