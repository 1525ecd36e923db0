/*
 * Callbacks for managing location, switching the personal and local feeds, and managing followed
 * items.
 */
package com.rennomex.multiplatform.ui.listener

interface FeaturedSettingsListener {

    fun manageLocation()
    fun myFeedEnabled(checked: Boolean)
    fun localFeedEnabled(checked: Boolean)
    fun manageFollowing(hasFollowing: Boolean)
}
