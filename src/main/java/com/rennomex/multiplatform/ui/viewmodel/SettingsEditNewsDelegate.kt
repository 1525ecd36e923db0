/*
 * Loads the news-and-feed settings data from several repositories in parallel, caches it in this
 * delegate's fields, and later builds a NewsAndFeedSettingsContent from that cache plus the
 * caller's settings items. For the content to hold loaded data, refresh must run before
 * getNewsAndFeedContent. Until then both counts are 0, the source lists are empty and the local
 * news locations are null.
 */
package com.rennomex.multiplatform.ui.viewmodel

import unnamed.ErrorLog
import com.rennomex.multiplatform.repository.FollowingRepository
import com.rennomex.multiplatform.repository.RemovalRepository
import com.rennomex.multiplatform.repository.dto.FeedOptionDTO
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.repository.remote.FeedRemoteRepository
import com.rennomex.multiplatform.repository.remote.LocationsSettingsRemoteRepository
import com.rennomex.multiplatform.ui.core.AppPreferences
import com.rennomex.multiplatform.ui.domain.profile.MenuType
import com.rennomex.multiplatform.ui.domain.profile.SettingsItem
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import java.util.concurrent.CancellationException

/**
 * Converts a 64-bit topic count to a 32-bit signed integer.
 * Returns 0 and logs an error if the value is negative or exceeds Int.MAX_VALUE.
 */
fun Long.toTopicCount(): Int =
  this.takeIf { it in 0L..Int.MAX_VALUE.toLong() }?.toInt()
    ?: run {
      // Out-of-range values take this path: -1L and 3_000_000_000L both log and yield 0, while 5L
      // passes the range check and becomes 5.
      ErrorLog.log("Topic count is outside the supported range")
      0
    }

internal class SettingsEditNewsDelegate(
    private val preferences: AppPreferences,
    private val feedRepository: FeedRemoteRepository,
    private val locationsSettingsRepository: LocationsSettingsRemoteRepository,
    private val removalRepository: RemovalRepository,
    private val logger: MultiplatformLogger,
    private val followingRepository: FollowingRepository
) {
    /**
     * Kept as a single list instance that refresh clears and refills, so only its contents change
     * between loads.
     */
    private val feedOptions = mutableListOf<FeedOptionDTO>()
    private var followedLocationNames: List<String>? = null
    private var hiddenSourceNames = emptyList<String>()
    private var personalizedSourceNames = emptyList<String>()
    /**
     * After refresh this holds the second value of the topic-count pair. With force it is the
     * showing-less count; otherwise it is the number of distinct less-topics.
     */
    private var topicFollowCount: Int = 0
    /**
     * After refresh this holds the first value of the pair. With force it is the following count;
     * otherwise it is always 0.
     */
    private var topicShowLessCount: Int = 0
    /**
     * Records the flag passed to the last refresh, reported as topicVisibilityEnabled.
     */
    private var forceRefresh: Boolean = false

    fun getNewsAndFeedContent(preferenceItems: List<SettingsItem>): NewsAndFeedSettingsContent {
        // The fields cross over here: hiddenTopicCount reads the pair's second value and
        // followedTopicCount reads the first.
        val hiddenTopicCount = topicFollowCount
        val followedTopicCount = topicShowLessCount
        val topicVisibilityEnabled = forceRefresh
        // Keeps the names of active options whose feedType is "top", in list order with duplicates
        // removed. For example, two active "top" options both named Paris yield one entry.
        val latestHeadlineLocations = feedOptions
            .filter { it.feedType == "top" && it.active }
            .map { it.name }
            .distinct()
        val usesCurrentLocation = preferences.getBoolean("locationPermission", false)
        return NewsAndFeedSettingsContent(
            hiddenTopicCount = hiddenTopicCount,
            latestHeadlineLocations = latestHeadlineLocations,
            usesCurrentLocation = usesCurrentLocation,
            localNewsLocations = followedLocationNames,
            hiddenSources = hiddenSourceNames,
            editedBiasSources = personalizedSourceNames,
            hidePaywallsItem = preferenceItems.firstOrNull { it.menuType == MenuType.HIDE_PAYWALLS },
            autoTranslateItem = requireNotNull(preferenceItems.firstOrNull { it.menuType == MenuType.AUTO_TRANSLATE }),
            translationLanguageItem = preferenceItems.firstOrNull { it.menuType == MenuType.LANGUAGE },
            followedTopicCount = followedTopicCount,
            topicVisibilityEnabled = topicVisibilityEnabled
        )
    }

    suspend fun refresh(forceRefresh: Boolean = false){
        coroutineScope {
            val feedOptions = async { feedRepository.getFeedOptions() }
            val followedLocationNames = async {
                // Only this fetch is tolerated. A failure other than cancellation is logged and
                // becomes null, so the other data still loads. Cancellation is rethrown so the
                // scope can still be cancelled.
                runCatching {
                    locationsSettingsRepository.getFollowedLocations()
                        .toLocationsSettingsLocations()
                        .map { it.name }
                        .distinct()
                }.onFailure { error ->
                    if (error is CancellationException) throw error
                    logger.logError(error, "failed to fetch local news location summary")
                }.getOrNull()
            }
            val topicCounts = async {
                if (forceRefresh) {
                    val counts = followingRepository.getTopicVisibilityCounts()
                    counts.isFollowing.toTopicCount() to counts.isShowingLess.toTopicCount()
                } else {
                    // Without force the following count is not fetched and stays 0. The show-less
                    // count is the size of getLessTopics(0) after deduplicating by id.
                    0 to removalRepository.getLessTopics(0).distinctBy { it.id }.size
                }
            }
            val hiddenSources = async { removalRepository.getHiddenSources() }
            val personalizedSources = async {
                removalRepository.getChangedBiasSources(0).sources
            }

            // Every result is awaited before any field changes. If any fetch other than locations
            // throws, coroutineScope cancels the rest and the previously cached state stays as it
            // was.
            val loadedFeedOptions = feedOptions.await()
            val loadedFollowedLocationNames = followedLocationNames.await()
            val loadedTopicCounts = topicCounts.await()
            val loadedHiddenSources = hiddenSources.await()
            val loadedPersonalizedSources = personalizedSources.await()

            this@SettingsEditNewsDelegate.feedOptions.clear()
            this@SettingsEditNewsDelegate.feedOptions.addAll(loadedFeedOptions)
            this@SettingsEditNewsDelegate.followedLocationNames = loadedFollowedLocationNames
            this@SettingsEditNewsDelegate.topicFollowCount = loadedTopicCounts.second
            this@SettingsEditNewsDelegate.topicShowLessCount = loadedTopicCounts.first
            this@SettingsEditNewsDelegate.forceRefresh = forceRefresh
            hiddenSourceNames = loadedHiddenSources.map { it.name }.distinct()
            personalizedSourceNames = loadedPersonalizedSources.map { it.name }.distinct()
        }
    }

}
