/*
 * Converts an index-based span request into a call to span on the interest at that index, with the
 * grid's span scope as receiver, so span logic stays per-interest.
 */
package com.rennomex.multiplatform.ui.compose.screens

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import com.rennomex.multiplatform.ui.domain.Interest

class GridNestedInterestSpan(
    private val span: (LazyGridItemSpanScope.(Interest) -> GridItemSpan),
    private val interests: List<Interest>
) : (LazyGridItemSpanScope, Int) -> GridItemSpan {
    override fun invoke(lazyGridItemSpanScope: LazyGridItemSpanScope, index: Int): GridItemSpan =
        span(lazyGridItemSpanScope, interests[index])
}
