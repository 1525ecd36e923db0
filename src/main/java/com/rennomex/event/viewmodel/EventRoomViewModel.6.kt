package com.rennomex.event.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.core.coroutine.CoroutineScopeProvider
import com.rennomex.event.R
import com.rennomex.event.api.StoryActionsApi
import com.rennomex.multiplatform.repository.SourceRepository
import com.rennomex.multiplatform.repository.StoryRepository
import com.rennomex.multiplatform.repository.extensions.replace
import com.rennomex.multiplatform.repository.type.FactualityBucketType.HIGH
import com.rennomex.multiplatform.repository.type.FactualityBucketType.LOW
import com.rennomex.multiplatform.repository.type.FactualityBucketType.MIXED
import com.rennomex.multiplatform.repository.type.FactualityBucketType.VERY_HIGH
import com.rennomex.multiplatform.repository.type.FactualityBucketType.VERY_LOW
import com.rennomex.multiplatform.repository.type.FilterOder
import com.rennomex.multiplatform.repository.type.SortOder
import com.rennomex.multiplatform.ui.core.AppPreferences
import com.rennomex.multiplatform.ui.domain.FactualityPercentage
import com.rennomex.multiplatform.ui.domain.extensions.toDomainStory
import com.rennomex.multiplatform.ui.domain.source.Source
import com.rennomex.multiplatform.ui.domain.story.Factuality
import com.rennomex.multiplatform.ui.domain.story.FactualityPart
import com.rennomex.multiplatform.ui.domain.story.FilteringOptions
import com.rennomex.multiplatform.ui.domain.story.StoryContent
import com.rennomex.multiplatform.ui.domain.story.StoryFactualitySection
import com.rennomex.multiplatform.ui.domain.utils.getFactualityBucket
import com.rennomex.multiplatform.ui.domain.utils.getMapForFactuality
import com.rennomex.multiplatform.ui.extensions.getFilterOderFromSting
import com.rennomex.multiplatform.ui.extensions.getSortOderFromString
import com.rennomex.multiplatform.ui.utils.StringProvider
import com.rennomex.multiplatform.ui.viewmodel.UiStateEventContent
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.ic_m_empty_placeholder
import obdebex.ground_multiplatform.generated.resources.please_restart_try_later
import obdebex.ground_multiplatform.generated.resources.something_went_wrong
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import org.jetbrains.compose.resources.getString
import timber.log.Timber
import vc.ucic.navigation.Navigation
import kotlin.time.Duration.Companion.milliseconds

