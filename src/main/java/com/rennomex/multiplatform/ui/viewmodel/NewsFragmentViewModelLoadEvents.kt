/*
 * Loads one page of a news feed into a NewsFragmentViewModel and turns the stories into the items
 * it shows. loadEvents records the requested page in loadedPosition, fetches followed interests
 * for the "my" collection, loads banners or carousels for the first page, and then fetches stories
 * from storyRepository. publishEvents turns those stories into feedItems, either as placeholders
 * or as mapped stories with an optional header item. On every path that does not throw, loading is
 * set false and loadedPosition is reset to -1. Only after a successful first page is
 * notifyStringsCoroutine run on the main context.
 */
package com.rennomex.multiplatform.ui.viewmodel

import com.rennomex.multiplatform.repository.dao.objects.InterestObject
import com.rennomex.multiplatform.repository.dao.objects.StoryFeedObject
import com.rennomex.multiplatform.ui.domain.BlindspotActiveFeed
import com.rennomex.multiplatform.ui.domain.BlindspotSwitch
import com.rennomex.multiplatform.ui.domain.EmptyItem
import com.rennomex.multiplatform.ui.domain.ErrorItem
import com.rennomex.multiplatform.ui.domain.ForYouGetStartedItem
import com.rennomex.multiplatform.ui.domain.ForYouSwitch
import com.rennomex.multiplatform.ui.domain.InfocusUpdateBanner
import com.rennomex.multiplatform.ui.domain.InfocusUpdateItem
import com.rennomex.multiplatform.ui.domain.LocationNewsBanner
import com.rennomex.multiplatform.ui.domain.extensions.toDomainBlindspotStory
import com.rennomex.multiplatform.ui.domain.extensions.toDomainStory
import com.rennomex.multiplatform.ui.extensions.addTopItem
import com.rennomex.multiplatform.ui.views.ItemType

import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.blindspot_all_extended
import obdebex.ground_multiplatform.generated.resources.blindspot_left
import obdebex.ground_multiplatform.generated.resources.blindspot_right
import obdebex.ground_multiplatform.generated.resources.edit
import obdebex.ground_multiplatform.generated.resources.get_started
import obdebex.ground_multiplatform.generated.resources.ic_m_empty_placeholder
import obdebex.ground_multiplatform.generated.resources.infocus_empty_description
import obdebex.ground_multiplatform.generated.resources.infocus_empty_title
import obdebex.ground_multiplatform.generated.resources.my_stories_empty_description
import obdebex.ground_multiplatform.generated.resources.my_stories_empty_title
import obdebex.ground_multiplatform.generated.resources.personal_feed
import obdebex.ground_multiplatform.generated.resources.personal_feed_action
import obdebex.ground_multiplatform.generated.resources.please_restart_try_later
import obdebex.ground_multiplatform.generated.resources.something_went_wrong
import obdebex.ground_multiplatform.generated.resources.stories_empty
import obdebex.ground_multiplatform.generated.resources.update

import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

import java.util.concurrent.CancellationException

import kotlin.time.Duration.Companion.milliseconds

/**
 * Loads the page at position (0 is the first page) of the given collection. The value of clicked
 * is inverted for getMyFollowings and passed on to publishEvents, where the "top" feed uses it as
 * forceUpdate for the breaking banner.
 */
