package com.rennomex.core.ui.listener

import android.os.SystemClock
import android.view.View

/**
 * Wraps a click callback, and ignores onClick events that happen within the interval from the previous handled onClick
 * (can be used for Button, when user clicks the button double times quickly, etc).
 */
class SafeClickListener(
    private var defaultInterval: Int = 1000, // default ms
    private val onSafeCLick: (View) -> Unit
) : View.OnClickListener {
    /**
     * Zero lets the first click through, because elapsed time since boot exceeds the interval.
     */
    private var lastClickTime: Long = 0

    override fun onClick(v: View) {
        // Only handled clicks update the timestamp, so ignored taps do not extend the window;
        // elapsedRealtime is unaffected by wall clock changes.
        if (SystemClock.elapsedRealtime() - lastClickTime < defaultInterval) return
        lastClickTime = SystemClock.elapsedRealtime()
        onSafeCLick.invoke(v)
    }
}

private fun invokeListener(listener: (View) -> Unit, v: View) = listener.invoke(v)

/**
 * Sets safe on click listener for any clickable view. Click events within a
 * specified interval are ignored to prevent multiple clicks.
 *
 * Default interval is 1000 (one second).
 */
fun View.setSafeOnClickListener(onSafeClick: (View) -> Unit) {
    // Uses the default 1000 ms interval. Replaces any click listener already set on the view.
    val safeClickListener = SafeClickListener {
        invokeListener(onSafeClick, it)
    }
    setOnClickListener(safeClickListener)
}
