/*
 * Builds the factuality breakdown for one story as a StateFlow of FactualityUiState.
 * getFactualityInfoForEvent loads sources on the IO scope, buckets the rated ones into five
 * factuality levels, drops empty levels, and stores the map and counts in fields. buildContent
 * turns those fields plus per-level collapse flags into Content. collapseSection flips one flag
 * and rebuilds Content from the stored map, so it needs a finished load first. Both writers lock
 * on the view model, so a toggle and a freshly loaded result never interleave.
 */
package com.rennomex.analysis.viewmodel

import android.app.Application

import com.example.core.coroutine.CoroutineScopeProvider
import com.rennomex.analysis.extensions.toStorySource
import com.rennomex.multiplatform.repository.SourceRepository
import com.rennomex.multiplatform.repository.type.FactualityBucketType
import com.rennomex.multiplatform.repository.type.FactualityBucketType.HIGH
import com.rennomex.multiplatform.repository.type.FactualityBucketType.LOW
import com.rennomex.multiplatform.repository.type.FactualityBucketType.MIXED
import com.rennomex.multiplatform.repository.type.FactualityBucketType.VERY_HIGH
import com.rennomex.multiplatform.repository.type.FactualityBucketType.VERY_LOW
import com.rennomex.multiplatform.ui.domain.FactualityPercentage
import com.rennomex.multiplatform.ui.domain.source.Source
import com.rennomex.multiplatform.ui.domain.story.StoryFactualitySection
import com.rennomex.multiplatform.ui.domain.utils.getFactualityBucket
import com.rennomex.multiplatform.ui.domain.utils.getMapForFactuality

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

import timber.log.Timber

import vc.ucic.model.BaseViewModel

