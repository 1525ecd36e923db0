package com.rennomex.onboarding.utils

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

/**
 * Shrinks the first child of the activity content view to the visible window area while the soft
 * keyboard covers a large share of the screen, so content above the keyboard stays reachable.
 */
class AndroidBug5497Workaround(activity: Activity) {
    private val contentView: FrameLayout = activity.findViewById<View>(android.R.id.content) as FrameLayout
    private val childView: View?
    private val childLayoutParams: FrameLayout.LayoutParams?
    var lastVisibleHeight = 0

    init {
        childView = contentView.getChildAt(0)

        // Registered before the layout params are read; both stay null when the content view has
        // no child, and then no resizing ever happens.
        childView?.viewTreeObserver?.addOnGlobalLayoutListener {
            possiblyResizeChildOfContent()
        }

        childLayoutParams = childView?.layoutParams as? FrameLayout.LayoutParams
    }

    // Runs on every global layout pass and resizes the content child when the visible height changes
    private fun possiblyResizeChildOfContent() {
        val visibleHeight = computeVisibleHeight()
        // Skips work on layout passes where the visible height is unchanged, which also stops the
        // height change below from triggering endless relayouts.
        if (visibleHeight != lastVisibleHeight) {
            val rootView = childView?.rootView
            val rootViewHeight = rootView?.height ?: 0
            val keyboardHeight = rootViewHeight - visibleHeight
            // The keyboard counts as shown when it covers more than a quarter of the root view
            val shallInsetKeyboard = keyboardHeight > rootViewHeight / 4
            if (shallInsetKeyboard) {
                // height of the root view minus the part covered by the keyboard
                childLayoutParams?.height = rootViewHeight - keyboardHeight
            } else {
                // keyboard probably just became hidden
                childLayoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT
            }

            childView?.requestLayout() // request re-rendering
            lastVisibleHeight = visibleHeight
        }
    }

    private fun computeVisibleHeight(): Int {
        val r = Rect()

        // getWindowVisibleDisplayFrame gives the area that is actually visible (i.e. reduced by the keyboard)
        childView?.getWindowVisibleDisplayFrame(r)

        // Height of the visible frame; a frame that starts below the top, such as under a status
        // bar, is not counted.
        return (r.bottom - r.top)
    }

    companion object {
        /**
         * The created instance is not kept; it stays alive through the layout listener registered
         * on the child view.
         */
        fun assistActivity(activity: Activity) {
            AndroidBug5497Workaround(activity)
        }
    }
}
