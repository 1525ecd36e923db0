/*
 * Callbacks for switching one feed on or off by id and name, and for a manage request.
 */
package com.rennomex.more.listener

interface FavoriteSettingsListener {
    fun feedEnabled(id: String, name: String, checked: Boolean)
    fun manage(hasFollowing: Boolean)
}
