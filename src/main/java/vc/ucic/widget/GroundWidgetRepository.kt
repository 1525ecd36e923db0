/*
 * Keeps the widget's copy of the top-feed stories, loads them through StoryRepository, and
 * publishes each outcome as a UiStateNewsFeed state flow for the widget UI. Feed settings come
 * from FeedSettingsManager's flow, or from the stored "user_feeds" JSON before that flow has
 * emitted, and each Settings emission triggers update() and then updateLargeWidget on the main
 * scope. update() allows one load at a time, and later calls wait for it to finish. The small
 * widget reads the loaded stories by index through size(), get() and a shared position cursor.
 */
package vc.ucic.widget

import android.content.Context

import com.rennomex.multiplatform.repository.LocalPreferencesRepository
import com.rennomex.multiplatform.repository.StoryRepository
import com.rennomex.multiplatform.repository.core.MultiplatformCoroutines
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.repository.manager.Feed
import com.rennomex.multiplatform.repository.manager.FeedSettings
import com.rennomex.multiplatform.repository.manager.FeedSettingsManager
import com.rennomex.multiplatform.ui.core.AuthUser
import com.rennomex.multiplatform.ui.domain.extensions.toDomainStory
import com.rennomex.multiplatform.ui.domain.storylist.Story
import com.rennomex.multiplatform.ui.viewmodel.UiStateNewsFeed

import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.ic_m_empty_placeholder

import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.serialization.json.Json

import timber.log.Timber

import kotlin.time.Clock

/**
 * Each instance collects the feed settings flow from its init block, so building it starts that
 * collection on the io scope.
 */
