package com.rennomex.core.ui

/**
 * Navigation and refresh hooks that screens call on their hosting screen.
 */
interface MainActions {

    fun navigateToSearch(showSearchHint: Boolean = true)

    fun navigateToMap()

    fun navigateToFollowing()

    fun updateAlerts()

    fun notificationsPageSource(): String

    /**
     * Listeners added here are expected to be removed with the same instance through
     * removeScreenRefreshListener.
     */
    fun addScreenRefreshListener(listener: ScreenRefreshActions)

    fun removeScreenRefreshListener(listener: ScreenRefreshActions)

    /**
     * Shows or hides the host's own "my feed" and editions controls while a feed page is in front.
     * The main screen's layout holds neither control, so by default there is nothing to change.
     */
    fun showHideMyFeed(show: Boolean) {}

    fun showHideEditions(show: Boolean) {}
}
