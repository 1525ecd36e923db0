/*
 * Turns raw feed entries into FeedOption rows for a feed picker. It fills in a fallback name, a
 * selected flag and a special-indicator flag read from Preferences.
 */
package com.rennomex.home.extensions

import com.rennomex.core.preferences.Preferences
import com.rennomex.multiplatform.repository.manager.Feed
import com.rennomex.multiplatform.ui.domain.FeedOption

/**
 * An empty name falls back to a label chosen by feed type. A non-empty name is returned as it is.
 */
fun getFeedNameSafe(text: String, type: String): String {
    if (text.isEmpty()) {
        return when (type) {
            "local" -> "Local"
            "my" -> "For You"
            else -> "Ground News"
        }
    }
    return text
}

fun selectFeedByTypeAndId(feeds: List<FeedOption>, preferences: Preferences, selectedFeedType: String?, selectedFeedId: String?): List<FeedOption> {
    // A feed is selected only when both its type and its feedId match. A null selection matches
    // only when the feed's own field is null too.
    return feeds.map { feed ->
        val isSelected = selectedFeedType == feed.id && selectedFeedId == feed.feedId

        feed.copy(
            isSpecial = preferences.isSpecial(feed.id, feed.feedId),
            isSelected = isSelected
        )
    }.toMutableList()
}

/**
 * Entries that are not Feed are dropped, and every row starts unselected.
 */
fun toFeedsList(list: List<Any>, preferences: Preferences) = list.mapNotNull { feed ->
    if (feed is Feed) {
        FeedOption(
            id = feed.id,
            feedId = feed.feedId,
            feedUrl = feed.endPoint,
            isSpecial = preferences.isSpecial(feed.id, feed.feedId),
            isExpired = feed.isExpired,
            text = getFeedNameSafe(feed.text, feed.id),
            isSelected = false
        )
    } else null
}

/**
 * The flags for top and in-focus feeds are stored per feedId, and a null feedId becomes the text
 * "null" in the key. Any flag that has not been stored counts as true, and any other feed type is
 * never special.
 */
fun Preferences.isSpecial(feed: String?, feedId: String?): Boolean {
    when (feed) {
        "top" ->{
            return this.getBooleanValue("top_indicator${feedId}", true)
        }
        "blindspot" -> {
            return this.getBooleanValue("blindspot_indicator", true)
        }
        "show_in_focus_feed" -> {
            return this.getBooleanValue("in_focus_indicator${feedId}", true)
        }
        else -> {
            return false
        }
    }
}
