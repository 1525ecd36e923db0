/*
 * Enlarges the touch area of views that share a parent by adding one TouchDelegate per view, built
 * on its grown hit rectangle, into one composite set on that parent. The work is posted to the
 * parent, so hit rectangles are read on a later pass of the message queue rather than during the
 * call. The first helper grows every side by a given dp; the second grows only the top and bottom
 * by 16 dp.
 */
package com.rennomex.eventlist.utils

import android.graphics.Rect
import android.view.TouchDelegate
import android.view.View
import com.rennomex.core.ui.dpToPx
import com.rennomex.core.ui.touch.TouchDelegateComposite

internal fun extendTapAreaByDP(
    buttons: List<View>,
    dpCount: Int
) {
    // Every button is taken to share the first button's parent; an empty list throws from first().
    val parentView = buttons.first().parent as View
    val touchDelegateComposite = TouchDelegateComposite(parentView)

    parentView.post {
        applyPaddedTapDelegates(buttons, parentView, touchDelegateComposite, dpCount)
    }
}

internal fun extendTapAreaTopAndBottom(buttons: List<View>){
    val parentView = buttons.first().parent as View
    val touchDelegateComposite = TouchDelegateComposite(parentView)

    parentView.post {
        applyVerticalTapDelegates(buttons, parentView, touchDelegateComposite)
    }
}

private fun applyVerticalTapDelegates(
    buttons: List<View>,
    parentView: View,
    touchDelegateComposite: TouchDelegateComposite
) {
    buttons.forEach { button ->
        val rect = Rect()
        // getHitRect reports the rectangle in the parent's coordinates, which is the space a
        // delegate on the parent receives touches in.
        button.getHitRect(rect)
        rect.top -= dpToPx(16)
        rect.bottom += dpToPx(16)
        touchDelegateComposite.addDelegate(TouchDelegate(rect, button))
    }
    // This replaces any touch delegate the parent already had.
    parentView.touchDelegate = touchDelegateComposite
}

private fun applyPaddedTapDelegates(
    buttons: List<View>,
    parentView: View,
    touchDelegateComposite: TouchDelegateComposite,
    dp: Int
) {
    buttons.forEach { button ->
        val rect = Rect()
        button.getHitRect(rect)
        rect.top -= dpToPx(dp)
        rect.bottom += dpToPx(dp)
        // Example: with dp = 8, a 40 by 40 dp button gets a 56 by 56 dp tap area.
        rect.left -= dpToPx(dp)
        rect.right += dpToPx(dp)
        touchDelegateComposite.addDelegate(TouchDelegate(rect, button))
    }
    parentView.touchDelegate = touchDelegateComposite
}
