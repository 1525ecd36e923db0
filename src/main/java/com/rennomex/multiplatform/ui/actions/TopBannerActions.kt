/*
 * Callback contract for top banner interactions, passing banner ids and event strings to its
 * implementer.
 */
package com.rennomex.multiplatform.ui.actions

interface TopBannerActions {
    fun openTopBannerEvent(id: String)
    fun closeAll()
    fun trackTopBannerEvent(event: String)
}
