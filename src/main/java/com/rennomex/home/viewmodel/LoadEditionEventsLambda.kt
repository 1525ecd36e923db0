/*
 * Loads one page of stories for a feed bucket and publishes the resulting items to the view
 * model's itemsFlow. loadEditionEvents fetches followings for the "my" bucket, loads carousels on
 * the first page, then calls loadEditionItems. If that call fails, it clears refreshingFlow,
 * resets position and shows an error item. loadEditionItems reads stories from storyRepository.
 * For an empty page it picks a placeholder item; otherwise it maps the events to stories and adds
 * a top item that depends on the bucket.
 */
package com.rennomex.home.viewmodel

import com.rennomex.eventlist.extensions.toDomainBlindspotStory
import com.rennomex.eventlist.extensions.toDomainStory
import com.rennomex.home.R
import com.rennomex.home.extensions.addTopItem
import com.rennomex.location.banner.domain.LocationNewsBanner
import com.rennomex.multiplatform.ui.domain.BlindspotSwitch
import com.rennomex.multiplatform.ui.domain.EmptyItem
import com.rennomex.multiplatform.ui.domain.ErrorItem
import com.rennomex.multiplatform.ui.domain.ForYouGetStartedItem
import com.rennomex.multiplatform.ui.domain.InfocusUpdateBanner
import com.rennomex.multiplatform.ui.domain.InfocusUpdateItem
import com.rennomex.multiplatform.ui.views.ItemType
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import timber.log.Timber
import java.util.concurrent.CancellationException

internal suspend fun NewsFragmentViewModel.loadEditionEvents(bucket: String, nextPage: Int, hideRead: Boolean, id: String, feedId: String) {
    if (nextPage == 0) {
        // Only the first page waits 1000 ms; later pages load at once.
        delay(1000)
    }

    // position holds the page in flight; both the success and failure paths set it back to -1.
    position = nextPage

    // A failed followings fetch yields an empty list instead of aborting the load, so it looks the
    // same as following nothing.
    val followed = if (bucket == "my") {
        runCatching {
            followingRepository.getMyFollowings(hideRead).interests
        }.getOrNull() ?: emptyList()
    } else {
        emptyList()
    }
    // Carousels load only on page 0, and for "my" only when something is followed; bucket "my"
    // with no followings skips them.
    if (nextPage == 0 && (bucket != "my" || followed.isNotEmpty())) {
        loadCarousels(bucket)
    }

    runCatching {
        loadEditionItems(bucket, nextPage, hideRead, id, feedId, followed)
    }.onFailure { e ->
        refreshingFlow.value = false
        position = -1
        Timber.e(e, "loadEditionEvents(bucket=$bucket), position=$nextPage)")
        // runCatching also catches cancellation; in that case state is still reset and logged, but
        // itemsFlow keeps its current items.
        if (e !is CancellationException) {
            itemsFlow.value = listOf(ErrorItem(R.drawable.ic_feed_empty_placeholder, R.string.something_went_wrong, R.string.please_restart_try_later))
        }
        return
    }

    refreshingFlow.value = false
    position = -1

    if (nextPage == 0) {
        // Only a first-page load runs EditionEventsSaveLambda, in the main scope's context.
        withContext(coroutineScopeProvider.main.coroutineContext, EditionEventsSaveLambda(this, bucket, id))
    }
}

/**
 * Picks the items for one page. The "my", "inFocus" and other buckets each get their own
 * empty-page placeholder, and each known bucket gets its own top item above the mapped stories.
 */
