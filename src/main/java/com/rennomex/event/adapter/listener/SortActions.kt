/*
 * Declares callbacks a listener implements to change the sort order, apply filtering options or
 * subscribe for sorting or a tier.
 */
package com.rennomex.event.adapter.listener

import com.rennomex.multiplatform.repository.type.SortOder
import com.rennomex.multiplatform.ui.domain.story.FilteringOptions

interface SortActions {
    fun subscribeForSort()
    fun changeSourcesSort(sortOder: SortOder)
    fun subscribeForFilter(tier: String)
    fun changeSourcesSortAndFilters(sortOder: SortOder, filters: List<FilteringOptions>)
}
