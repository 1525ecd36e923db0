package com.rennomex.core.ui.divider

import android.graphics.Rect
import android.view.View
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ItemDecoration
import androidx.recyclerview.widget.RecyclerView.State

/**
 * ItemDecoration implementation that applies an offset to each item. To be used with Horizontal
 * RecyclerView. Using this for a Vertical RecyclerView might produce undesirable result
 */
class PagerItemDecoration(
    @DimenRes private val startMarginRes: Int,
    @DimenRes private val middleMarginRes: Int,
    @DimenRes private val topMarginRes: Int,
    @DimenRes private val bottomMarginRes: Int,
) : ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: State) {
        val startMargin = view.context.resources.getDimension(startMarginRes).toInt()
        val middleMargin = view.context.resources.getDimension(middleMarginRes).toInt()
        val topMargin = view.context.resources.getDimension(topMarginRes).toInt()
        val bottomMargin = view.context.resources.getDimension(bottomMarginRes).toInt()
        val lastIndex = (parent.adapter?.itemCount ?: 0) - 1
        val pos = parent.getChildAdapterPosition(view)
        // The lastIndex branch is checked before 0, so a single item (lastIndex 0) gets last-item
        // offsets with startMargin on its left. With an empty adapter, lastIndex is -1, the same value as
        // RecyclerView.NO_POSITION.
        when (pos) {
            lastIndex -> {
                outRect.left = if (pos == 0) startMargin else middleMargin
                outRect.top = topMargin
                outRect.bottom = bottomMargin
                // The right edge reuses startMargin, so the last item's outer margin matches the
                // first item's left margin.
                outRect.right = startMargin
            }
            0 -> {
                // Right offset is left untouched
                outRect.left = startMargin
                outRect.top = topMargin
                outRect.bottom = bottomMargin
            }
            else -> {
                // Middle items only get a left gap. The right gap comes from the next item's left
                // offset.
                outRect.left = middleMargin
                outRect.top = topMargin
                outRect.bottom = bottomMargin
            }
        }
    }
}
