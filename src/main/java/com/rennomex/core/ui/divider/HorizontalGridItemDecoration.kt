package com.rennomex.core.ui.divider

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Gaps (px) in a horizontally scrolling grid of the given rows: below every row but the last and
 * right of every column.
 */
class HorizontalGridItemDecoration(private val rows: Int, private val space: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        if (position % rows < rows - 1) {
            outRect.bottom = space
        }
        outRect.right = space
    }
}
