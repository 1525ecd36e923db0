/*
 * Adds spacing around RecyclerView items: half of space above and below each item, and wider outer
 * margins on the first and last items than between neighbours.
 */
package com.rennomex.explore.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class MapNewsItemDecoration(private val space: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        val adapter = parent.adapter
        val count = adapter?.itemCount ?: 0

        outRect.top = space/2
        outRect.bottom = space/2

        // A single item gets the full space on both sides; with space = 30 that is 30 left and
        // right, 15 top and bottom.
        if (count == 1) {
            outRect.left = space
            outRect.right = space
        } else {
            // Left and right are set only for a LinearLayoutManager; for any other layout manager
            // this code leaves them unset.
            if (parent.layoutManager is LinearLayoutManager) {
                // With space = 30 the first item gets 30 left and 10 right, middle items get 10 on
                // each side (20 between neighbours), and the last item gets 10 left and 30 right.
                // Integer division truncates, so space = 10 gives 3.
                when (parent.getChildLayoutPosition(view)) {
                    0 -> { // first item
                        outRect.left = space
                        outRect.right = outRect.left/3
                    }
                    count - 1 -> { // last item
                        outRect.right = space
                        outRect.left = space/3
                    }
                    else -> { // middle items
                        outRect.left = space/3
                        outRect.right = space/3
                    }
                }
            }
        }
    }
}
