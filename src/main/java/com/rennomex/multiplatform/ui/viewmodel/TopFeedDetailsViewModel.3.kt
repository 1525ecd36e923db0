package com.rennomex.multiplatform.ui.viewmodel

import com.rennomex.multiplatform.repository.dto.FeedV7FilterDTO
import com.rennomex.multiplatform.repository.dto.FeedV7GroupDTO
import unnamed.ErrorLog

/**
 * Builds one group per filter. When every editioned filter shares a single edition, filters without an edition are
 * left out; filters without an edition otherwise map to the "all" group.
 */
internal fun topFeedFilterGroups(filters: List<FeedV7FilterDTO>): List<FeedV7GroupDTO> {
    val editions = filters.mapNotNull { it.filterEdition() }.distinct()
    // With a single shared edition, the editioned filters already cover every choice, so
    // edition-less filters are dropped.
    val collapseSharedFilters = editions.size == 1
    return filters.filter { filter -> !collapseSharedFilters || filter.filterEdition() != null }
        .map { filter -> FeedV7GroupDTO(id = filter.filterEdition() ?: "all", label = filter.label) }
}

/**
 * Returns the params of the first filter whose edition equals the selected group ID. Filters
 * without an edition never match a non-null ID, so selecting "all" or null gives an empty map
 * unless a null selection matches an edition-less filter.
 */
internal fun topFeedFilterParams(filters: List<FeedV7FilterDTO>, selectedGroupId: String?): Map<String, String> =
    filters.firstOrNull { filter -> filter.filterEdition() == selectedGroupId }?.params ?: emptyMap()

/**
 * Blank editions and "all" in any case count as no edition, so they fall into the "all" group.
 */
internal fun FeedV7FilterDTO.filterEdition(): String? =
    feedRef.edition?.takeIf { edition ->
        edition.isNotBlank() && !edition.equals("all", ignoreCase = true)
    }

/**
 * Returns null and logs when any input is out of range. Example: offset 20, 10 received, limit 10
 * gives next offset 30 with more to load.
 */
internal fun topFeedPagination(
    requestedOffset: Int,
    receivedItemCount: Int,
    requestedLimit: Int,
): TopFeedPagination? {
    if (requestedOffset < 0) {
        ErrorLog.log("Requested offset must not be negative")
        return null
    }
    if (receivedItemCount < 0) {
        ErrorLog.log("Received item count must not be negative")
        return null
    }
    if (requestedLimit <= 0) {
        ErrorLog.log("Requested limit must be positive")
        return null
    }
    return TopFeedPagination(
        nextOffset = requestedOffset + receivedItemCount,
        hasMore = receivedItemCount > 0,
    )
}

/**
 * Keeps the selection only while a refreshed group still has that ID; otherwise it resets to null.
 */
internal fun topFeedSelectionAfterGroupsRefresh(
    selectedGroupId: String?,
    refreshedGroups: List<FeedV7GroupDTO>,
): String? = selectedGroupId?.takeIf { id -> refreshedGroups.any { group -> group.id == id } }
