package com.rennomex.event.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.example.core.coroutine.CoroutineScopeProvider
import com.rennomex.event.api.StoryActionsApi
import com.rennomex.multiplatform.repository.StoryRepository
import com.rennomex.multiplatform.repository.extensions.replace
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.repository.type.SortOder
import com.rennomex.multiplatform.ui.core.AppPreferences
import com.rennomex.multiplatform.ui.domain.extensions.toDomainStory
import com.rennomex.multiplatform.ui.domain.story.FilteringOptions
import com.rennomex.multiplatform.ui.domain.story.StoryContent
import com.rennomex.multiplatform.ui.domain.story.StoryProperties
import com.rennomex.multiplatform.ui.viewmodel.UiStateEventContent
import java.util.concurrent.CancellationException
import kotlinx.collections.immutable.toImmutableMap
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber
import vc.ucic.navigation.Navigation

class EventRoomViewModel(
    val application: Application,
    val appPreferences: AppPreferences,
    val storyActionsApi: StoryActionsApi,
    val analytics: MultiplatformLogger,
    val navigation: Navigation,
    val storyRepository: StoryRepository,
    val scopeProvider: CoroutineScopeProvider
) : ViewModel() {

    var feedJob: Job? = null
    var loadJob: Job? = null
    var followJob: Job? = null
    var mentionJob: Job? = null

    val _storyPropertiesLiveData = MutableLiveData<StoryProperties?>()

    val _errorLiveData = MutableLiveData<Throwable?>()

    val _uiState = MutableStateFlow<UiStateEventContent>(UiStateEventContent.Loading)

    val _propertiesState = MutableStateFlow<StoryProperties?>(null)

    var items: List<Any> = emptyList()
    var storyContent: StoryContent? = null
    var storyProperties: StoryProperties? = null
    var breakdown: String? = null

    fun unsaveForLater(eventId: String) {
        // Only one feed job runs at a time: a new unsave cancels the one still in flight, so a
        // stale result can't overwrite a newer one.
        val previousJob = feedJob
        previousJob?.cancel()

        feedJob = scopeProvider.io.launch {
            runCatching {
                storyRepository.setStoryFollowed(eventId, false)
                storyRepository.getEvent("moreLike", eventId, true)
            }.onFailure {
                // Cancellation is rethrown so that cancelling the previous feed job (or the scope)
                // stops the coroutine instead of being reported as an error.
                if (it is CancellationException) throw it
                Timber.e(it, "loadEventUpdate(eventId=$eventId)")
                _errorLiveData.postValue(it)
            }.onSuccess { story ->
                updateFollowState(eventId, false)

                // Swap the feed entry of this event for the refreshed story
                story?.toDomainStory(
                    appPreferences.isTablet(),
                    false
                )?.let {
                    // Only StoryContent entries with a matching id are swapped; if the story came
                    // back null, items stay as they were.
                    val updatedItems = items.replace(it) { item ->
                        item is StoryContent && item.id == eventId
                    }
                    items = updatedItems
                }
                // The UI state is rebuilt from items after the swap, so Content reflects the
                // refreshed story even when no swap happened.
                _uiState.update {
                    val (contentState, contentItems) = buildStoryContent()
                    UiStateEventContent.Content(contentState, contentItems)
                }
                sendFollowSnackBar(false)
                refreshCacheAfterSave()
            }
        }
    }

    /**
     * Updates the followed state in [StoryProperties] when they belong to the given event.
     *
     * @param eventId Event ID to check against
     * @param followed Updated follow state
     */
    fun updateFollowState(eventId: String, followed: Boolean) {
        // Properties are touched only when they describe this event; for any other id, or when
        // none are loaded, nothing is emitted.
        if (storyProperties?.id == eventId) {
            storyProperties = storyProperties?.copy(youFollow = followed)
            // Both the StateFlow and the LiveData get the same copy so collectors and observers
            // stay in step.
            storyProperties?.let { properties ->
                _propertiesState.update { properties }
                _storyPropertiesLiveData.postValue(properties)
            }
        }
    }

    /**
     * Returns null and logs nothing when no story content is loaded; otherwise logs the chosen
     * filters, joined by commas or empty when none, before applying them.
     */
    fun handleRearrangeSources(
        order: SortOder,
        filters: List<FilteringOptions>?
    ): Unit? = storyContent?.let {
        analytics.logAmplitudeEvent(
            "EvRoom-Filter",
            hashMapOf(
                "By" to (filters?.joinToString(",") { joinFilteringValues(it) } ?: "")
            ).toImmutableMap()
        )
        applySortAndFilters(order, filters)
    }

    companion object
}
