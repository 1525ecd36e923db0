/*
 * Declares callbacks that report changes to the editions menu's feed profile and display toggles.
 */
package com.rennomex.more.adapter.listener

interface EditionsMenuListener {
    fun topFeedProfileChanged(profile: String)
    fun hidePaywallsEnabled(checked: Boolean)
    fun hideReadStoriesEnabled(checked: Boolean)
    fun compactCardsEnabled(checked: Boolean)
}
