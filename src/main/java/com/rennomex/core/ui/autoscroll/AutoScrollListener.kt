/*
 * Makes a RecyclerView scroll in a loop. Every scroll-state change goes straight to the callback.
 * After each scroll, the listener checks the first visible position, jumps to the opposite side
 * when that position is at either end, and then calls stateUpdated.
 */
package com.rennomex.core.ui.autoscroll

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class AutoScrollListener(
    private val itemCount: Int,
    private val layoutManager: RecyclerView.LayoutManager,
    private val callback: AutoScrollEndCallback
) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)

        callback.stateChanged(newState)
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        // The cast requires the layout manager to be a LinearLayoutManager.
        val firstVisibleItemPosition = (layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
        // With itemCount 6, positions 5, 10 and so on jump back to 1.
        if (firstVisibleItemPosition > 0 && (firstVisibleItemPosition % (itemCount - 1)) == 0) {
            recyclerView.scrollToPosition(1)
            callback.stateUpdated()
        } else {
            // Position 0 jumps to itemCount - 1, which is 5 for six items; NO_POSITION (-1)
            // matches neither branch.
            if (firstVisibleItemPosition == 0) {
                recyclerView.scrollToPosition(itemCount - 1)
                callback.stateUpdated()
            }
        }
    }
}
