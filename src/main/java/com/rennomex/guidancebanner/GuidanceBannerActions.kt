/*
 * Callbacks that the guidance banner uses to open following or close itself.
 */
package com.rennomex.guidancebanner

interface GuidanceBannerActions {
    fun openFollowing()
    fun close()
}
