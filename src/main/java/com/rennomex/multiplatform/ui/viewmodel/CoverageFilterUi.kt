/*
 * One selectable coverage filter with its query filters and optional sort; two computed properties
 * pick which count to display and whether to show it.
 */
package com.rennomex.multiplatform.ui.viewmodel

import com.rennomex.multiplatform.repository.storycoverage.CoverageFilterId
import com.rennomex.multiplatform.repository.storycoverage.CoverageMainFilter
import kotlinx.collections.immutable.PersistentList

data class CoverageFilterUi(
    val id: CoverageFilterId,
    val label: String,
    val description: String,
    val locked: Boolean,
    val applicable: Boolean,
    val sourceCount: Long,
    val queryFilters: PersistentList<CoverageMainFilter>,
    val sort: String?,
    val coverageCount: Long? = null,
) {
    /**
     * Any non-null coverageCount, even 0, overrides sourceCount.
     */
    val displayCount: Long
        get() = coverageCount ?: sourceCount

    /**
     * A SUGGESTED filter with coverageCount 0 stays hidden even if sourceCount is 12.
     */
    val shouldShowSourceCount: Boolean
        get() = displayCount > 0L && when (id) {
            CoverageFilterId.SUGGESTED,
            CoverageFilterId.ALTERNATIVE_MEDIA,
            -> true
            else -> false
        }
}