class EventRoomViewModel(
    val application: Application,
    val appPreferences: AppPreferences,
    val storyActionsApi: StoryActionsApi,
    val navigation: Navigation,
    val storyRepository: StoryRepository,
    val sourceRepository: SourceRepository,
    val stringProvider: StringProvider,
    val coroutineScopeProvider: CoroutineScopeProvider
) : ViewModel() {

    lateinit var storyContentLiveData : MutableLiveData<StoryContent>
    lateinit var titleLiveData : MutableLiveData<String>
    lateinit var uiState : MutableStateFlow<UiStateEventContent>
    lateinit var breakdown: String
    lateinit var subtitle: String
    lateinit var sources: List<Source>
    lateinit var items: List<Any>

    var storyContent : StoryContent? = null
    var selectedSourceId : String? = null

    var loadJob: Job? = null
    var extrasJob: Job? = null

    lateinit var sortOrder: SortOder
    lateinit var filterOrders: List<FilterOder>
    lateinit var filteringOptions: List<FilteringOptions>

    fun buildFactualityPart(factuality: Factuality?): FactualityPart? {
        val actualFactuality = factuality ?: return null

                // Group the sources that have a factuality label by bucket and count each bucket.
                val sourcesWithFactuality = sources.filter { it.factualityLabel.isNotEmpty() }
                val reported = sourcesWithFactuality.size
                val breakdown = getMapForFactuality()
                var vLow = 0
                var low = 0
                var mixed = 0
                var high = 0
                var vHigh = 0
                for (source in sourcesWithFactuality) {
                    val type = source.factualityLabel.getFactualityBucket()
                    val bucketSources = breakdown[type] ?: ArrayList()
                    (bucketSources as MutableList<Source>).add(source)
                    when (type) {
                        VERY_LOW -> vLow++
                        LOW -> low++
                        MIXED -> mixed++
                        HIGH -> high++
                        VERY_HIGH -> vHigh++
                    }
                    breakdown[type] = bucketSources
                }
                // Buckets with no sources are removed, so the factualities lists below are null
                // for empty buckets rather than empty.
                if (low == 0) breakdown.remove(LOW)
                if (mixed == 0) breakdown.remove(MIXED)
                if (high == 0) breakdown.remove(HIGH)
                if (vHigh == 0) breakdown.remove(VERY_HIGH)
                if (vLow == 0) breakdown.remove(VERY_LOW)
                // Counts are passed as raw numbers with reported as the total; for example 2 low
                // and 3 high out of 5 labelled sources gives vLow 0, low 2, mixed 0, high 3, vHigh
                // 0, reported 5.
                val percentage = FactualityPercentage(vLow, low, mixed, high, vHigh, reported)
                // Exactly one source uses the singular string; zero and every count above one use
                // the plural form with the number.
                val sourceCount = formatReportedCount(
                    if (reported == 1) stringProvider.getString(R.string.coverage_sources_one)
                    else stringProvider.getString(R.string.coverage_sources_other, reported)
                )
                // Each section's bar shows when any higher bucket has a value or its own value is
                // zero or less, so the highest non-empty bucket hides its bar and every bucket
                // above it shows one; with only low and high set, very high, low and very low show
                // a bar while high and mixed do not.
                return FactualityPart(
                    reportedSubtitle = sourceCount,
                    deviationPercentage = percentage,
                    sectionSvll = StoryFactualitySection(
                        factualityType = VERY_LOW,
                        factualityName = VERY_LOW.factualityName,
                        deviationTSV = actualFactuality.vlow,
                        showBar = percentage.vhigh != 0 || percentage.high != 0 || percentage.mixed != 0 || percentage.low != 0 || percentage.vlow <= 0
                    ),
                    factualitiesSvll = breakdown[VERY_LOW],
                    sectionSl = StoryFactualitySection(
                        factualityType = LOW,
                        factualityName = LOW.factualityName,
                        deviationTSV = actualFactuality.low,
                        showBar = percentage.vhigh != 0 || percentage.high != 0 || percentage.mixed != 0 || percentage.low <= 0
                    ),
                    factualitiesSl = breakdown[LOW],
                    sectionSm = StoryFactualitySection(
                        factualityType = MIXED,
                        factualityName = MIXED.factualityName,
                        deviationTSV = actualFactuality.mixed,
                        showBar = percentage.vhigh != 0 || percentage.high != 0 || percentage.mixed <= 0
                    ),
                    factualitiesSm = breakdown[MIXED],
                    sectionSh = StoryFactualitySection(
                        factualityType = HIGH,
                        factualityName = HIGH.factualityName,
                        deviationTSV = actualFactuality.high,
                        showBar = percentage.vhigh != 0 || percentage.high <= 0
                    ),
                    factualitiesSh = breakdown[HIGH],
                    sectionSvh = StoryFactualitySection(
                        factualityType = VERY_HIGH,
                        factualityName = VERY_HIGH.factualityName,
                        deviationTSV = actualFactuality.vhigh,
                        showBar = percentage.vhigh <= 0
                    ),
                    factualitiesSvh = breakdown[VERY_HIGH]
                )
    }

    /**
     * Wraps the already formatted source count in the reported label.
     */
    fun formatReportedCount(sourceCount: String): String {
        return stringProvider.getString(R.string.factuality_reported, sourceCount)
    }

    /**
     * The graphics flag is set on the repository first, then the event is fetched again off the
     * main thread so the refreshed story replaces the old entry.
     */
    fun enableGraphics(eventId : String) {
        storyRepository.enableGraphics(eventId)
        coroutineScopeProvider.io.launch {
            // Failures are only logged; the current list and state stay as they are.
            runCatching { storyRepository.getEvent("moreLike", eventId, true) }
                .onFailure { Timber.e(it, "impressionEvent(eventId=$eventId)") }
                .onSuccess { it?.toDomainStory(appPreferences.isTablet(), false)?.let { story ->
                    items = items.replace(story) { item -> item is StoryContent && item.id == eventId }
                    // The whole content is rebuilt from items, so the state reflects the replaced
                    // story.
                    uiState.update {
                        val content = buildStoryContent()
                        UiStateEventContent.Content(
                            switch = content.first,
                            data = content.second
                        )
                    }
                }}
        }
    }

    fun fetchEventRoom(eventId: String, selectedSourceId: String) {
        // A second call for the event already on screen is ignored, which keeps rotation or
        // re-entry from reloading it.
        if (storyContent?.id == eventId && uiState.value is UiStateEventContent.Content) {
            return
        }
        // Earlier state and jobs are cleared before the new load starts.
        clean()
        // An empty id is stored as null, meaning no source is selected.
        this.selectedSourceId = selectedSourceId.ifEmpty { null }
        loadJob = viewModelScope.launch {
            runCatching {
                // The load is limited to 30 seconds; a timeout becomes an error so it goes through
                // the same failure path as other errors.
                val (storyContent, sourceList) = withTimeoutOrNull(30_000L.milliseconds) {
                    LoadStoryWithSourcesLambda(eventId = eventId).invoke()
                } ?: error("Story loading timed out for $eventId")
                // Stop here if this load was cancelled while waiting for the story.
                coroutineContext.ensureActive()
                this@EventRoomViewModel.storyContent = storyContent
                sources = sourceList
                storyContentLiveData.value = storyContent
                titleLiveData.value = storyContent.title
                // A breakdown that is already set is kept; only an empty one is filled from the
                // story.
                if (breakdown.isEmpty()) {
                    breakdown = storyContent.breakdown
                }

                // Sort and filter orders both come from the story's sortOder string, and filtering
                // options start empty for each load.
                sortOrder = storyContent.sortOder.getSortOderFromString()
                filterOrders = storyContent.sortOder.getFilterOderFromSting()
                filteringOptions = emptyList()
                // Extras start before the story parts are fetched.
                loadExtras()
                fetchStoryParts(storyContent)
            }.onFailure { error ->
                // Cancellation is passed on, not shown as an error.
                if (error is CancellationException) throw error
                // A job cancelled while handling the failure stops here, before it logs or touches
                // the state.
                coroutineContext.ensureActive()
                Timber.e(error, "fetchEventRoom($eventId) failed")
                // Content that is already shown is kept instead of an error state.
                if (uiState.value is UiStateEventContent.Content) return@launch
                // Checked again because the state read above may be followed by a cancellation
                // before the error is set.
                coroutineContext.ensureActive()
                uiState.value = UiStateEventContent.Error(
                    image = Res.drawable.ic_m_empty_placeholder,
                    title = getString(Res.string.something_went_wrong),
                    desctiption = getString(Res.string.please_restart_try_later)
                )
            }
        }
    }

    companion object
}
