package com.rennomex.more.adapter.listener

/**
 * Each callback receives the newly chosen mode as an Int. The menu list (LeftSideMenuAdapter) also reports its
 * switches, the edition choice and "log out"; a listener that shows no such row leaves those as they are.
 */
interface LeftSideMenuListener : EditionsMenuListener {

    fun autoPlayModeChanged(mode: Int)

    fun biasColorSchemeChanged(mode: Int) {}

    fun nightModeChanged(mode: Int)

    fun autoPlayChanged(checked: Boolean) {}

    fun autoTranslateChanged(checked: Boolean) {}

    fun commentsEnabled(checked: Boolean) {}

    fun logOut() {}

    override fun topFeedProfileChanged(profile: String) {}

    override fun hidePaywallsEnabled(checked: Boolean) {}

    override fun hideReadStoriesEnabled(checked: Boolean) {}

    override fun compactCardsEnabled(checked: Boolean) {}
}
