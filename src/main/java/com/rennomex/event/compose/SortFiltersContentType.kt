/*
 * Content-type lambda for sorting filters: it indexes the list, so an out-of-range index throws,
 * and always returns null.
 */
package com.rennomex.event.compose

import com.rennomex.event.domain.SortingFilter

class SortFiltersContentType(
    private val filters: List<SortingFilter>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        filters[index]
        return null
    }
}
