package com.rennomex.home

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import com.rennomex.multiplatform.ui.domain.BlindspotSwitch

// Grid span of an event list entry: the BlindspotSwitch takes a full line, anything else one cell.
internal object SwitchSpan : Function3<LazyGridItemSpanScope, Int, Any, GridItemSpan> {

  override fun invoke(
    p1: LazyGridItemSpanScope,
    p2: Int,
    p3: Any,
  ): GridItemSpan =
    if (p3 is BlindspotSwitch) GridItemSpan(p1.maxLineSpan) else GridItemSpan(1)
}
