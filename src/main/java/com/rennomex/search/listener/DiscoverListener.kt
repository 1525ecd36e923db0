package com.rennomex.search.listener

/**
 * Callback of the discover list: the user closed the top banner.
 */
interface DiscoverListener {
    fun dismissDiscoverTopBanner()
}