internal suspend fun NewsFragmentViewModel.loadEvents(
    position: Int,
    collection: String,
    feedId: String,
    clicked: Boolean,
    searchQuery: String,
) {
    // the first page waits a second before loading
    if (position == 0) {
        delay(1000.milliseconds)
    }

    // Holds the page being loaded until either the success path or the error path resets it to -1.
    loadedPosition = position
    val userEvents =
        if (collection == "my") {
            // Any failure while fetching followings gives an empty list, so the "my" feed still
            // loads. That empty list then skips the insets below and leads to the get-started
            // placeholder if no stories come back.
            runCatching {
                followingRepository.getMyFollowings(!clicked).interests
            }.getOrNull() ?: emptyList()
        } else {
            emptyList()
        }
    // load the feed's banners and carousels for the first page
    if (position == 0) {
        // For "my", insets load only when the user follows something. The six named collections
        // always load insets. Any other collection loads carousels instead of insets.
        when (collection) {
            "my" -> {
                if (userEvents.isNotEmpty()) loadFeedInsets(collection, feedId)
            }
            "top", "test", "local", "blindspot", "pinnedInterest", "inFocus" -> {
                loadFeedInsets(collection, feedId)
            }

            else -> {
                loadCarousels(collection)
            }
        }
    }
    try {
        // For "blindspot", the story request uses the id from getBlindspotFeedId instead of
        // feedId, while publishEvents still receives the original feedId.
        val newsId = if (collection == "blindspot") getBlindspotFeedId() else feedId
        // The hide-read-stories preference is passed to the repository, so the returned list may
        // already exclude stories the user has read.
        val newsFromApiOrCache: List<StoryFeedObject> =
            storyRepository.loadStories(collection, newsId, searchQuery, position, appPreferences.isHideReadStoriesEnabled())

        // display list of news items
        publishEvents(collection, feedId, clicked, userEvents, newsFromApiOrCache)
    } catch (e: Throwable) {
        // The error path resets the same state as the success path, so a failed page does not
        // leave the view model marked as loading.
        loading.value = false
        loadedPosition = -1

        logger.logError(e, "loadEditionEvents(bucket=$collection), position=$position)")
        // A cancelled load is logged but returns before the error item is built, so the current
        // feedItems stay as they are.
        if (e is CancellationException) return
        val errorFeedItem =
            ErrorItem(
                placeholderIcon = Res.drawable.ic_m_empty_placeholder,
                placeholderText = stringProvider.getString(Res.string.something_went_wrong),
                placeholderSubText = stringProvider.getString(Res.string.please_restart_try_later),
            )
        // Replaces the whole list with a single error item, which also drops any items shown
        // before.
        feedItems.value = listOf(errorFeedItem)
        return
    }
    // Reached only after publishEvents has set feedItems.
    loading.value = false
    loadedPosition = -1
    if (position == 0) {
        // notifyStringsCoroutine() returns a function, which is invoked here with the collection
        // and feedId on the main context.
        withContext(coroutines.mainContext) {
            notifyStringsCoroutine()(collection, feedId)
        }
    }
}

/**
 * Chooses what feedItems shows. An empty story list gives one placeholder item. Otherwise stories
 * are mapped with the tablet and compact-card preferences, mapNotNull drops stories that map to
 * null, and some collections get a header item through addTopItem.
 */
