package com.rennomex.core.ui.container

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs
import kotlin.math.sign

/**
 * Wraps a scrollable child (such as a horizontal carousel) inside a ViewPager2 or a list and
 * decides whether an enclosing ViewPager2 may take over a drag: the child keeps the drag while it
 * can still scroll along the pager's axis. NestedScrollableHostWithAutoPlay adds autoplay to the
 * same touch handling.
 */
class NestedScrollableHost : FrameLayout {

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downX = 0f
    private var downY = 0f

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        handleParentInterception(e)
        return super.onInterceptTouchEvent(e)
    }

    private fun handleParentInterception(e: MotionEvent) {
        val orientation = getParentViewPager()?.orientation ?: return
        if (!canScrollInDirection(orientation, -1f) && !canScrollInDirection(orientation, 1f)) return

        when (e.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = e.x
                downY = e.y
                parent.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = e.x - downX
                val dy = e.y - downY
                val isHorizontal = orientation == ViewPager2.ORIENTATION_HORIZONTAL
                // Movement along the pager's axis counts half, so a cross-axis drag wins unless it
                // is clearly smaller.
                val scaledDx = abs(dx) * if (isHorizontal) .5f else 1f
                val scaledDy = abs(dy) * if (isHorizontal) 1f else .5f

                if (scaledDx > touchSlop || scaledDy > touchSlop) {
                    if (isHorizontal == (scaledDy > scaledDx)) {
                        parent.requestDisallowInterceptTouchEvent(false)
                    } else {
                        parent.requestDisallowInterceptTouchEvent(
                            canScrollInDirection(orientation, if (isHorizontal) dx else dy)
                        )
                    }
                }
            }
        }
    }

    private fun getParentViewPager(): ViewPager2? {
        var v: View? = parent as? View
        while (v != null && v !is ViewPager2) {
            v = v.parent as? View
        }
        return v
    }

    private fun canScrollInDirection(orientation: Int, delta: Float): Boolean {
        val direction = -sign(delta).toInt()
        val child = if (childCount > 0) getChildAt(0) else return false
        return when (orientation) {
            ViewPager2.ORIENTATION_HORIZONTAL -> child.canScrollHorizontally(direction)
            else -> child.canScrollVertically(direction)
        }
    }
}
