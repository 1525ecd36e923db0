/*
 * Sets horizontal gaps between carousel items. A single item gets full spacing on both sides.
 * Otherwise, and only under a LinearLayoutManager, the first and last items get full spacing on
 * their outer edge and a quarter on the inner side, while middle items get a quarter on each side.
 */
package com.rennomex.eventlist.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class CarouselItemDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {

        val itemCount = parent?.adapter?.itemCount ?: 0

        if (itemCount == 1) {
            outRect.left = spacing
            outRect.right = spacing
            return
        }

        if (parent.layoutManager is LinearLayoutManager) {

            val position: Int = parent.getChildLayoutPosition(view)

            if (position == 0) {
                outRect.left = spacing
                // For example, spacing 40 gives an outer edge of 40 and an inner side of 10, so
                // adjacent items end up 20 apart.
                outRect.right = spacing / 4
            } else if (position == itemCount -1) {
                outRect.right = spacing
                outRect.left = spacing / 4
            } else {
                outRect.left = spacing / 4
                outRect.right = spacing / 4
            }
        }
    }
}
