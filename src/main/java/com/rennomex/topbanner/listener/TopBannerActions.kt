/*
 * Declares two callbacks: open a top-banner event by its string id, or close everything.
 */
package com.rennomex.topbanner.listener

interface TopBannerActions {
    fun openTopBannerEvent(id: String)
    fun closeAll()
}
