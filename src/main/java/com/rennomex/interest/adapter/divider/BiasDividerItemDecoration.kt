/*
 * Draws divider drawables over a RecyclerView's rows, picking the drawable and its width for each
 * attached child from the view-holder type of that child and of the next attached child.
 * onDrawOver walks the children in attach order and uses the is...Item helpers to turn a possibly
 * null view into a view-holder type check. The three drawables are resolved once at construction
 * and shared by every row, so setBounds is called before each draw.
 */
package com.rennomex.interest.adapter.divider

import android.content.Context
import android.graphics.Canvas
import android.view.View
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.rennomex.core.ui.dpToPx
import com.rennomex.discovery.carousel.viewholder.HomeInterestCarouselViewHolder
import com.rennomex.interest.adapter.viewholder.InterestBiasViewHolder
import com.rennomex.interest.adapter.viewholder.InterestFactualityViewHolder
import com.rennomex.interest.adapter.viewholder.InterestOwnershipViewHolder

/**
 * Takes three drawable resource ids: the middle one is drawn inset between related rating rows,
 * the plain one full-width under rating rows, and the main one under every other row.
 */
class BiasDividerItemDecoration(
        context: Context,
        @DrawableRes dividerColor: Int,
        @DrawableRes middleDividerColor: Int,
        @DrawableRes mainDividerColor: Int
) : RecyclerView.ItemDecoration() {

    /**
     * Any of these may be null; a null drawable makes its branch draw nothing instead of falling
     * through to another branch.
     */
    private val dividerDrawable = ContextCompat.getDrawable(context, dividerColor)
    private val mainDividerDrawable = ContextCompat.getDrawable(context, mainDividerColor)
    private val middleDividerDrawable = ContextCompat.getDrawable(context, middleDividerColor)

    /**
     * The first matching branch wins. A factuality row followed by an ownership row gets the inset
     * divider before the broader factuality rule is checked. Other row types, and factuality or
     * ownership rows followed by a carousel, fall to the last branch.
     */
    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        try {
            val childCount = parent.childCount
            for (i in 0 until childCount) {
                val child = parent.getChildAt(i)
                // The divider below a child depends on the type of the child that follows it
                val nextChild = parent.getChildAt(i + 1)
                if (isBiasItem(parent, child) && isFactualityItem(parent, nextChild)) {
                    middleDividerDrawable?.let { divider ->
                        val params = child.layoutParams as RecyclerView.LayoutParams
                        // The line starts just below the child's bottom margin: with bottom 200,
                        // bottomMargin 8 and intrinsic height 2 it covers y 208 to 210.
                        val top = child.bottom + params.bottomMargin
                        val bottom = top + divider.intrinsicHeight
                        // Inset by 16.dpToPx() from both child edges, so the line between two
                        // rating sections is shorter than the full-width ones.
                        divider.setBounds(child.left + 16.dpToPx(),
                                top,
                                child.right - 16.dpToPx(),
                                bottom)
                        divider.draw(c)
                    }
                } else if (isBiasItem(parent, child) && !isFactualityItem(parent, nextChild)) {
                    dividerDrawable?.let { divider ->
                        val params = child.layoutParams as RecyclerView.LayoutParams
                        val top = child.bottom + params.bottomMargin
                        val bottom = top + divider.intrinsicHeight
                        divider.setBounds(child.left,
                                top,
                                child.right,
                                bottom)
                        divider.draw(c)
                    }
                } else if (isFactualityItem(parent, child) && isOwnershipItem(parent, nextChild)) {
                    middleDividerDrawable?.let { divider ->
                        val params = child.layoutParams as RecyclerView.LayoutParams
                        val top = child.bottom + params.bottomMargin
                        val bottom = top + divider.intrinsicHeight
                        divider.setBounds(child.left + 16.dpToPx(),
                                top,
                                child.right - 16.dpToPx(),
                                bottom)
                        divider.draw(c)
                    }
                } else if (isFactualityItem(parent, child) && !isCarouselItem(parent, nextChild)) {
                    dividerDrawable?.let { divider ->
                        val params = child.layoutParams as RecyclerView.LayoutParams
                        val top = child.bottom + params.bottomMargin
                        val bottom = top + divider.intrinsicHeight
                        divider.setBounds(child.left,
                                top,
                                child.right,
                                bottom)
                        divider.draw(c)
                    }
                } else if (isOwnershipItem(parent, child) && !isCarouselItem(parent, nextChild)) {
                    dividerDrawable?.let { divider ->
                        val params = child.layoutParams as RecyclerView.LayoutParams
                        val top = child.bottom + params.bottomMargin
                        val bottom = top + divider.intrinsicHeight
                        divider.setBounds(child.left,
                                top,
                                child.right,
                                bottom)
                        divider.draw(c)
                    }
                } else {
                    mainDividerDrawable?.let { divider ->
                        val params = child.layoutParams as RecyclerView.LayoutParams
                        // Unlike the other branches, this one moves up by the drawable's own
                        // height so the line ends at the margin edge: with bottom 200, margin 8
                        // and height 2 it covers 206 to 208.
                        val top = child.bottom + params.bottomMargin - divider.intrinsicHeight
                        val bottom = top + divider.intrinsicHeight
                        divider.setBounds(child.left,
                                top,
                                child.right,
                                bottom)
                        divider.draw(c)
                    }
                }
            }
        } catch (e: Throwable) {
            // No op
        }
    }

    /**
     * A null view, such as the missing neighbour of the last child, never matches; the three
     * helpers below follow the same pattern.
     */
    private fun isBiasItem(parent: RecyclerView, child: View?): Boolean {
        return if (child != null) {
            parent.getChildViewHolder(child) is InterestBiasViewHolder
        } else {
            false
        }
    }

    private fun isFactualityItem(parent: RecyclerView, child: View?): Boolean {
        return if (child != null) {
            parent.getChildViewHolder(child) is InterestFactualityViewHolder
        } else {
            false
        }
    }

    private fun isCarouselItem(parent: RecyclerView, child: View?): Boolean {
        return if (child != null) {
            parent.getChildViewHolder(child) is HomeInterestCarouselViewHolder
        } else {
            false
        }
    }

    private fun isOwnershipItem(parent: RecyclerView, child: View?): Boolean {
        return if (child != null) {
            parent.getChildViewHolder(child) is InterestOwnershipViewHolder
        } else {
            false
        }
    }
}