class FactualityActivityViewModel(
    application: Application,
    val sourcesRepository: SourceRepository,
    val coroutineScopeProvider: CoroutineScopeProvider
) : BaseViewModel(application) {

    /**
     * Per-level collapse flags, flipped by collapseSection and read by buildContent. A reload does
     * not reset them, so collapsed levels stay collapsed.
     */
    private var veryLowCollapsed = false
    private var lowCollapsed = false
    private var mixedCollapsed = false
    private var highCollapsed = false
    private var veryHighCollapsed = false
    /**
     * Starts as Loading and stays there until the first successful load.
     */
    private val uiState = MutableStateFlow<FactualityUiState>(FactualityUiState.Loading)
    /**
     * Set only in getFactualityInfoForEvent. Reading either before then throws, which makes
     * collapseSection unusable until a load has succeeded.
     */
    lateinit var map: MutableMap<FactualityBucketType, MutableList<Source>>
    lateinit var percentage: FactualityPercentage

    /**
     * Must run under the view model's lock, as both callers do. A collapsed level keeps its header
     * and percentage but gets an empty list. An expanded level gets map's entry, which is null for
     * any level removed as empty during loading.
     */
    private fun buildContent() = FactualityUiState.Content(
        percentage = percentage,
        veryLowSection = StoryFactualitySection(
            type = VERY_LOW,
            title = VERY_LOW.factualityName,
            percentage = percentage.veryLowPercentage().toDouble(),
            collapsed = veryLowCollapsed
        ),
        veryLow = if (veryLowCollapsed) emptyList() else map[VERY_LOW],
        lowSection = StoryFactualitySection(
            type = LOW,
            title = LOW.factualityName,
            percentage = percentage.lowPercentage().toDouble(),
            collapsed = lowCollapsed
        ),
        low = if (lowCollapsed) emptyList() else map[LOW],
        mixedSection = StoryFactualitySection(
            type = MIXED,
            title = MIXED.factualityName,
            percentage = percentage.mixedPercentage().toDouble(),
            collapsed = mixedCollapsed
        ),
        mixed = if (mixedCollapsed) emptyList() else map[MIXED],
        highSection = StoryFactualitySection(
            type = HIGH,
            title = HIGH.factualityName,
            percentage = percentage.highPercentage().toDouble(),
            collapsed = highCollapsed
        ),
        high = if (highCollapsed) emptyList() else map[HIGH],
        veryHighSection = StoryFactualitySection(
            type = VERY_HIGH,
            title = VERY_HIGH.factualityName,
            percentage = percentage.veryHighPercentage().toDouble(),
            collapsed = veryHighCollapsed
        ),
        veryHigh = if (veryHighCollapsed) emptyList() else map[VERY_HIGH]
    )

    /**
     * Toggles rather than sets, so two calls for the same type restore the original state. Each
     * call rebuilds the whole Content and replaces uiState.
     */
    fun collapseSection(type: FactualityBucketType) = synchronized(this) {
        when (type) {
            VERY_LOW -> {
                veryLowCollapsed = !veryLowCollapsed
            }
            LOW -> {
                lowCollapsed = !lowCollapsed
            }
            MIXED -> {
                mixedCollapsed = !mixedCollapsed
            }
            HIGH -> {
                highCollapsed = !highCollapsed
            }
            VERY_HIGH -> {
                veryHighCollapsed = !veryHighCollapsed
            }
        }

        uiState.value = buildContent()
    }


    fun getFactualityInfoForEvent(eventId: String) {
        coroutineScopeProvider.io.launch {
            kotlin.runCatching {
                sourcesRepository.loadSources(eventId, useLocalCache = false)
                    .map { it.toStorySource() }
            }.onSuccess { sources ->
                val map: MutableMap<FactualityBucketType, MutableList<Source>> = getMapForFactuality()
                var veryLowCount = 0
                var lowCount = 0
                var mediumCount = 0
                var highCount = 0
                var veryHighCount = 0
                // Sources without a factuality label are skipped, so totalCount and the
                // percentages count only rated sources.
                val filteredSources = sources.filter { it.factualityLabel.isNotEmpty() }
                val totalCount = filteredSources.size
                filteredSources.forEach { source ->
                    val factualityBucketType = getFactualityBucket(source.factualityLabel)
                    // Writing the list back below covers buckets that start without an entry.
                    val sourceList = map[factualityBucketType] ?: mutableListOf<Source>()
                    sourceList.add(source)

                    when (factualityBucketType) {
                        VERY_LOW -> veryLowCount++
                        LOW -> lowCount++
                        MIXED -> mediumCount++
                        HIGH -> highCount++
                        VERY_HIGH -> veryHighCount++
                    }
                    map[factualityBucketType] = sourceList
                }

                // Levels with no sources are removed, even if getMapForFactuality supplied an
                // entry for them. For two HIGH sources and one MIXED, only HIGH and MIXED remain,
                // and the percentage gets vlow 0, low 0, mixed 1, high 2, vhigh 0, total 3.
                if (lowCount == 0) {
                    map.remove(LOW)
                }

                if (mediumCount == 0) {
                    map.remove(MIXED)
                }
                if (highCount == 0) {
                    map.remove(HIGH)
                }
                if (veryHighCount == 0) {
                    map.remove(VERY_HIGH)
                }
                if (veryLowCount == 0) {
                    map.remove(VERY_LOW)
                }


                val percentage = FactualityPercentage(
                    vlow = veryLowCount,
                    low = lowCount,
                    mixed = mediumCount,
                    high = highCount,
                    vhigh = veryHighCount,
                    total = totalCount
                )

                // Both fields are assigned before buildContent reads them, under the same lock
                // collapseSection holds, so a concurrent toggle sees either the old pair or the
                // new one.
                synchronized(this@FactualityActivityViewModel) {
                    this@FactualityActivityViewModel.map = map
                    this@FactualityActivityViewModel.percentage = percentage
                    uiState.value = buildContent()
                }

            }.onFailure {
                // Only logged; uiState keeps its last value, which is Loading if no load has
                // succeeded.
                Timber.e(it, "getBiasInforForEvent($eventId) failed")
            }
        }
    }


    /**
     * Exposes the flow read-only, so only this view model can change the state.
     */
    fun getUiState(): StateFlow<FactualityUiState> = uiState

}
