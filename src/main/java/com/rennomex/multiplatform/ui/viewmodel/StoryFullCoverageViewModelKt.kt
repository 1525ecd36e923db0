@file:JvmName("StoryFullCoverageViewModelKt")

package com.rennomex.multiplatform.ui.viewmodel

import com.rennomex.multiplatform.repository.storycoverage.CoverageFilterId
import com.rennomex.multiplatform.ui.core.getAuthUserFromString
import kotlinx.serialization.json.Json

/**
 * Blank input gives null. A parsed auth user becomes "userId:isGuestUser", so guest and signed-in
 * sessions of the same id give different keys; unparseable text is used as the key itself.
 */
internal fun String.toUserKey(): String? {
    if (isBlank()) return null

    val authUser = getAuthUserFromString(Json.Default)

    return authUser?.let { "${it.userId}:${it.isGuestUser}" } ?: this
}

/**
 * First filter that is the suggested one and usable; null if it is locked, not applicable or has
 * no sources.
 */
internal val StoryFullCoverageUiState.Content.suggestedFilter: CoverageFilterUi?
    get() = filters.firstOrNull { it.isSuggestedAvailable() }

internal fun CoverageFilterUi.isSuggestedAvailable(): Boolean {
    return id == CoverageFilterId.SUGGESTED && isAvailable()
}

/**
 * Usable only when unlocked, applicable and with at least one source; a zero count counts as
 * unavailable.
 */
internal fun CoverageFilterUi.isAvailable(): Boolean {
    return !locked && applicable && sourceCount > 0
}

/**
 * Two nulls match, and null never matches a filter. Otherwise only id, query filters, sort and
 * availability are compared, so changes in other fields such as labels or exact counts still count
 * as the same filter.
 */
@Suppress("CyclomaticComplexMethod")
internal fun CoverageFilterUi?.isSameFilter(
    other: CoverageFilterUi?,
): Boolean {
    if (this == null || other == null) {
        return this == other
    }

    return id == other.id &&
        queryFilters == other.queryFilters &&
        sort == other.sort &&
        isAvailable() == other.isAvailable()
}
