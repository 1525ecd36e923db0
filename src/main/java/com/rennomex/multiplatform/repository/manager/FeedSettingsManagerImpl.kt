/*
 * Keeps an observable feed-settings state in step with the backend by reloading the followed feeds
 * when collection of preference change events starts and when the order, user or following keys
 * change. Each reload runs under a mutex, does nothing when no user is stored, fetches the remote
 * list with one retry for transient failures, then publishes the sorted feeds and caches them as
 * JSON in preferences. If the fetch fails for good, the cached list is published when it can be
 * read, otherwise an Error state. Feed removal and explicit refresh use the same reload path,
 * tagged with a reason in the coroutine context.
 */
package com.rennomex.multiplatform.repository.manager

import com.rennomex.multiplatform.repository.LocalPreferencesRepository
import com.rennomex.multiplatform.repository.client.BackendRefreshReason
import com.rennomex.multiplatform.repository.dto.FeedDTO
import com.rennomex.multiplatform.repository.exception.GroundApiException
import com.rennomex.multiplatform.repository.exception.NewsFeedLoadException
import com.rennomex.multiplatform.repository.exception.isTransientFeedFailure
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.repository.remote.FeedRemoteRepository
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

@OptIn(ExperimentalCoroutinesApi::class)
internal class FeedSettingsManagerImpl(
    private val userPreferences: LocalPreferencesRepository,
    private val feedRepository: FeedRemoteRepository,
    private val logger: MultiplatformLogger,
    private val mutableFeedStatusFlow: MutableStateFlow<FeedSettings?> = MutableStateFlow(null),
    coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.Default),
) : FeedSettingsManager {
    /**
     * Stays null until a load publishes, so it remains null while no user is stored.
     */
    override val feedStatusFlow: StateFlow<FeedSettings?> = mutableFeedStatusFlow
    /**
     * Serializes reloads so overlapping events cannot interleave their fetches and state writes.
     */
    private val mutex = Mutex()

    /**
     * Collection starts right away on the given scope. Events with a null key or any other key
     * trigger no reload.
     */
    init {
        userPreferences.changeEventFlow
            .onSubscription { refreshWithReason("feed_settings.initial") }
            .onEach { event ->
                when (event?.key) {
                    FEED_ODER -> refreshWithReason("feed_settings.order_changed")
                    "user" -> refreshWithReason("feed_settings.user_changed")
                    FOLLOWING_CHANGED -> refreshWithReason("feed_settings.following_changed")
                }
            }.launchIn(coroutineScope)
    }

    /**
     * The lock is held across the retry delay, so concurrent refresh calls queue up and each runs
     * a full load in turn.
     */
    private suspend fun loadFeedsWithRetry(): Unit = mutex.withLock {
        val hasAccount = try {
            userPreferences.getString("user").isNotEmpty()
        } catch (t: Throwable) {
            // Rethrown so that the caller's cancellation is not logged or published as a settings
            // error.
            if (t is CancellationException) throw t
            logger.logError(NewsFeedLoadException("settings_preferences", t), "News feed settings: user configuration could not be read")
            mutableFeedStatusFlow.value = FeedSettings.Error(t)
            return
        }
        // Without a stored user, the state keeps its previous value and no request is made.
        if (!hasAccount) return

        // For example, a transient failure on attempt 1 waits 500 ms and tries again. Any failure
        // on attempt 2, or a non-transient failure on attempt 1, falls back to the cache.
        for (attempt in 1..2) {
            try {
                publishFeeds(feedRepository.getFeeds())
                return
            } catch (t: Throwable) {
                // Only this coroutine's own cancellation is rethrown; a request on a client closed
                // under it (recreateClient) fails transiently and is retried on the new client.
                if (t is CancellationException) currentCoroutineContext().ensureActive()
                // Transient failures are retried once; otherwise fall back to the cached feeds
                if (attempt == 2 || !(t.isTransientFeedFailure() || t is CancellationException)) {
                    // The cache is read only on the final failure, so its availability can be
                    // logged.
                    val cachedSettings = loadCachedSettings()
                    logger.logError(
                        NewsFeedLoadException("settings_remote", t),
                        buildString {
                            append("News feed settings: endpoint=/api/v04/followedFeeds/list, attempts=")
                            append(attempt)
                            append(", cache_available=")
                            append(cachedSettings != null)
                            append(", http_status=")
                            append((t as? GroundApiException)?.responseStatus)
                        },
                    )
                    // A possibly stale cached list is preferred. Error is published only when no
                    // cache can be read.
                    mutableFeedStatusFlow.value = cachedSettings ?: FeedSettings.Error(t)
                    return
                }
                delay(500)
            }
        }
    }

    private suspend fun refreshWithReason(reason: String) =
        withContext(BackendRefreshReason(reason)) { loadFeedsWithRetry() }

    /**
     * Drops entries with an empty feedId and orders the rest by ascending orderIndex. isExpired is
     * true only when the DTO flag is exactly true, so null becomes false.
     */
    private fun publishFeeds(remoteFeeds: List<FeedDTO>) {
        val feeds = remoteFeeds
            .filter { it.feedId.isNotEmpty() }
            .sortedBy { it.orderIndex }
            .map { item ->
                Feed(
                    id = item.feedType,
                    feedId = item.feedId,
                    endPoint = item.feedEndpoint,
                    text = item.name,
                    isSpecial = false,
                    isExpired = item.isExpiredInFocus == true,
                )
            }
        // The cache is written before publishing, so a later fallback returns this same list.
        userPreferences.setString("user_feeds", Json.encodeToString(feeds))
        mutableFeedStatusFlow.value = FeedSettings.Settings(feeds)
    }

    /**
     * An empty stored string gives null. Read or decode errors are logged and also give null.
     */
    private fun loadCachedSettings(): FeedSettings.Settings? = try {
        userPreferences.getString("user_feeds").takeIf { it.isNotEmpty() }?.let { feeds ->
            FeedSettings.Settings(Json.decodeFromString<List<Feed>>(feeds))
        }
    } catch (t: Throwable) {
        if (t is CancellationException) throw t
        logger.logError(NewsFeedLoadException("settings_cache", t), "News feed settings: cached configuration could not be read")
        null
    }

    /**
     * The refresh runs only if removal succeeds. Other failures are swallowed, leaving the state
     * unchanged.
     */
    override suspend fun turnOffFeed(type: String, id: String) {
        runCatching {
            feedRepository.removeFeed(type, id)
            refreshWithReason("feed_settings.after_remove")
        }.onFailure { if (it is CancellationException) throw it }
    }

    override suspend fun refresh() = refreshWithReason("feed_settings.explicit")

    internal companion object {
        // Compared against the key of each preference change event in init.
        const val FEED_ODER = "feed_order"
        const val FOLLOWING_CHANGED = "following_changed"
        const val START = "start"
    }
}
