/*
 * Builds the bias breakdown for one story. getBiasInfoForEvent loads the story's sources on the IO
 * scope, groups the rated ones by bias bucket and counts them into left, center and right wings.
 * It then posts both a per-bucket list and the wing totals to LiveData. The view observes
 * biasLiveData and biasPercentageData, and nothing is posted when loading fails.
 */
package com.rennomex.analysis.viewmodel

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.example.core.coroutine.CoroutineScopeProvider
import com.rennomex.source.extensions.toStorySource
import com.rennomex.multiplatform.repository.SourceRepository
import com.rennomex.multiplatform.repository.type.BiasBucketType.CENTER
import com.rennomex.multiplatform.repository.type.BiasBucketType.FAR_LEFT
import com.rennomex.multiplatform.repository.type.BiasBucketType.FAR_RIGHT
import com.rennomex.multiplatform.repository.type.BiasBucketType.LEAN_LEFT
import com.rennomex.multiplatform.repository.type.BiasBucketType.LEAN_RIGHT
import com.rennomex.multiplatform.repository.type.BiasBucketType.LEFT
import com.rennomex.multiplatform.repository.type.BiasBucketType.RIGHT
import com.rennomex.multiplatform.ui.domain.source.Source
import com.rennomex.multiplatform.ui.domain.story.BiasItem
import com.rennomex.multiplatform.ui.domain.story.StoryBiasPercentage
import com.rennomex.multiplatform.ui.domain.utils.getBiasBucket
import com.rennomex.multiplatform.ui.domain.utils.getMapForBias

import kotlinx.coroutines.launch

import timber.log.Timber

import vc.ucic.model.BaseViewModel

class AnalysisActivityViewModel(
    application: Application,
    val sourcesRepository: SourceRepository,
    val coroutineScopeProvider: CoroutineScopeProvider
) : BaseViewModel(application) {

    /**
     * Written only from the background coroutine, so updates go through postValue rather than
     * setValue.
     */
    private val _biasLiveData = MutableLiveData<List<BiasItem>>()
    private val _biasPercentageData = MutableLiveData<StoryBiasPercentage>()

    val biasLiveData: LiveData<List<BiasItem>>
        get() = _biasLiveData

    val biasPercentageData: LiveData<StoryBiasPercentage>
        get() = _biasPercentageData

    fun getBiasInfoForEvent(eventId: String) {
        coroutineScopeProvider.io.launch {
            kotlin.runCatching {
                // Reads through the local cache, and each stored record is converted to a Source
                // before grouping.
                sourcesRepository.loadSources(storyId = eventId, useLocalCache = true)
                    .map { it.toStorySource() }
            }.onSuccess { sources ->
                val biasMap = getMapForBias().toMutableMap()
                var leftWingsCount = 0
                var centerCount = 0
                var rightWingsCount = 0
                // Sources with an empty bias label are dropped before counting, so totalCount
                // counts only rated sources.
                val filteredSources = sources.filter { it.biasLabel.isNotEmpty() }
                val totalCount = filteredSources.size
                filteredSources.forEach { source ->
                    val biasBucketType = getBiasBucket(source.biasLabel)
                    // Writing the list back below covers buckets that had no entry yet.
                    val biasList = biasMap[biasBucketType] ?: mutableListOf<Source>()
                    biasList.add(source)

                    // Seven buckets collapse into three wings: for sources rated LEFT, FAR_LEFT
                    // and CENTER the counts end as left 2, center 1, right 0, with totalCount 3.
                    when (biasBucketType) {
                        LEAN_LEFT,
                        FAR_LEFT,
                        LEFT -> leftWingsCount++
                        LEAN_RIGHT,
                        FAR_RIGHT,
                        RIGHT -> rightWingsCount++
                        CENTER -> centerCount++
                    }
                    biasMap[biasBucketType] = biasList
                }

                val finalBiasMap = mutableListOf<BiasItem>()

                // toMutableMap keeps insertion order, so items follow the order of getMapForBias,
                // with any newly added buckets last. Every entry becomes an item, including any
                // that received no sources here.
                biasMap.forEach { (biasBucketType, sources) ->
                    finalBiasMap.add(BiasItem(biasBucketType.biasName, biasBucketType.weight, sources, 0))
                }

                val percentage = StoryBiasPercentage(
                    leftWingsCount,
                    centerCount,
                    rightWingsCount,
                    totalCount
                )

                // The two values are posted separately, so an observer of one may run before the
                // other has updated.
                _biasLiveData.postValue(finalBiasMap)

                _biasPercentageData.postValue(percentage)

            }.onFailure {
                // Only logged; both LiveData keep whatever they last held.
                Timber.e(it, "getBiasInforForEvent($eventId) failed")
            }
        }
    }
}
