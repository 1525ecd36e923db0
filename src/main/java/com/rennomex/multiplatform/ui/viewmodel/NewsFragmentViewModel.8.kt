package com.rennomex.multiplatform.ui.viewmodel

import androidx.lifecycle.ViewModel
import com.rennomex.multiplatform.repository.InterestRepository
import com.rennomex.multiplatform.repository.LocalPreferencesRepository
import com.rennomex.multiplatform.repository.StoryRepository
import com.rennomex.multiplatform.repository.core.MultiplatformCoroutines
import com.rennomex.multiplatform.repository.getSystemTimeInMillis
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.repository.manager.FeedSettingsManager
import com.rennomex.multiplatform.repository.remote.UserRemoteRepository
import com.rennomex.multiplatform.ui.core.AppPreferences
import com.rennomex.multiplatform.ui.domain.interest.InterestRemovalDialogState
import com.rennomex.multiplatform.ui.domain.storylist.Story
import com.rennomex.multiplatform.ui.domain.storylist.TopEvent
import com.rennomex.multiplatform.ui.domain.storylist.TopNewsBanner
import com.rennomex.multiplatform.ui.domain.utils.friendlyTimeDiff
import com.rennomex.multiplatform.ui.domain.utils.localDateFromIsoString
import com.rennomex.multiplatform.ui.parameters.StoryClickParameters
import com.rennomex.multiplatform.ui.brimelio.CollectionPageImpressionBrimeLioProperties
import com.rennomex.multiplatform.ui.brimelio.FeedCardClickBrimeLioProperties
import com.rennomex.multiplatform.ui.brimelio.legacyBriefingPageImpressionProperties
import com.rennomex.multiplatform.ui.brimelio.toCollectionBrimeLioFilter
import com.rennomex.multiplatform.ui.brimelio.trackBriefingPageImpressionBrimeLio
import com.rennomex.multiplatform.ui.brimelio.trackCollectionPageImpressionBrimeLio
import com.rennomex.multiplatform.ui.brimelio.trackFeedCardClickBrimeLio
import com.rennomex.multiplatform.ui.brimelio.trackFeedOverflowMenuActionBrimeLio
import com.rennomex.multiplatform.ui.update.ContentExpiration
import com.rennomex.multiplatform.ui.utils.StringProvider
import com.rennomex.multiplatform.ui.views.ItemType
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.breaking_news
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class NewsFragmentViewModel(
    private val appPreferences: AppPreferences,
    private val logger: MultiplatformLogger,
    private val feedSettingsManager: FeedSettingsManager,
    private val storyRepository: StoryRepository,
    private val interestRepository: InterestRepository,
    private val userRemoteRepository: UserRemoteRepository,
    private val localPreferences: LocalPreferencesRepository,
    private val stringProvider: StringProvider,
    private val coroutines: MultiplatformCoroutines,
) : ViewModel(), ContentExpiration {

    private var feedType: String? = null

    val dialog = MutableStateFlow<Any?>(null)

    suspend fun loadBreakingBanner(edition: String?, forceUpdate: Boolean): TopNewsBanner? {
        // The user-level hide setting wins over everything else; nothing is cleared or loaded when
        // it is set.
        if (localPreferences.getBoolean("hide_breaking", false)) {
            return null
        }

        // Clearing the "breaking" entry before loading forces loadBreakingEvents to fetch fresh
        // data rather than reuse what was stored.
        if (forceUpdate) {
            storyRepository.clear("breaking")
        }

        val result = runCatching {
            val hideReadEvents = appPreferences.isHideReadStoriesEnabled()
            storyRepository.loadBreakingEvents("breaking", edition, hideReadEvents)
        }

        // On failure the error is logged and no banner is returned, so a broken breaking feed
        // hides the carousel instead of propagating the exception.
        val feed = result.getOrElse { throwable ->
            logger.logError(throwable, "getUserFollowing() failed with exception")
            return null
        }

        // An empty event list yields null so the caller shows no banner rather than an empty
        // carousel.
        if (feed.isEmpty()) {
            return null
        }

        // Each event's age is measured from its ISO start time to now. For example, a start 90,000
        // ms ago gives friendlyTimeDiff(90000). Missing media becomes an empty image URL, and a
        // null viewed flag counts as unviewed.
        val events = feed.toMutableList().map {
            TopEvent(
                ItemType.BREAKING_EVENT,
                it.id,
                it.title,
                it.description,
                "",
                friendlyTimeDiff(
                    getSystemTimeInMillis() - localDateFromIsoString(
                        it.start
                    ).toEpochMilliseconds()
                ),
                it.latestMedia?.imageUrl ?: "",
                it.latestMedia?.imageUrl ?: "",
                false,
                it.viewed ?: false
            )
        }

        return TopNewsBanner(
            ItemType.BREAKING_CAROUSEL,
            stringProvider.getString(Res.string.breaking_news),
            events.toImmutableList()
        )
    }

    fun toggleAllRemovalInterests() {
        // These toggles only act while the interest-removal dialog is showing; any other dialog
        // value, or null, is left untouched.
        val state = dialog.value as? InterestRemovalDialogState
        if (state != null) {
            dialog.update { state.toggleAllInterestSelections() }
        }
    }

    fun toggleRemovalInterest(interestId: String) {
        val state = dialog.value as? InterestRemovalDialogState
        if (state != null) {
            dialog.update { state.toggleInterestSelection(interestId) }
        }
    }

    fun trackBriefingPageImpression(section: String) {
        // The legacy impression is sent only for sections that
        // legacyBriefingPageImpressionProperties maps to properties.
        legacyBriefingPageImpressionProperties(section)?.let { properties ->
            trackBriefingPageImpressionBrimeLio(logger, properties)
        }

        // The section name is matched case-insensitively. Blindspot pages also send a collection
        // impression carrying the active Blindspot filter, in addition to the legacy briefing
        // impression.
        if (section.equals("Blindspot", ignoreCase = true)) {
            trackCollectionPageImpressionBrimeLio(
                logger = logger,
                properties = CollectionPageImpressionBrimeLioProperties(
                    collectionType = "blindspot",
                    filter = getBlindspotActiveFeed().toCollectionBrimeLioFilter(),
                    section = "briefing",
                )
            )
        }
    }

    fun trackFeedCardClick(parameters: StoryClickParameters) {
        // Only the "my", "top" and "blindspot" feeds are tracked; any other feedType, including
        // null before it is set, returns without sending an event. "my" is reported as "forYou".
        val collectionType = when (feedType) {
            "my" -> "forYou"
            "top" -> "top"
            "blindspot" -> "blindspot"
            else -> return
        }
        // Prefers the caller-supplied "FeedPosition" when it is a non-negative number; otherwise
        // falls back to the story's index in the current content list. Negative values from either
        // source count as unknown, and with no usable position the click is not tracked at all.
        val feedPosition = (parameters.properties?.get("FeedPosition") as? Number)
            ?.toInt()
            ?.takeIf { it >= 0 }
            ?: (uiState.value as? UiStateNewsFeed.Content)
                ?.items
                ?.indexOfFirst { it is Story && it.id == parameters.eventId }
                ?.takeIf { it >= 0 }
            ?: return

        trackFeedCardClickBrimeLio(
            logger = logger,
            properties = FeedCardClickBrimeLioProperties(
                eventId = parameters.eventId,
                feedPosition = feedPosition,
                collectionType = collectionType,
                section = "briefing",
                screen = "briefing",
            )
        )
    }

    fun trackFeedOverflowMenuAction(storyId: String, overflowMenuType: String) {
        trackFeedOverflowMenuActionBrimeLio(
            logger = logger,
            storyId = storyId,
            section = "briefing",
            overflowMenuType = overflowMenuType,
        )
    }

    fun unsaveForLater(eventId: String) {
        setEventSaved(eventId, saved = false)
    }

    /**
     * Runs on the io dispatcher without being awaited, so the caller returns before the feed is
     * turned off.
     */
    fun turnOff(feedId: String, feedUrl: String) {
        coroutines.io.launch {
            feedSettingsManager.turnOffFeed(feedId, feedUrl)
        }
    }

    companion object
}
