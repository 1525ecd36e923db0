/*
 * Turns a mixed list into feed options for a picker and later marks which option is selected.
 * toFeedsList keeps only Feed items, gives empty names a fallback label and reads each feed's
 * special flag from stored preferences. selectFeedByTypeAndId reads that flag again and sets
 * isSelected, so preference changes made between the two calls are reflected.
 */
package com.rennomex.multiplatform.ui.extensions

import com.rennomex.multiplatform.repository.LocalPreferencesRepository
import com.rennomex.multiplatform.repository.manager.Feed
import com.rennomex.multiplatform.ui.domain.FeedOption
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

fun getFeedNameSafe(
    text: String,
    feedName: String
): String {
    var safeFeedName = text
    safeFeedName =
        if (safeFeedName.isEmpty()) {
            // An empty text is replaced with a label chosen by feed name: "local" and "my" get
            // their own labels, and any other name gets the default.
            if (feedName == "local") "Local"
            else if (feedName == "my") "For You"
            else "Ground News"
        } else {
            safeFeedName
        }
    return safeFeedName
}

fun LocalPreferencesRepository.isSpecial(
    feedName: String?,
    feedId: String?
): Boolean {
    // Only these three feed names can be special, and each flag is true when nothing is stored.
    // For "top" and in-focus feeds the key ends with the feed id, so each feed has its own flag; a
    // null id is written as "null" in the key.
    return when (feedName) {
        "blindspot" -> getBoolean("blindspot_indicator", true)
        "top" -> {
            getBoolean("top_indicator${feedId}", true)
        }

        "show_in_focus_feed" -> getBoolean("in_focus_indicator${feedId}", true)
        else -> false
    }
}

fun List<Any>.toFeedsList(preferencesRepository: LocalPreferencesRepository): List<FeedOption> {
    return this.mapNotNull { item ->
        // Entries that are not feeds are skipped
        val feed = item as? Feed ?: return@mapNotNull null
        FeedOption(
            id = feed.id,
            feedId = feed.feedId,
            feedUrl = feed.endPoint,
            isSpecial = preferencesRepository.isSpecial(feed.id, feed.feedId),
            isExpired = feed.isExpired,
            text = getFeedNameSafe(feed.text, feed.id),
            isSelected = false
        )
    }
}

fun List<FeedOption>.selectFeedByTypeAndId(
    preferencesRepository: LocalPreferencesRepository,
    selectedFeedType: String?,
    selectedFeedId: String?
): ImmutableList<FeedOption> {
    // An option is selected only when both its id equals the type and its feedId equals the id.
    // For example, type "top" with id "5" selects only the option ("top", "5"); every other option
    // is set to false.
    return map { feed ->
        feed.copy(
            isSpecial = preferencesRepository.isSpecial(feed.id, feed.feedId),
            isSelected = selectedFeedType == feed.id && selectedFeedId == feed.feedId
        )
    }.toImmutableList()
}
