package com.rennomex.core.ui.divider

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Half the given space (px) around each card of a multi-column (tablet) feed, so neighbours are a
 * full space apart; items of the given view types (full-width rows) get none.
 */
class TabletItemDecoration(
    private val space: Int,
    private val excludedViewTypes: List<Int> = emptyList(),
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val viewType = parent.adapter?.getItemViewType(position)
        if (viewType != null && viewType in excludedViewTypes) return
        val half = space / 2
        outRect.set(half, half, half, half)
    }
}
