package com.rennomex.event.viewmodel

import android.app.Application
import androidx.compose.material3.SnackbarDuration
import androidx.lifecycle.ViewModel
import com.example.core.coroutine.CoroutineScopeProvider
import com.rennomex.event.R
import com.rennomex.event.api.StoryActionsApi
import com.rennomex.multiplatform.repository.SourceRepository
import com.rennomex.multiplatform.repository.StoryRepository
import com.rennomex.multiplatform.repository.exception.GroundApiException
import com.rennomex.multiplatform.repository.manager.CacheManager
import com.rennomex.multiplatform.repository.type.FilterOder
import com.rennomex.multiplatform.repository.type.SortOder
import com.rennomex.multiplatform.ui.core.AppPreferences
import com.rennomex.multiplatform.ui.domain.SnackBarMessage
import com.rennomex.multiplatform.ui.domain.source.Source
import com.rennomex.multiplatform.ui.domain.story.FilteringOptions
import com.rennomex.multiplatform.ui.domain.story.StoryAltMedia
import com.rennomex.multiplatform.ui.domain.story.StoryContent
import com.rennomex.multiplatform.ui.extensions.getFilterOder
import com.rennomex.multiplatform.ui.extensions.getSortOderFromString
import com.rennomex.multiplatform.ui.extensions.sortSources
import com.rennomex.multiplatform.ui.viewmodel.UiStateEventContent
import com.rennomex.source.remove.listener.SourceActionResultListener
import java.util.concurrent.CancellationException
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.channels.Channel
import timber.log.Timber
import vc.ucic.navigation.Navigation

class EventRoomViewModel(
    private val application: Application,
    private val appPreferences: AppPreferences,
    private val storyActionsApi: StoryActionsApi,
    private val navigation: Navigation,
    private val storyRepository: StoryRepository,
    private val sourceRepository: SourceRepository,
    private val cacheManager: CacheManager,
    private val coroutineScopeProvider: CoroutineScopeProvider,
) : ViewModel() {
    private var storyContent: StoryContent? = null
    private var sources: List<Source> = emptyList()
    private var selectedSource: Source? = null

    private var selectedSourceId: String? = null
    private var sortOrder: SortOder? = null
    private var filterOrders: List<FilterOder>? = null
    private var filteringOptions: List<FilteringOptions>? = null
    private var altMedia: StoryAltMedia? = null
    private var feedJob: Job? = null
    private var followJob: Job? = null

    private val snackBarChannel = Channel<SnackBarMessage>()
    private val uiState = MutableStateFlow<UiStateEventContent>(UiStateEventContent.Idle)

    private suspend fun <T> loadWithTimeout(
        part: String,
        storyId: String,
        load: suspend () -> T?
    ): T? = try {
        // A load that runs past ten seconds yields null, the same as a failure, so callers cannot
        // tell a timeout from a missing result apart from the log.
        withTimeoutOrNull(10_000.milliseconds) { load() }.also {
            if (it == null) {
                Timber.w("Loading %s timed out for story %s", part, storyId)
            }
        }
    } catch (error: CancellationException) {
        // Cancellation is rethrown rather than logged so a cancelled caller still stops; the
        // generic catch below would otherwise swallow it and return null.
        throw error
    } catch (error: Exception) {
        Timber.e(error, "Loading %s failed for story %s", part, storyId)
        null
    }

    // Runs on the IO dispatcher under the caller's job instead of the IO scope's job
    private suspend fun loadStoryWithSources(
        storyId: String
    ): Pair<StoryContent?, List<Source>?> = withContext(coroutineScopeProvider.io.coroutineContext.minusKey(Job)) {
        // The user's cached story data is cleared before both loads start, so neither request can
        // read entries left from an earlier fetch.
        appPreferences.getUser()?.let { storyRepository.clear(it.userId) }
        // Both requests run concurrently inside one scope; each catches its own errors and returns
        // null, so one failing part never cancels the other.
        coroutineScope {
            val storyDeferred = async {
                loadWithTimeout(part = "story content", storyId = storyId) {
                    storyRepository.get(storyId = storyId, recommendedSources = true)
                }
            }
            val sourcesDeferred = async {
                loadWithTimeout(part = "sources", storyId = storyId) {
                    storyRepository.getSources(storyId = storyId)
                }
            }
            // The pair holds null for any part that timed out or failed, and the caller has to
            // handle each side separately.
            storyDeferred.await() to sourcesDeferred.await()
        }
    }

    private fun applySortAndFilters(
        order: SortOder,
        filteringOptions: List<FilteringOptions>
    ) {
        // Any source selection is dropped because it may not survive the new order or filters.
        selectedSource = null
        selectedSourceId = null
        var order = order

        val sorted = sources.sortSources(order)
        // An empty result for this order switches to TIME_DESC, and that fallback is what gets
        // stored in sortOrder below.
        if (sorted.isEmpty()) {
            // Nothing left for this order: tell the user and fall back to newest first
            val message = when (order) {
                SortOder.LOCATION -> application.getString(R.string.no_location_sort)
                SortOder.BIAS -> application.getString(R.string.no_bias_sort)
                else -> ""
            }

            // trySend does not suspend; on this rendezvous channel the message is dropped if no
            // collector is waiting at that moment.
            snackBarChannel.trySend(
                SnackBarMessage(
                    message = message,
                    duration = SnackbarDuration.Long
                )
            )
            // Every order other than LOCATION and BIAS reaches this fallback with an empty
            // message.
            order = SortOder.TIME_DESC
        }

        sortOrder = order
        filterOrders = order.getFilterOder()
        this.filteringOptions = filteringOptions
        uiState.update {
            buildStoryContent().let { (story, uiItems) ->
                UiStateEventContent.Content(
                    storyContent = story,
                    uiSourceItems = uiItems,
                )
            }
        }
    }

    fun removeEventSource(
        sourceId: String,
        listener: SourceActionResultListener
    ) {
        coroutineScopeProvider.io.launch {
            runCatching {
                val updateStory = sourceRepository.blockSource(sourceId = sourceId)
                if (updateStory) {
                    Timber.d("Resource $sourceId removed")
                    // The listener hears about success only when a source is selected; the cache
                    // refresh and refetch below run either way.
                    selectedSource?.let {
                        withContext(coroutineScopeProvider.main.coroutineContext) {
                            listener.onSuccess(source = it)
                        }
                    }
                    cacheManager.updateCache()
                    storyContent?.id?.let { storyId ->
                        storyContent = null
                        sources = sources.filter { it.id != sourceId }
                        fetchEventRoom(storyId, eventSourceId = "")
                    }
                }
            }.onFailure {
                // Only GroundApiException reaches the listener on the main context; any other
                // failure is logged and the listener is not called.
                if (it is GroundApiException) {
                    withContext(coroutineScopeProvider.main.coroutineContext) {
                        listener.onError(error = it)
                    }
                } else {
                    Timber.e(it, "removeSource($sourceId) failed to execute.")
                }
            }
        }
    }

    fun resetSortAndFiltering() {
        // Without loaded story content this does nothing; otherwise it restores the story's own
        // sort order and clears every filter.
        storyContent?.let {
            handleRearrangeSources(
                order = it.sortOder.getSortOderFromString(),
                filters = emptyList()
            )
        }
    }

    companion object
}
