/*
 * Gives each carousel item half the spacing on each side, so adjacent items sit a full spacing
 * apart and the outer edges get half. The offsets are applied to a single item, or to several
 * items only under a LinearLayoutManager.
 */
package com.rennomex.eventlist.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class TabletCarouselItemDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {

        val itemCount = parent?.adapter?.itemCount ?: 0

        if (itemCount == 1) {
            // This is integer division: spacing 25 gives 12 per side, so neighbours end up 24
            // apart.
            outRect.left = spacing / 2
            outRect.right = spacing / 2
            return
        }

        if (parent.layoutManager is LinearLayoutManager) {

            val position: Int = parent.getChildLayoutPosition(view)

            if (position == 0) {
                outRect.left = spacing / 2
                outRect.right = spacing / 2
            } else if (position == itemCount -1) {
                outRect.right = spacing / 2
                outRect.left = spacing / 2
            } else {
                outRect.left = spacing / 2
                outRect.right = spacing / 2
            }
        }
    }
}
