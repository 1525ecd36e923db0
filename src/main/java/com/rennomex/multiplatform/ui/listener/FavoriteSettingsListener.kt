/*
 * Callbacks for managing followed items and switching a single feed, identified by id and name, on
 * or off.
 */
package com.rennomex.multiplatform.ui.listener

interface FavoriteSettingsListener {

    fun manage(hasFollowing: Boolean)
    fun feedEnabled(id: String, name: String, checked: Boolean)
}
