/*
 * Paints a divider line between the attached rows of a list; subclasses can override leftInset to
 * shift where each line starts.
 */
package com.rennomex.core.ui.divider

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws the divider drawable under every item of a vertical list but the last, across the full
 * width less the list's padding.
 */
open class SimpleDividerItemDecoration(context: Context, @DrawableRes dividerRes: Int) : RecyclerView.ItemDecoration() {

    protected val divider: Drawable? = ContextCompat.getDrawable(context, dividerRes)

    /**
     * Default start is the list's left padding; the right edge always stops at the right padding.
     */
    protected open fun leftInset(parent: RecyclerView): Int = parent.paddingLeft

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val drawable = divider ?: return
        val left = leftInset(parent)
        val right = parent.width - parent.paddingRight
        // Loops over attached children, not adapter items, so the last visible child gets no line
        // even when more items follow off-screen.
        for (i in 0 until parent.childCount - 1) {
            val child = parent.getChildAt(i)
            val params = child.layoutParams as RecyclerView.LayoutParams
            // The line starts just past the child's bottom margin and is as tall as the drawable's
            // intrinsic height.
            val top = child.bottom + params.bottomMargin
            drawable.setBounds(left, top, right, top + drawable.intrinsicHeight)
            drawable.draw(canvas)
        }
    }
}
