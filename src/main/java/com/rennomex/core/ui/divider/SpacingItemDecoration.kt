/*
 * Gives every item the same four offsets, converted once from dp to px with the context's density.
 */
package com.rennomex.core.ui.divider

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * The same space around every item, given in dp for each side.
 */
class SpacingItemDecoration(
    context: Context,
    left: Int,
    top: Int,
    right: Int,
    bottom: Int,
) : RecyclerView.ItemDecoration() {

    private val density = context.resources.displayMetrics.density

    /**
     * Truncates, so 3 dp at density 2.625 gives 7 px, not 8.
     */
    private val offsets = Rect((left * density).toInt(), (top * density).toInt(), (right * density).toInt(), (bottom * density).toInt())

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // outRect.set copies the values, so the shared offsets Rect is never changed.
        outRect.set(offsets)
    }
}
