/*
 * Wraps one feed section with its selected group, paging and loading flags, loaded item count and
 * lock flag; every field except the section has a default.
 */
package com.rennomex.multiplatform.ui.viewmodel

import com.rennomex.multiplatform.ui.domain.briefing.UnifiedFeedSection

data class ExpandedUnifiedFeedSection(
    val section: UnifiedFeedSection,
    val selectedGroupId: String? = null,
    val hasMore: Boolean = false,
    val isLoading: Boolean = false,
    val loadedItemCount: Int = 0,
    val isLocked: Boolean = false
)