@Suppress("ComplexMethod", "LongMethod")
private suspend fun NewsFragmentViewModel.loadEditionItems(bucket: String, nextPage: Int, hideRead: Boolean, id: String, feedId: String, followed: List<*>) {
    // The repository filter uses the stored hide-read preference, not the hideRead argument, which
    // only reaches followings and the breaking banner.
    val lstLocal = storyRepository.loadStories(bucket, id, feedId, nextPage, preferences.isHideReadStoriesEnabled)
    if (lstLocal.isEmpty()) { // reached the end of bucket / There are no feeds yet
        // if the user hasnt followed anything, we need to put a message and a button to get him started
        // instead of the regular 'there are no feeds yet' message
        if (bucket == "my") {
            // For "my" with followings but no stories, itemsFlow is left unchanged.
            if (followed.isEmpty()) {
                itemsFlow.value = listOf(ForYouGetStartedItem(R.drawable.ic_feed_empty_placeholder, R.string.my_stories_empty_title, R.string.my_stories_empty_description, R.string.get_started))
            }
        } else {
            var isExpiredInfocus = false
            if (bucket == "inFocus") {
                val feedsLst = feeds
                // findLast means the last matching entry wins if a feed appears more than once.
                val feed = feedsLst.findLast { it.id == bucket && it.feedId == id }
                if (feed != null && feed.isExpired) {
                    isExpiredInfocus = true
                    itemsFlow.value = listOf(InfocusUpdateItem(
                        R.drawable.ic_feed_empty_placeholder,
                        R.string.infocus_empty_title,
                        R.string.infocus_empty_description,
                        R.string.update,
                        bucket, id))
                }
            }
            // This flag keeps the generic empty item from overwriting the update item set above.
            if (!isExpiredInfocus) {
                itemsFlow.value = listOf(EmptyItem(R.drawable.ic_feed_empty_placeholder, R.string.stories_empty_title))
            }
        }
        return
    }

    when (bucket) {
        "top" -> {
            // mapNotNull drops events that don't map to a story.
            val lst = lstLocal.toMutableList().mapNotNull { event ->
                event.toDomainStory(preferences.isTablet, preferences.isCompactCardsEnabled)
            }
            itemsFlow.value = lst.addTopItem(loadBreakingBanner(id, hideRead))
        }
        "local" -> {
            val lst = lstLocal.toMutableList().mapNotNull { event ->
                event.toDomainStory(preferences.isTablet, preferences.isCompactCardsEnabled)
            }
            // A location banner is added only when a place name is known; otherwise null is passed
            // to addTopItem.
            val banner = if (getLocalPlaceName().isNotEmpty()) {
                LocationNewsBanner(ItemType.LOCATION_BANNER, getLocalPlaceIcon(), getLocalPlaceName())
            } else {
                null
            }
            itemsFlow.value = lst.addTopItem(banner)
        }
        "blindspot" -> {
            val blindspotFeedLimit = paidFeatureStorage.getFeature("blindspotFeedLimit").limit

            // A limit of -1 means the whole page; with 30 events and a limit of 10, the first 10
            // mapped stories are shown. take runs after mapNotNull, so dropped events don't count
            // toward the limit.
            val limit = if (blindspotFeedLimit == -1) { // No limit
                lstLocal.size
            } else {
                blindspotFeedLimit
            }

            // The same flag is passed to both enabled arguments of BlindspotSwitch.
            val enabled = paidFeatureStorage.getFeature("lrBlindspotFeeds").enabled
            val lst = lstLocal.toMutableList().mapNotNull { event ->
                event.toDomainBlindspotStory(preferences.isTablet, preferences.isCompactCardsEnabled)
            }.take(limit)

            // The switch appears only for the ids "all", "left" and "right"; any other id gets no
            // top item.
            val blind = when (id) {
                "all",
                "left",
                "right" -> {
                    BlindspotSwitch(
                        getBlindspotTitleRes(blindspotFeed),
                        R.string.blindspot_left,
                        R.string.blindspot_right,
                        R.string.blindspot_all_extended,
                        enabled,
                        enabled,
                        blindspotFeed)
                }
                else -> null
            }

            itemsFlow.value = lst.addTopItem(blind)
        }
        "inFocus" -> {
            // This runs on every "inFocus" page that has stories.
            configRepository.modifyDot("homeTabFeedOptsDotDate")
            val lst = lstLocal.toMutableList().mapNotNull { event ->
                event.toDomainStory(preferences.isTablet, preferences.isCompactCardsEnabled)
            }

            val feedsLst = feeds
            val feed = feedsLst.findLast { it.id == bucket && it.feedId == id }
            // This is the same expiry test as on the empty path, but here it adds a banner above
            // the stories instead of replacing them.
            val isExpiredInfocus = feed != null && feed.isExpired
            val updateBanner = if (isExpiredInfocus) {
                InfocusUpdateBanner(true, bucket, id)
            } else {
                null
            }
            itemsFlow.value = lst.addTopItem(updateBanner)
        }
        else -> itemsFlow.value = lstLocal.toMutableList().mapNotNull { event ->
            event.toDomainStory(preferences.isTablet, preferences.isCompactCardsEnabled)
        }
    }
}
