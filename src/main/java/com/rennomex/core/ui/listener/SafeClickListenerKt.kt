package com.rennomex.core.ui.listener

import android.view.View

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
