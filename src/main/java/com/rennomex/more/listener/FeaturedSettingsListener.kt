/*
 * Callbacks for two feed switches and for two manage actions.
 */
package com.rennomex.more.listener

interface FeaturedSettingsListener {
    fun myFeedEnabled(checked: Boolean)
    fun localFeedEnabled(checked: Boolean)
    fun manageLocation()
    fun manageFollowing(hasFollowing: Boolean)
}
