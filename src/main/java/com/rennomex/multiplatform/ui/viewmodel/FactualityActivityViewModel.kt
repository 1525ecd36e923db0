/*
 * Loads a story's sources, puts those with a non-empty factuality label into five buckets, and
 * publishes each bucket's list and percentage as FactualityUiState. getFactualityInfoForEvent must
 * succeed first, because it fills the lateinit map and percentage that buildContent reads; only
 * then does uiState leave Loading. After that, collapseSection flips one bucket's flag and
 * rebuilds the content from the stored map. Both writers hold the view model's monitor while
 * touching the flags, map and percentage, so a rebuild never mixes a half-finished load with a
 * toggle.
 */
package com.rennomex.multiplatform.ui.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.navigation.toRoute
import com.rennomex.multiplatform.repository.SourceRepository
import com.rennomex.multiplatform.repository.core.MultiplatformCoroutines
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.repository.type.FactualityBucketType
import com.rennomex.multiplatform.ui.compose.navigation.ScreenRoutes
import com.rennomex.multiplatform.ui.domain.FactualityPercentage
import com.rennomex.multiplatform.ui.domain.source.Source
import com.rennomex.multiplatform.ui.domain.story.StoryFactualitySection
import com.rennomex.multiplatform.ui.domain.utils.getFactualityBucket
import com.rennomex.multiplatform.ui.domain.utils.getMapForFactuality
import com.rennomex.multiplatform.ui.extensions.toStorySource
import kotlinx.collections.immutable.toImmutableMap
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class FactualityActivityViewModel(
    savedStateHandle: SavedStateHandle,
    val sourcesRepository: SourceRepository,
    val multiplatformLogger: MultiplatformLogger,
    val coroutineScopeProvider: MultiplatformCoroutines
) : ViewModel() {
    /**
     * The story id comes from the saved-state key first and falls back to the typed navigation
     * route; trackOpenSource reports this id.
     */
    private val eventId: String =
        savedStateHandle.get<String>("event_id")
            ?: savedStateHandle.toRoute<ScreenRoutes.Factuality>().articleId
    /**
     * Holds only buckets that received at least one source and is replaced on each successful
     * load; reading it before the first load assigns it throws.
     */
    lateinit var map: MutableMap<FactualityBucketType, MutableList<Source>>
    private val sortOrder =
        savedStateHandle.get<String>("sort") ?: savedStateHandle.toRoute<ScreenRoutes.Factuality>().sortOder
    /**
     * Collapse flags for the five buckets, all expanded at start; a reload keeps them because
     * getFactualityInfoForEvent never resets them.
     */
    private var veryHighCollapsed: Boolean = false
    private var highCollapsed: Boolean = false
    private var mixedCollapsed: Boolean = false
    private var lowCollapsed: Boolean = false
    private var veryLowCollapsed: Boolean = false
    lateinit var percentage: FactualityPercentage
    /**
     * Stays at Loading if the first load fails, since the failure path only logs.
     */
    private val mutableUiState = MutableStateFlow<FactualityUiState>(FactualityUiState.Loading)

    val uiState: StateFlow<FactualityUiState>
        get() = mutableUiState

    /**
     * Builds the whole content from the current flags, map and percentage. Every section header is
     * always present with its percentage. A collapsed bucket's list is empty, and a bucket removed
     * from map for having no sources gives null.
     */
    private fun buildContent() =
        FactualityUiState.Content(
            articleId = eventId,
            percentage = percentage,
            veryLowSection =
                StoryFactualitySection(
                    FactualityBucketType.VERY_LOW,
                    FactualityBucketType.VERY_LOW.factualityName,
                    percentage.veryLowPercentage().toDouble(),
                    veryLowCollapsed
                ),
            veryLow =
                if (veryLowCollapsed) {
                    emptyList()
                } else {
                    map[FactualityBucketType.VERY_LOW]
                },
            lowSection =
                StoryFactualitySection(
                    FactualityBucketType.LOW,
                    FactualityBucketType.LOW.factualityName,
                    percentage.lowPercentage().toDouble(),
                    lowCollapsed
                ),
            low =
                if (lowCollapsed) {
                    emptyList()
                } else {
                    map[FactualityBucketType.LOW]
                },
            mixedSection =
                StoryFactualitySection(
                    FactualityBucketType.MIXED,
                    FactualityBucketType.MIXED.factualityName,
                    percentage.mixedPercentage().toDouble(),
                    mixedCollapsed
                ),
            mixed =
                if (mixedCollapsed) {
                    emptyList()
                } else {
                    map[FactualityBucketType.MIXED]
                },
            highSection =
                StoryFactualitySection(
                    FactualityBucketType.HIGH,
                    FactualityBucketType.HIGH.factualityName,
                    percentage.highPercentage().toDouble(),
                    highCollapsed
                ),
            high =
                if (highCollapsed) {
                    emptyList()
                } else {
                    map[FactualityBucketType.HIGH]
                },
            veryHighSection =
                StoryFactualitySection(
                    FactualityBucketType.VERY_HIGH,
                    FactualityBucketType.VERY_HIGH.factualityName,
                    percentage.veryHighPercentage().toDouble(),
                    veryHighCollapsed
                ),
            veryHigh =
                if (veryHighCollapsed) {
                    emptyList()
                } else {
                    map[FactualityBucketType.VERY_HIGH]
                }
        )

    /**
     * Toggles one bucket and republishes, so two calls restore the original state; it uses the
     * same monitor as the load's commit and must not run before a load has succeeded, since
     * buildContent reads the lateinit fields.
     */
    fun collapseSection(type: FactualityBucketType) = synchronized(this) {
        when (type) {
            FactualityBucketType.VERY_LOW -> {
                veryLowCollapsed = !veryLowCollapsed
            }

            FactualityBucketType.LOW -> {
                lowCollapsed = !lowCollapsed
            }

            FactualityBucketType.MIXED -> {
                mixedCollapsed = !mixedCollapsed
            }

            FactualityBucketType.HIGH -> {
                highCollapsed = !highCollapsed
            }

            FactualityBucketType.VERY_HIGH -> {
                veryHighCollapsed = !veryHighCollapsed
            }
        }
        mutableUiState.value = buildContent()
    }

    /**
     * Returns at once and loads on the io scope; the parameter shadows the eventId field, so the
     * id loaded here may differ from the one trackOpenSource reports.
     */
    fun getFactualityInfoForEvent(eventId: String) {
        coroutineScopeProvider.io.launch {
            runCatching {
                // Any exception from loading or mapping is caught by runCatching and goes to
                // onFailure.
                sourcesRepository
                    .loadSources(storyId = eventId, useLocalCache = true)
                    .map { it.toStorySource() }
            }.onSuccess { sources ->
                var lowCount = 0
                var mixedCount = 0
                var highCount = 0
                var veryLowCount = 0
                var veryHighCount = 0
                val map: MutableMap<FactualityBucketType, MutableList<Source>> = getMapForFactuality()
                sources
                    .filter {
                        // Sources with an empty label are skipped here and again in the total
                        // below, so they count toward neither buckets nor percentages.
                        it.factualityLabel.isNotEmpty()
                    }.forEach { source ->
                        val bucket = getFactualityBucket(source.factualityLabel)
                        // Starts a new list when the map has no entry for this bucket; the
                        // assignment after the when stores it, which only matters for that new
                        // list.
                        val list: MutableList<Source> = map[bucket] ?: mutableListOf()

                        list.add(source)
                        when (bucket) {
                            FactualityBucketType.VERY_LOW -> {
                                veryLowCount++
                            }

                            FactualityBucketType.LOW -> {
                                lowCount++
                            }

                            FactualityBucketType.MIXED -> {
                                mixedCount++
                            }

                            FactualityBucketType.HIGH -> {
                                highCount++
                            }

                            FactualityBucketType.VERY_HIGH -> {
                                veryHighCount++
                            }
                        }

                        map[bucket] = list
                    }
                // Empty buckets are removed so that buildContent gets null for them. Example: two
                // sources in HIGH, one in MIXED and one with an empty label give highCount 2 and
                // mixedCount 1, a total of 3, and only HIGH and MIXED stay in map.
                if (lowCount == 0) {
                    map.remove(FactualityBucketType.LOW)
                }
                if (mixedCount == 0) {
                    map.remove(FactualityBucketType.MIXED)
                }
                if (highCount == 0) {
                    map.remove(FactualityBucketType.HIGH)
                }
                if (veryHighCount == 0) {
                    map.remove(FactualityBucketType.VERY_HIGH)
                }
                if (veryLowCount == 0) {
                    map.remove(FactualityBucketType.VERY_LOW)
                }
                // The last argument is the labelled total, recomputed with the loop's filter, so
                // it equals the sum of the five counts.
                val percentage =
                    FactualityPercentage(
                        veryLowCount,
                        lowCount,
                        mixedCount,
                        highCount,
                        veryHighCount,
                        sources.filter { it.factualityLabel.isNotEmpty() }.size
                    )
                // The qualified this is needed for two reasons. A bare this inside launch is the
                // CoroutineScope, so the lock has to name the view model to share
                // collapseSection's monitor. Also, the locals map and percentage shadow the fields
                // being assigned.
                synchronized(this@FactualityActivityViewModel) {
                    this@FactualityActivityViewModel.map = map
                    this@FactualityActivityViewModel.percentage = percentage
                    mutableUiState.value = buildContent()
                }
            }.onFailure {
                // No error state is emitted, so the screen keeps whatever state it had.
                multiplatformLogger.logError(it, "getFactualityInfoForEvent($eventId) failed")
            }
        }
    }

    /**
     * Reports a source tap with a fixed position of 0 and a fixed entry point, tagged with the
     * saved-state story id.
     */
    fun trackOpenSource(name: String) {
        val eventProperties: MutableMap<String, Any> = HashMap<String, Any>()
        eventProperties.put("Position", 0)
        eventProperties.put("Name", name)
        eventProperties.put("EntryPoint", "FactualityDistribution")
        eventProperties.put("EvRoomId", eventId)
        multiplatformLogger.logAmplitudeEvent("EvRoom-Source", eventProperties.toImmutableMap())
    }
}
