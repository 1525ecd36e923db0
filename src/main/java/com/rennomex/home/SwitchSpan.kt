package com.rennomex.home

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import com.rennomex.multiplatform.ui.domain.BlindspotSwitch

// Grid span of an event list entry: the BlindspotSwitch takes a full line, anything else one cell.
internal object SwitchSpan : Function3<LazyGridItemSpanScope, Int, Any, GridItemSpan> {

  override fun invoke(
    scope: LazyGridItemSpanScope,
    index: Int,
    item: Any,
  ): GridItemSpan =
    if (item is BlindspotSwitch) GridItemSpan(scope.maxLineSpan) else GridItemSpan(1)
}
