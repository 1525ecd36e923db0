package com.rennomex.home

/**
 * The unified feed handles refresh by being reselected; the legacy feed scrolls to top before
 * reloading.
 */
internal fun refreshNewsTabContents(
    showUnifiedFeed: Boolean,
    scrollLegacyFeedToTop: () -> Unit,
    refreshLegacyFeed: () -> Unit,
    reselectUnifiedFeed: () -> Unit
) {
    if (showUnifiedFeed) {
        reselectUnifiedFeed()
    } else {
        scrollLegacyFeedToTop()
        refreshLegacyFeed()
    }
}
