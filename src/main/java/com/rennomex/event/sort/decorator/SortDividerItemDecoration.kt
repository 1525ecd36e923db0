/*
 * Paints one horizontal divider below a single adapter position in the list. onDrawOver runs after
 * the children are drawn and scans the attached child views. For the child whose adapter position
 * equals dividerIndex, it places the drawable just under that child's bottom margin and draws it
 * there.
 */
package com.rennomex.event.sort.decorator

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws the divider drawable under the row at [dividerIndex] only (the last available sort, above
 * the locked ones); -1 draws nothing.
 */
class SortDividerItemDecoration(
    context: Context,
    private val dividerIndex: Int,
    @DrawableRes dividerRes: Int
) : RecyclerView.ItemDecoration() {

    private val divider: Drawable? = ContextCompat.getDrawable(context, dividerRes)

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // A null drawable skips drawing entirely.
        val drawable = divider ?: return
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (parent.getChildAdapterPosition(child) != dividerIndex) continue
            val params = child.layoutParams as RecyclerView.LayoutParams
            val top = child.bottom + params.bottomMargin
            // The height comes from the drawable's intrinsic height, and the width leaves out the
            // list's left and right padding.
            drawable.setBounds(parent.paddingLeft, top, parent.width - parent.paddingRight, top + drawable.intrinsicHeight)
            drawable.draw(canvas)
        }
    }
}
