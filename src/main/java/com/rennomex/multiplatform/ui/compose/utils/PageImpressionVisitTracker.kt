/*
 * Decides when a page impression should be reported: only while resumed and ready, once per resume
 * for the same page key, with a change of key allowing a new report.
 */
package com.rennomex.multiplatform.ui.compose.utils

internal class PageImpressionVisitTracker {
    private var active = false
    private var tracked = false
    private var lastPageKey: Any? = null

    fun pause() {
        active = false
    }

    fun resume() {
        active = true
        tracked = false
    }

    fun shouldTrack(
        pageKey: Any?,
        ready: Boolean,
    ): Boolean {
        if (!active || !ready || (tracked && lastPageKey == pageKey)) {
            return false
        }
        tracked = true
        lastPageKey = pageKey
        return true
    }
}
