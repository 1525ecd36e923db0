package com.rennomex.event.viewmodel

import android.app.Application
import androidx.lifecycle.ViewModel
import com.example.core.coroutine.CoroutineScopeProvider
import com.rennomex.event.api.StoryActionsApi
import com.rennomex.event.listener.BiasActionResultListener
import com.rennomex.multiplatform.repository.SourceRepository
import com.rennomex.multiplatform.repository.StoryRepository
import com.rennomex.multiplatform.repository.exception.GroundApiException
import com.rennomex.multiplatform.repository.manager.CacheManager
import com.rennomex.multiplatform.repository.manager.PaidFeatureStorage
import com.rennomex.multiplatform.repository.type.FilterOder
import com.rennomex.multiplatform.repository.type.SortOder
import com.rennomex.multiplatform.ui.core.AppPreferences
import com.rennomex.multiplatform.ui.domain.Interest
import com.rennomex.multiplatform.ui.domain.source.Source
import com.rennomex.multiplatform.ui.domain.story.BiasDistribution
import com.rennomex.multiplatform.ui.domain.story.BiasPart
import com.rennomex.multiplatform.ui.domain.story.FilteringOptions
import com.rennomex.multiplatform.ui.domain.story.StoryAltMedia
import com.rennomex.multiplatform.ui.domain.story.StoryBiasPercentage
import com.rennomex.multiplatform.ui.domain.story.StoryContent
import com.rennomex.multiplatform.ui.domain.story.StoryProperties
import com.rennomex.multiplatform.ui.extensions.toStory
import com.rennomex.multiplatform.ui.extensions.toStorySource
import com.rennomex.multiplatform.ui.utils.StringProvider
import com.rennomex.multiplatform.ui.viewmodel.UiStateEventContent
import com.rennomex.multiplatform.ui.viewmodel.UiStateEventContent.Content
import vc.ucic.navigation.Navigation
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

class EventRoomViewModel(
    private val application: Application,
    private val appPreferences: AppPreferences,
    private val storyActionsApi: StoryActionsApi,
    private val navigation: Navigation,
    private val storyRepository: StoryRepository,
    private val sourceRepository: SourceRepository,
    private val paidFeatureStorage: PaidFeatureStorage,
    private val cacheManager: CacheManager,
    private val stringProvider: StringProvider,
    private val coroutineScopeProvider: CoroutineScopeProvider
) : ViewModel() {

    private var storyContent: StoryContent? = null
    private var sources: List<Source>? = null
    private var items: List<Any>? = null

    private var sortOrder: SortOder? = null

    private var filterOrders: List<FilterOder>? = null

    private var storyProperties: StoryProperties? = null

    private var altMedia: StoryAltMedia? = null


    private var interests: List<Interest>? = null

    private var loadJob: Job? = null

    private var biasJob: Job? = null

    private var selectedSource: Source? = null
    private var selectedSourceId: String? = null

    private var filteringOptions: List<FilteringOptions>? = null

    private val _uiState = MutableStateFlow<UiStateEventContent>(UiStateEventContent.Loading)
    private val _propertiesState = MutableStateFlow<StoryProperties?>(null)
    fun changeBias(
        sourceName: String, biasStatus: String,
        actionResultListener: BiasActionResultListener
    ) {
        // Cancelling the previous job means rapid repeated bias changes only let the latest
        // request finish and refresh state.
        biasJob?.cancel()
        biasJob = coroutineScopeProvider.io.launch {
            runCatching {
                val result = sourceRepository.changeBias(sourceName, biasStatus)
                if (result) {
                    // The cache is refreshed before success is reported and before the story and
                    // sources are reloaded.
                    cacheManager.updateCache()
                    // Listener callbacks are switched onto the main scope's context because this
                    // job runs on the io scope.
                    withContext(coroutineScopeProvider.main.coroutineContext) {
                        actionResultListener.onSuccess(sourceName)
                    }
                    // After a successful change with no story loaded, the block returns early and
                    // onSuccess still rebuilds the UI state from the unchanged fields.
                    val story = storyContent ?: return@runCatching
                    val storyOverview =
                        storyRepository.getStoryOverview(story.id)
                            ?.toStory()
                    // Overwritten even when the overview lookup yields null, so a failed lookup
                    // clears the current story content.
                    this@EventRoomViewModel.storyContent = storyOverview
                    sources = sourceRepository.loadSources(story.id, true)
                        .map {
                            it.toStorySource()
                        }

                }
            }.onFailure {

                // Only GroundApiException reaches the listener; any other failure is swallowed and
                // the UI state is left as it was.
                if (it is GroundApiException) {
                    withContext(coroutineScopeProvider.main.coroutineContext) {
                        actionResultListener.onError(it)
                    }
                }
            }.onSuccess {
                // Runs whenever the block completes without throwing, including when changeBias
                // returned false and nothing was reloaded.
                _uiState.update {
                    val data = buildStoryContent()
                    Content(data.first, data.second)
                }
            }
        }
    }

    /**
     * Resets every field to its initial state and cancels loading; biasJob is not cancelled here,
     * so a running bias change can still write state afterwards.
     */
    fun clean() {
        loadJob?.cancel()
        loadJob = null
        storyContent = null
        sources = emptyList()
        items = emptyList()
        sortOrder = null
        filterOrders = null
        selectedSourceId = null
        storyProperties = null
        altMedia = null
        filteringOptions = emptyList()
        interests = emptyList()
        selectedSource = null
        _uiState.update { UiStateEventContent.Loading }
        _propertiesState.update { null }
    }

    /**
     * Rebuilds the content from the fields already held, without any network or repository call.
     */
    fun convertToFreeItem() {
        _uiState.update {
            val data = buildStoryContent()
            Content(
                data.first, data.second
            )
        }
    }

    /**
     * Returns null when there is no distribution or it has no buckets, so callers can omit the
     * bias section.
     */
    fun createBiasPart(biasDistribution: BiasDistribution?): BiasPart? {
        if (biasDistribution == null || biasDistribution.buckets.isEmpty()) return null
        // totalSource is fixed at 100, so left, center and right are treated as shares out of 100.
        val percentage = StoryBiasPercentage(
            left = biasDistribution.left,
            center = biasDistribution.center,
            right = biasDistribution.right,
            totalSource = 100
        )
        val biasItems = biasDistribution.buckets

        val certainBiasBoolean = biasDistribution.blindspotType
        val biasDetailsList = biasDistribution.blindspotProfile
        val biasFooter = biasDistribution.blindspotSummary
        val biasProEnabled = paidFeatureStorage.getFeature("fullBiasAnalysis").enabled

        // Buckets 0 to 2 are summed as left, 3 is center and 4 to 6 are right; for example bucket
        // totals 1,2,0,4,0,3,1 give left 3, center 4, right 4.
        val leftCount = biasDistribution.bucketTotalCount(0) + biasDistribution.bucketTotalCount(1) + biasDistribution.bucketTotalCount(2)
        val centerCount = biasDistribution.bucketTotalCount(3)
        val rightCount = biasDistribution.bucketTotalCount(4) + biasDistribution.bucketTotalCount(5) + biasDistribution.bucketTotalCount(6)

        return BiasPart(
            items = biasItems,
            biasPercentage = percentage,
            certainBiasBoolean = certainBiasBoolean,
            biasDetailsList = biasDetailsList,
            biasFooter = biasFooter,
            biasProEnabled = biasProEnabled,
            leftCount = leftCount,
            rightCount = rightCount,
            centerCount = centerCount
        )
    }

    companion object
}
