package com.rennomex.core.ui.touch

import android.graphics.Rect
import android.view.MotionEvent
import android.view.TouchDelegate
import android.view.View

/**
 * A view takes one TouchDelegate; this one hands each touch to several, so more than one child can
 * have an enlarged tap area.
 */
class TouchDelegateComposite(view: View) : TouchDelegate(Rect(), view) {

    private val delegates = mutableListOf<TouchDelegate>()

    fun addDelegate(delegate: TouchDelegate) {
        delegates.add(delegate)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val x = event.x
        val y = event.y
        var handled = false
        for (delegate in delegates) {
            // A delegate may shift the event into its view's coordinates, so each one starts
            // from the original location.
            event.setLocation(x, y)
            handled = delegate.onTouchEvent(event) || handled
        }
        return handled
    }
}