@Suppress("MagicNumber")
private suspend fun NewsFragmentViewModel.publishEvents(
    collection: String,
    feedId: String,
    clicked: Boolean,
    userEvents: List<InterestObject>,
    newsFromApiOrCache: List<StoryFeedObject>,
) {
    val emptyIcon = Res.drawable.ic_m_empty_placeholder
    if (newsFromApiOrCache.isEmpty()) {
        // if feed has no items and it's "For You" feed, display "no data with interests" or "get started" item
        if (collection == "my") {
            // For "my", a user with no followed interests gets the get-started item with an action
            // text, while a user who follows interests but has no stories gets a plain empty item.
            feedItems.value = if (userEvents.isEmpty()) {
                listOf(
                    ForYouGetStartedItem(
                        placeholderIcon = emptyIcon,
                        placeholderText = stringProvider.getString(Res.string.my_stories_empty_title),
                        placeholderSecondText = stringProvider.getString(Res.string.my_stories_empty_description),
                        actionText = stringProvider.getString(Res.string.get_started),
                    ),
                )
            } else {
                listOf(
                    EmptyItem(
                        placeholderIcon = emptyIcon,
                        placeholderText = stringProvider.getString(Res.string.my_stories_empty_title),
                    ),
                )
            }
            return
        }
        if (collection == "inFocus") {
            // check if infocus edition is expired
            val feedOption = feedOptions.findLast { it.id == collection && it.feedId == feedId }
            // findLast uses the last option that matches both collection and feedId. Only an
            // expired edition gets the update item, which carries the collection and feedId for
            // the update action. A missing or unexpired option falls through to the generic empty
            // item.
            if (feedOption != null && feedOption.isExpired) {
                feedItems.value = listOf(
                    InfocusUpdateItem(
                        placeholderIcon = emptyIcon,
                        placeholderText = stringProvider.getString(Res.string.infocus_empty_title),
                        placeholderSecondText = stringProvider.getString(Res.string.infocus_empty_description),
                        actionText = stringProvider.getString(Res.string.update),
                        type = collection,
                        id = feedId,
                    ),
                )
                return
            }
        }
        // for empty feed display "no stories" placeholder
        feedItems.value = listOf(
            EmptyItem(
                placeholderIcon = emptyIcon,
                placeholderText = stringProvider.getString(Res.string.stories_empty),
            ),
        )
        return
    }

    when (collection) {
        "my" -> {
            // The ForYouSwitch header records whether the user follows anything, using the
            // interests fetched in loadEvents.
            feedItems.value = newsFromApiOrCache.mapNotNull {
                it.toDomainStory(
                    appPreferences.isTablet(),
                    appPreferences.isCompactCardsEnabled(),
                )
            }.addTopItem(
                ForYouSwitch(
                    text = stringProvider.getString(Res.string.personal_feed),
                    action = stringProvider.getString(Res.string.personal_feed_action),
                    hasFollowing = userEvents.isNotEmpty(),
                ),
            )
        }
        "top" -> {
            // The breaking banner is requested for the edition given by feedId, and clicked
            // decides whether the update is forced.
            feedItems.value = newsFromApiOrCache.mapNotNull {
                it.toDomainStory(
                    appPreferences.isTablet(),
                    appPreferences.isCompactCardsEnabled(),
                )
            }.addTopItem(
                loadBreakingBanner(edition = feedId, forceUpdate = clicked),
            )
        }
        "local" -> {
            feedItems.value = newsFromApiOrCache.mapNotNull {
                it.toDomainStory(
                    appPreferences.isTablet(),
                    appPreferences.isCompactCardsEnabled(),
                )
            }.addTopItem(
                item = if (getLocalPlaceName().isNotEmpty()) {
                    // The location banner is built only when getLocalPlaceName returns a non-empty
                    // name, otherwise null is passed as the item.
                    LocationNewsBanner(
                        type = ItemType.LOCATION_BANNER,
                        text = getLocalPlaceName(),
                        action = stringProvider.getString(Res.string.edit),
                    )
                } else {
                    null
                },
            )
        }
        "blindspot" -> {
            // Reads the story limit for the blindspot feed from the paid feature storage.
            val blindspotFeedLimit = paidFeatureStorage.getFeature("blindspotFeedLimit")
                .limit
            val blindspotLeftRightEnabled =
                paidFeatureStorage.getFeature("lrBlindspotFeeds")
                    .enabled

            val stories =
                newsFromApiOrCache.mapNotNull {
                    it.toDomainBlindspotStory(
                        appPreferences.isTablet(),
                        appPreferences.isCompactCardsEnabled(),
                    )
                }.let {
                    // A limit of -1 means no cap, because take(size of the raw list) keeps every
                    // mapped story. The limit is applied after mapNotNull. For example, with 12
                    // stories of which 3 map to null, a limit of 5 shows 5 stories and a limit of
                    // -1 shows 9.
                    if (blindspotFeedLimit == -1) {
                        it.take(newsFromApiOrCache.size)
                    } else {
                        it.take(blindspotFeedLimit)
                    }
                }
            // Maps the stored blindspot feed id to the active feed. Any value other than "left",
            // "right" or "all" gives null, so no switch is built and null is passed to addTopItem.
            val blindspotSwitch = getBlindspotFeedId().let {
                when (it) {
                    "left" -> BlindspotActiveFeed.LEFT
                    "right" -> BlindspotActiveFeed.RIGHT
                    "all" -> BlindspotActiveFeed.ALL
                    else -> null
                }
            }?.let {
                // The left and right options both depend on the single "lrBlindspotFeeds" flag,
                // while the "all" option has no flag.
                BlindspotSwitch(
                    type = ItemType.BLINDSPOT_SWITCH,
                    text = getBlindspotDescription(it),
                    leftText = stringProvider.getString(Res.string.blindspot_left),
                    rightText = stringProvider.getString(Res.string.blindspot_right),
                    allText = stringProvider.getString(Res.string.blindspot_all_extended),
                    leftEnabled = blindspotLeftRightEnabled,
                    rightEnabled = blindspotLeftRightEnabled,
                    current = it,
                )
            }

            feedItems.value = stories.addTopItem(blindspotSwitch)
        }
        "inFocus" -> {
            // check if infocus edition is expired
            val feedOption = feedOptions.findLast { it.id == collection && it.feedId == feedId }

            // Unlike the empty case, the stories are still shown here, and an expired edition only
            // adds an update banner above them.
            feedItems.value = newsFromApiOrCache.mapNotNull {
                it.toDomainStory(
                    appPreferences.isTablet(),
                    appPreferences.isCompactCardsEnabled(),
                )
            }.addTopItem(
                item = if (feedOption != null && feedOption.isExpired) {
                    InfocusUpdateBanner(
                        type = ItemType.INFOCUS_BANNER,
                        isExpired = true,
                        feedType = collection,
                        feedId = feedId,
                    )
                } else {
                    null
                },
            )
        }
        else -> {
            // Collections without their own branch get the mapped stories with no header item.
            feedItems.value = newsFromApiOrCache.mapNotNull {
                it.toDomainStory(
                    appPreferences.isTablet(),
                    appPreferences.isCompactCardsEnabled(),
                )
            }
        }
    }
}
