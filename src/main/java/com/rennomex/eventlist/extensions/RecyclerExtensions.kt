/*
 * Finds the adapter position a RecyclerView with a LinearLayoutManager is currently showing. It
 * returns the first fully visible item if there is one, otherwise the middle of the partly visible
 * range. For any other layout manager it returns NO_POSITION.
 */
package com.rennomex.eventlist.extensions

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

fun RecyclerView.getCurrentItem(): Int {
    (layoutManager as? LinearLayoutManager)?.let {
        val firstItemCompletelyVisible = it.findFirstCompletelyVisibleItemPosition()
        if (firstItemCompletelyVisible != RecyclerView.NO_POSITION) {
            return firstItemCompletelyVisible
        }
        val firstItemVisible = it.findFirstVisibleItemPosition()
        val lastItemVisible = it.findLastVisibleItemPosition()
        // Equal positions mean either one item spans the view or both are NO_POSITION, which is
        // then returned unchanged.
        if (firstItemVisible == lastItemVisible) {
            return firstItemVisible
        } else if (firstItemVisible < lastItemVisible) {
            // Gives the adapter position midway between the first and last visible, e.g. first 3
            // and last 6 give 4.
            return firstItemVisible + (lastItemVisible - firstItemVisible) / 2
        }
    }
    return RecyclerView.NO_POSITION
}
