package com.rennomex.core.ui.listener

/**
 * All the scrolling state listeners for the toolbar and its arrow.
 */
interface ToolbarScrollListener {
    /**
     * Called while the app bar is partly scrolled between both ends.
     */
    fun between()

    fun expanded()

    fun collapsed()

    fun collapsedWithSlidePermission()
}
