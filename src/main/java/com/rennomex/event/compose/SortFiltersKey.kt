/*
 * Key lambda for a lazy list of sorting filters that passes each index and its filter to the
 * supplied key function.
 */
package com.rennomex.event.compose

import com.rennomex.event.domain.SortingFilter

class SortFiltersKey(
    private val key: (Int, SortingFilter) -> Any,
    private val filters: List<SortingFilter>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key.invoke(index, filters[index])
    }
}
