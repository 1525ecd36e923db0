/*
 * Callback that receives the chosen feed's id, display name and icon when a row is tapped.
 */
package com.rennomex.special.adapter.action

interface SpecialFeedActions {

    fun selectSpecialFeed(id: String, name: String, icon: String)
}