class GroundWidgetRepository(
    val context: Context,
    private val storyRepository: StoryRepository,
    private val preferences: LocalPreferencesRepository,
    feedSettingsManager: FeedSettingsManager,
    private val multiplatformCoroutines: MultiplatformCoroutines,
    private val multiplatformLogger: MultiplatformLogger
) {

    companion object {
        /**
         * Feed id that both the settings and the stored feed list are searched for.
         */
        private const val TOP_FEED = "top"
    }

    /**
     * Stays null until the first Settings emission; init also uses it to tell the first emission
     * from later ones.
     */
    private var settings: FeedSettings.Settings? = null

    /**
     * Starts as "initial" and is replaced by needsLoading() while no items are loaded.
     */
    private var loadingKey = "initial"
    /**
     * Holds the last non-empty load; an empty or failed load leaves the earlier items in place.
     */
    private var widgetItems: List<Any> = emptyList()
    private val _uiState = MutableStateFlow<UiStateNewsFeed>(UiStateNewsFeed.Loading)
    /**
     * Null if the stored "user" JSON cannot be decoded; update() then shows the create-account
     * message whatever the failure was.
     */
    private var user = runCatching {
        Json.decodeFromString<AuthUser>(preferences.getString("user"))
    }.onSuccess {
        multiplatformLogger.logEvent("User data loaded for Home Widget")
    }.getOrNull()

    init {
        feedSettingsManager.feedStatusFlow.onEach { feedsStatus ->
            when (feedsStatus) {
                is FeedSettings.Settings -> {
                    // On the first emission inited is false, so the load keeps cached stories;
                    // each later emission forces a refresh that clears them.
                    val inited = settings != null
                    settings = feedsStatus
                    update(force = inited) {
                        multiplatformCoroutines.main.launch {
                            updateLargeWidget(context)
                        }
                    }
                }

                is FeedSettings.Error -> {
                    _uiState.update {
                        UiStateNewsFeed.Error(
                            Res.drawable.ic_m_empty_placeholder,
                            "Something went wrong, we can't load any news stories at this time.",
                            "Please open the app & refresh the content."
                        )
                    }
                }

                else -> {
                    _uiState.update {
                        UiStateNewsFeed.Error(
                            Res.drawable.ic_m_empty_placeholder,
                            "To read the news you must enable at least on Top Stories feed.",
                            ""
                        )
                    }
                }
            }
        }.launchIn(multiplatformCoroutines.io)
    }

    private var updateJob: Job? = null

    // The small widget shows one story at a time; this is the one it shows, shared by all its
    // instances.
    private var position = 0

    /**
     * Recomputed on every read, so indices count only Story entries, not every item in
     * widgetItems.
     */
    private val stories: List<Story>
        get() = widgetItems.filterIsInstance<Story>()

    fun size(): Int = stories.size

    /**
     * Throws IndexOutOfBoundsException for an index outside 0 until size().
     */
    fun get(position: Int): Story = stories[position]

    fun getCurrentPosition(): Int = position

    // Next and previous stop at the ends of the list (the widget hides the arrow there).
    fun getNextPosition(): Int {
        // With 3 stories, position 2 stays 2; with none, size() - 1 is -1 and position stays 0.
        if (position < size() - 1) position++
        return position
    }

    fun getPreviousPosition(): Int {
        if (position > 0) position--
        return position
    }

    /**
     * While nothing is loaded, each call returns a new key stamped with the current time; once
     * items exist, the last key is returned unchanged.
     */
    fun needsLoading(): String {
        if (widgetItems.isEmpty()) {
            loadingKey = "loading ${Clock.System.now()}"
        }
        return loadingKey
    }

    val uiState: StateFlow<UiStateNewsFeed>
        get() = _uiState

    private suspend fun loadTopFeedStories(
        feed: Feed?,
        force: Boolean
    ): List<Any> {
        // A missing top feed is reported as TopFeedException so update() can show the enable-feed
        // message.
        if (feed == null) throw TopFeedException()

        if (force) {
            // The cache key joins id and feedId with no separator, e.g. "top" followed by the
            // feedId.
            storyRepository.clear("${feed.id}${feed.feedId}")
        }
        return storyRepository.loadStories(feed.id, feed.feedId, feed.endPoint, 0, false)
            .mapNotNull { it.toDomainStory(false, false) }
    }

    fun update(force: Boolean = false, callback: () -> Unit) {
        // Calls made while a load is still running do not start another load; their callback
        // runs once the running load ends.
        val runningJob = updateJob
        // A null job, or one that has completed, falls through and starts a new load; a waiting
        // call's force flag is not used.
        if (runningJob?.isCompleted == false) {
            multiplatformCoroutines.io.launch {
                runningJob.join()
                callback()
            }
            return
        }

        updateJob = multiplatformCoroutines.io.launch {
            // The Loading state only replaces content on a forced refresh; on a first load the
            // state is already Loading or an error.
            if (widgetItems.isNotEmpty() && force) {
                _uiState.update { UiStateNewsFeed.Loading }
            }
            runCatching {
                // Without settings from the flow, the feed list is read from the stored
                // "user_feeds" JSON, and an empty string counts as FeedSettingsException.
                val topFeed = if (settings == null) {
                    val userFeedsString = preferences.getString("user_feeds")
                    if (userFeedsString.isNotEmpty()) {
                        Json.decodeFromString<List<Feed>>(userFeedsString).firstOrNull { it.id == TOP_FEED }
                    } else throw FeedSettingsException()
                } else {
                    settings!!.userFeeds.firstOrNull { it.id == TOP_FEED }
                }
                loadTopFeedStories(topFeed, force)
            }.onFailure { exception ->
                Timber.e(exception, "update() for Widget failed with exception")
                _uiState.update {
                    // Without a user, ask to create an account first.
                    when {
                        // Cases are checked in order, so a missing user wins over any exception
                        // type.
                        user == null ->
                            UiStateNewsFeed.Empty(
                                Res.drawable.ic_m_empty_placeholder,
                                "Please create an account to see news stories."
                            )

                        exception is TopFeedException ->
                            UiStateNewsFeed.Empty(
                                Res.drawable.ic_m_empty_placeholder,
                                "To read the news you must enable at least on Top Stories feed."
                            )

                        exception is FeedSettingsException ->
                            UiStateNewsFeed.Error(
                                Res.drawable.ic_m_empty_placeholder,
                                "Something went wrong, we can't load any news stories at this time.",
                                "Please open the app & refresh the content."
                            )
                        else ->
                            UiStateNewsFeed.Error(
                                Res.drawable.ic_m_empty_placeholder,
                                "Something went wrong. Please try again later.",
                                "Please open the app & refresh the content."
                            )
                    }
                }
                // The callback still runs after a failure, and widgetItems keeps the stories from
                // the last successful load.
                callback()
            }.onSuccess { items ->
                if (items.isNotEmpty()) {
                    widgetItems = items
                    // Going back to the first story keeps position inside the new list, which may
                    // be shorter.
                    position = 0
                    _uiState.update {
                        UiStateNewsFeed.Content(
                            section = TOP_FEED,
                            items = widgetItems.toPersistentList(),
                            hasMore = false
                        )
                    }
                } else {
                    // The Empty state is published, but widgetItems still holds the earlier
                    // stories, so size() and get() keep serving them.
                    _uiState.update {
                        UiStateNewsFeed.Empty(
                            Res.drawable.ic_m_empty_placeholder,
                            "There are currently no news stories in your selected feed."
                        )
                    }
                }
                // Runs after a successful load, whether or not stories were found; a failed load
                // runs it too.
                callback()
            }
        }
    }
}
