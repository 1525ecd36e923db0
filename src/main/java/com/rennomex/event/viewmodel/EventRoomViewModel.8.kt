package com.rennomex.event.viewmodel

import android.app.Application
import androidx.lifecycle.ViewModel
import com.example.core.coroutine.CoroutineScopeProvider
import com.rennomex.event.api.StoryActionsApi
import com.rennomex.multiplatform.repository.LocalPreferencesRepository
import com.rennomex.multiplatform.repository.StoryRepository
import com.rennomex.multiplatform.repository.manager.CacheManager
import com.rennomex.multiplatform.ui.core.AppPreferences
import com.rennomex.multiplatform.ui.domain.extensions.toDomainStory
import com.rennomex.multiplatform.ui.domain.story.BiasDistribution
import com.rennomex.multiplatform.ui.domain.story.StoryContent
import com.rennomex.multiplatform.ui.domain.story.StorySummaryMedia
import com.rennomex.multiplatform.ui.utils.StringProvider
import com.rennomex.multiplatform.ui.viewmodel.UiStateEventContent
import com.rennomex.multiplatform.ui.views.GroundUiItem
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import timber.log.Timber
import vc.ucic.navigation.Navigation

class EventRoomViewModel(
    private val application: Application,
    private val appPreferences: AppPreferences,
    private val storyActionsApi: StoryActionsApi,
    private val navigation: Navigation,
    private val storyRepository: StoryRepository,
    private val cacheManager: CacheManager,
    private val stringProvider: StringProvider,
    private val localPreferences: LocalPreferencesRepository,
    private val coroutineScopeProvider: CoroutineScopeProvider,
) : ViewModel() {
    private var items: List<Any>? = null

    private var subtitle: String? = null

    private var feedJob: Job? = null
    private var loadJob: Job? = null
    private var extrasJob: Job? = null
    private var followJob: Job? = null
    private var impressionJob: Job? = null

    private var storyContent: StoryContent? = null

    private val uiState = MutableStateFlow<UiStateEventContent>(UiStateEventContent.Loading)

    companion object

    fun impressionEvent(
        eventId: String,
        sourceId: String,
        bucket: String,
    ) {
        subtitle = eventId
        impressionJob =
            coroutineScopeProvider.io.launch {
                val result =
                    runCatching {
                        // The first two arguments are left empty; event impressions carry only
                        // event, source and bucket, with type "event".
                        storyRepository.impressionEvent("", "", eventId, sourceId, bucket, "event")
                    }
                result.exceptionOrNull()?.let { error -> Timber.e(error, "impressionEvent(eventId=$eventId)") }
                // The UI state is rebuilt only when the impression call returned without throwing;
                // a failure is logged and the current state kept.
                if (result.isSuccess) {
                    uiState.update { old ->
                        val (content, items) = buildStoryContent()
                        UiStateEventContent.Content(content, items)
                    }
                }
            }
    }

    fun impressionSource(
        eventId: String,
        sourceId: String,
    ) {
        // This shares impressionJob with impressionEvent, so the field holds whichever launch ran
        // last; neither launch cancels the other.
        impressionJob =
            coroutineScopeProvider.io.launch {
                val result =
                    runCatching {
                        storyRepository.impressionEvent(
                            storyId = "",
                            lookupKey = "",
                            eventId = eventId,
                            sourceId = sourceId,
                            bucket = "event",
                            type = "source",
                        )
                    }
                // A source impression never touches the UI state; failures are only logged.
                result.exceptionOrNull()?.let { error -> Timber.e(error, "impressionEvent(eventId=$eventId)") }
            }
    }

    fun bucketTotalCount(
        distribution: BiasDistribution,
        index: Int,
    ): Int = distribution.buckets[index].source.size + distribution.buckets[index].moreCount

    suspend fun fetchStoryParts(story: StoryContent) =
        supervisorScope {
            // The parts run on the io dispatcher's context, without its job, inside this supervisor scope
            val context = coroutineScopeProvider.io.coroutineContext.minusKey(Job)
            // Inside supervisorScope one failing part does not cancel its siblings, but awaitAll
            // still rethrows the first failure to the caller.
            awaitAll(
                async { fetchOwnershipPart(context, application, story) },
                async { fetchSourcePart(context, application, story) },
                async { fetchAltMediaPart(context, story, application) },
            )
        }

    fun createSummaryMedia(): StorySummaryMedia {
        return StorySummaryMedia(
            imageUrl = storyContent?.mediaUrl?.imageUrl.orEmpty(),
            storyId = storyContent?.id.orEmpty(),
            userIsPremium = storyContent?.mediaUrl?.optInMedia ?: false,
            attributionIcon = storyContent?.mediaUrl?.attributionIcon,
            attributionUrl = storyContent?.mediaUrl?.attributionUrl,
            authorName = storyContent?.mediaUrl?.authorName,
            caption = storyContent?.mediaUrl?.caption,
            title = storyContent?.mediaUrl?.title,
            mediaWidth = storyContent?.mediaUrl?.width ?: 0,
            mediaHeight = storyContent?.mediaUrl?.height ?: 0,
        )
    }

    fun loadMoreSimilarStories(limit: Int) {
        // Only the newest request may write items, so a slower earlier load cannot overwrite a
        // later one.
        extrasJob?.cancel() // Cancel the previous job
        extrasJob =
            coroutineScopeProvider.io.launch {
                val result =
                    runCatching {
                        // Without loaded story content there is nothing to look up, so items
                        // becomes an empty list and the state is still rebuilt below.
                        storyContent?.let { content ->
                            items =
                                storyRepository.loadStories(
                                    bucketId = "moreLike",
                                    lookUpKey = content.id,
                                    endpoint = "/v06/story/feed/moreLike/${content.id}",
                                    pageSize = limit,
                                    read = appPreferences.isHideReadStoriesEnabled(),
                                ).mapNotNull { dto ->
                                    dto.toDomainStory (
                                        isTablet = appPreferences.isTablet(),
                                        overrideViewMode = false,
                                    )
                                }
                        } ?: run {
                            // An empty result still counts as success, so the UI moves from
                            // Loading to Content with no similar stories.
                            items = emptyList()
                        }
                    }

                result.exceptionOrNull()?.let { error -> Timber.e(error, "loadMoreEvents(bucket=SIMILAR)") }
                if (result.isSuccess) {
                    uiState.update { old ->
                        val (content, items) = buildStoryContent()
                        UiStateEventContent.Content(content, items)
                    }
                }
            }
    }

    override fun onCleared() {
        super.onCleared()
        feedJob?.cancel()
        loadJob?.cancel()
        extrasJob?.cancel()
        followJob?.cancel()
        // The key matches the bucket "moreLike" plus the story id used in loadMoreSimilarStories.
        // With no content the id part renders as "null".
        storyRepository.clear("moreLike${storyContent?.id}")
    }

    /**
     * Any order other than "breakdown" puts coverage first, so unknown values fall back to full
     * coverage.
     */
    fun pickCoverageOrBreakdown(
        newsRoomOder: String,
        coverage: GroundUiItem,
        breakdownUiItem: GroundUiItem,
    ): GroundUiItem =
        when (newsRoomOder) {
            "full-coverage" -> coverage
            "breakdown" -> breakdownUiItem
            else -> coverage
        }

    /**
     * This is the mirror of pickCoverageOrBreakdown: it returns the item the other leaves out, so
     * the two together place both items for any order.
     */
    fun pickBreakdownOrCoverage(
        newsRoomOder: String,
        coverageItem: GroundUiItem,
        breakDownItem: GroundUiItem,
    ): GroundUiItem =
        when (newsRoomOder) {
            "full-coverage" -> breakDownItem
            "breakdown" -> coverageItem
            else -> breakDownItem
        }
}
