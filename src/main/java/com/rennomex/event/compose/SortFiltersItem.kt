/*
 * Renders one row of a lazy list of sorting filters by taking the filter at the given index and
 * drawing it with SortItemCompose, which throws for an out-of-range index.
 */
package com.rennomex.event.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.rennomex.event.domain.SortingFilter

class SortFiltersItem(
    private val filters: List<SortingFilter>,
) {
    @Composable
    operator fun invoke(
        itemScope: LazyItemScope,
        index: Int
    ) {
        val item = filters[index]
        SortItemCompose(item)
    }
}
