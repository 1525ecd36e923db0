/*
 * Loads the sources for one event, groups those that have a bias label into bias buckets, and
 * publishes the result as an AnalysisUiState. It also logs an analytics event when a source is
 * opened. The event id is resolved once from saved state at construction. The init block then
 * starts the load right away, so uiState moves from Loading to Content or Error without any call
 * from the screen. Repository work runs on the IO dispatcher, while bucket counting and state
 * updates happen back in viewModelScope.
 */
package com.rennomex.multiplatform.ui.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute

import com.rennomex.multiplatform.repository.SourceRepository
import com.rennomex.multiplatform.repository.core.MultiplatformCoroutines
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.repository.type.BiasBucketType
import com.rennomex.multiplatform.ui.compose.navigation.ScreenRoutes
import com.rennomex.multiplatform.ui.domain.source.Source
import com.rennomex.multiplatform.ui.domain.story.BiasItem
import com.rennomex.multiplatform.ui.domain.story.StoryBiasPercentage
import com.rennomex.multiplatform.ui.domain.utils.getBiasBucket
import com.rennomex.multiplatform.ui.domain.utils.getMapForBias
import com.rennomex.multiplatform.ui.extensions.toStorySource

import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.ic_m_empty_placeholder
import obdebex.ground_multiplatform.generated.resources.please_restart_try_later
import obdebex.ground_multiplatform.generated.resources.something_went_wrong

import kotlinx.collections.immutable.toImmutableMap
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

import org.jetbrains.compose.resources.getString

class AnalysisActivityViewModel(
    savedStateHandle: SavedStateHandle,
    val sourcesRepository: SourceRepository,
    val multiplatformLogger: MultiplatformLogger,
    val coroutineScopeProvider: MultiplatformCoroutines
): ViewModel() {

    /**
     * Prefers an explicit "event_id" entry in saved state and falls back to the articleId of the
     * Analysis navigation route when that key is absent.
     */
    private val eventId: String = savedStateHandle.get<String>("event_id") ?: savedStateHandle.toRoute<ScreenRoutes.Analysis>().articleId

    /**
     * Starts in Loading so the screen has a state before the first load completes.
     */
    private val _uiState = MutableStateFlow<AnalysisUiState>(AnalysisUiState.Loading)
    /**
     * Exposed as a read-only StateFlow so only this ViewModel can change the state.
     */
    val uiState: StateFlow<AnalysisUiState>
        get() = _uiState

    init {
        getBiasInfoForEvent(eventId)
    }

    /**
     * Can be called again to reload; each call launches a new coroutine that replaces the state
     * when it completes.
     */
    fun getBiasInfoForEvent(uuid: String) {

        viewModelScope.launch {
            runCatching {
                // Loading and mapping to story sources happen off the main thread, and any
                // exception thrown here is caught by runCatching.
                withContext(Dispatchers.IO) {
                    sourcesRepository.loadSources(uuid, true).map {
                        it.toStorySource()
                    }
                }
            }.onSuccess { sources ->
                // Only sources with a bias label take part in the distribution
                val labeled = sources.filter {
                    it.biasLabel.isNotEmpty()
                }

                // Only labeled sources are counted, so the percentages are relative to sources
                // that have a label. Example: labels resolving to LEFT, FAR_LEFT, CENTER and RIGHT
                // give leanLeft 2, center 1, leanRight 1 and total 4.
                val total = labeled.size

                val biasMap =  getMapForBias()
                var leanLeft = 0
                var center = 0
                var leanRight = 0

                for (source in labeled) {
                    val bias = getBiasBucket(source.biasLabel)
                    // Reuses the bucket's existing list when there is one, otherwise starts a new
                    // list; the cast requires any stored list to be mutable.
                    val biasSources = biasMap[bias] ?: mutableListOf()
                    (biasSources as MutableList<Source>).add(source)
                    when (bias) {
                        BiasBucketType.LEAN_LEFT,
                        BiasBucketType.FAR_LEFT,
                        BiasBucketType.LEFT -> {
                            leanLeft++
                        }
                        BiasBucketType.LEAN_RIGHT,
                        BiasBucketType.FAR_RIGHT,
                        BiasBucketType.RIGHT -> {
                            leanRight++
                        }
                        BiasBucketType.CENTER -> {
                            center++
                        }
                    }
                    // Writing the list back stores a newly created list in the map.
                    biasMap[bias] = biasSources
                }

                // Builds one BiasItem per map entry, in the map's iteration order, with the
                // bucket's name, weight and sources.
                val biasData = biasMap.entries.map { bias ->
                    BiasItem(bias.key.biasName, bias.key.weight, bias.value, 0)
                }
                val biasPercentage = StoryBiasPercentage(leanLeft, center, leanRight, total)
                _uiState.update { AnalysisUiState.Content(biasData = biasData, biasPercentage = biasPercentage, eventId) }
            }.onFailure { exception ->
                if (exception is CancellationException) throw exception
                // Cancellation is rethrown just above so it is not shown as an error. Any other
                // failure becomes an Error state with localized texts and the event id.
                _uiState.update { AnalysisUiState.Error(
                    Res.drawable.ic_m_empty_placeholder,
                    getString(Res.string.something_went_wrong),
                    getString(Res.string.please_restart_try_later),
                    articleId = eventId
                ) }
                // Logged after the state update, tagged with the uuid that was requested.
                multiplatformLogger.logError(exception, "getBiasInforForEvent($uuid) failed")
            }
        }
    }

    fun trackOpenSource(source: Source, position: Int) {
        // Sources with the id "show_more" are skipped, so no event is logged for them.
        if (source.id != "show_more") {
            // Each event records the tap position, the source name, a fixed entry point and the
            // event id.
            multiplatformLogger.logAmplitudeEvent("EvRoom-Source", HashMap<String, Any>().apply {
                put("Position", position)
                put("Name", source.name)
                put("EntryPoint", "BiasDistribution")
                put("EvRoomId", eventId)
            }.toImmutableMap())
        }
    }
}
