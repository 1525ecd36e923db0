package com.rennomex.core.ui

/**
 * Single-method interface so a lambda can be passed as a listener.
 */
fun interface ScreenRefreshActions {

    /**
     * Is called whenever it is requested to refresh the screen's contents
     */
    fun refreshScreenContents()
}
