/*
 * Adapts a span callback that needs the item into the two-argument span function a lazy grid
 * expects, reading items[index] per call; an out-of-range index throws.
 */
package com.rennomex.interest

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

class ContentListDefaultItemsIndexed2(
    @JvmField val span: (LazyGridItemSpanScope, Int, Any?) -> GridItemSpan,
    @JvmField val items: List<*>
) : (LazyGridItemSpanScope, Int) -> GridItemSpan {

    override fun invoke(lazyGridItemSpanScope: LazyGridItemSpanScope, index: Int): GridItemSpan {
        return span.invoke(lazyGridItemSpanScope, index, items[index])
    }
}
