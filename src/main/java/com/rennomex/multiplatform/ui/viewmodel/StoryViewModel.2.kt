package com.rennomex.multiplatform.ui.viewmodel

import androidx.lifecycle.ViewModel
import com.rennomex.multiplatform.repository.FollowingRepository
import com.rennomex.multiplatform.repository.InterestRepository
import com.rennomex.multiplatform.repository.LocalPreferencesRepository
import com.rennomex.multiplatform.repository.SourceRepository
import com.rennomex.multiplatform.repository.StoryRepository
import com.rennomex.multiplatform.repository.core.MultiplatformCoroutines
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.repository.manager.CacheManager
import com.rennomex.multiplatform.repository.manager.PaidFeatureStorage
import com.rennomex.multiplatform.repository.type.FactualityBucketType
import com.rennomex.multiplatform.repository.type.FilterOder
import com.rennomex.multiplatform.repository.type.SortOder
import com.rennomex.multiplatform.ui.domain.FactualityPercentage
import com.rennomex.multiplatform.ui.domain.Interest
import com.rennomex.multiplatform.ui.domain.SnackBarMessage
import com.rennomex.multiplatform.ui.domain.source.Source
import com.rennomex.multiplatform.ui.domain.story.Factuality
import com.rennomex.multiplatform.ui.domain.story.FactualityPart
import com.rennomex.multiplatform.ui.domain.story.FilteringOptions
import com.rennomex.multiplatform.ui.domain.story.StoryContent
import com.rennomex.multiplatform.ui.domain.story.StoryFactualitySection
import com.rennomex.multiplatform.ui.domain.story.StoryProperties
import com.rennomex.multiplatform.ui.domain.utils.getFactualityBucket
import com.rennomex.multiplatform.ui.domain.utils.getMapForFactuality
import com.rennomex.multiplatform.ui.growthbook.BetaMembership
import com.rennomex.multiplatform.ui.utils.StringProvider
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.coverage_sources_one
import obdebex.ground_multiplatform.generated.resources.coverage_sources_other
import obdebex.ground_multiplatform.generated.resources.factuality_reported
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

class StoryViewModel(
    val storyRepository: StoryRepository,
    val sourceRepository: SourceRepository,
    val followingRepository: FollowingRepository,
    val stringProvider: StringProvider,
    val localPreferencesRepository: LocalPreferencesRepository,
    val logger: MultiplatformLogger,
    val paidFeatureStorage: PaidFeatureStorage,
    val cacheManager: CacheManager,
    val coroutines: MultiplatformCoroutines,
    val interestRepository: InterestRepository,
    val betaMembership: BetaMembership,
) : ViewModel() {

    lateinit var storyId: String
    var storyContent: StoryContent? = null
    var selectedSource: Source? = null
    var selectedSourceId: String? = null
    var storyProperties: StoryProperties? = null
    var sortOrder: SortOder? = null
    var filterOrders: List<FilterOder>? = null
    var filteringOptions: List<FilteringOptions> = emptyList()
    var sources: List<Source> = emptyList()
    var listItems: List<Any> = emptyList()
    var interests: List<Interest> = emptyList()

    val _uiState = MutableStateFlow<UiStateEventContent>(UiStateEventContent.Loading)
    val _dialogState = MutableStateFlow<Any?>(null)
    val _snackBarDialogState = MutableStateFlow<SnackBarMessage?>(null)
    val _storyPropertiesState = MutableStateFlow<StoryProperties?>(null)

    companion object

    /**
     * Groups the sources that have a factuality label into factuality buckets
     * and builds the factuality breakdown of the story.
     */
    suspend fun getFactualityPart(factuality: Factuality?): FactualityPart? {
        // A null factuality yields no breakdown at all, even when sources carry labels.
        if (factuality == null) return null
        val typeMap = getMapForFactuality()
        // Sources with an empty factuality label are left out of every bucket and of sourceCount,
        // so the coverage text counts only labelled sources.
        val sourcesWithFactuality = sources.filter { it.factualityLabel.isNotEmpty() }

        var veryLowCount = 0
        var lowCount = 0
        var mixedCount = 0
        var highCount = 0
        var veryHighCount = 0
        val sourceCount = sourcesWithFactuality.size

        for (source in sourcesWithFactuality) {
            val bucket: FactualityBucketType = getFactualityBucket(source.factualityLabel)
            // The map from getMapForFactuality() is read and written in place; the cast assumes
            // its values are mutable lists, and a missing bucket starts a new list that is stored
            // back below.
            val items = typeMap[bucket] ?: mutableListOf()
            (items as MutableList<Source>).add(source)
            when (bucket) {
                FactualityBucketType.LOW -> lowCount++
                FactualityBucketType.MIXED -> mixedCount++
                FactualityBucketType.HIGH -> highCount++
                FactualityBucketType.VERY_HIGH -> veryHighCount++
                FactualityBucketType.VERY_LOW -> veryLowCount++
            }
            typeMap[bucket] = items
        }

        // Buckets without any source are left out of the breakdown
        if (lowCount == 0) typeMap.remove(FactualityBucketType.LOW)
        if (mixedCount == 0) typeMap.remove(FactualityBucketType.MIXED)
        if (highCount == 0) typeMap.remove(FactualityBucketType.HIGH)
        if (veryHighCount == 0) typeMap.remove(FactualityBucketType.VERY_HIGH)
        if (veryLowCount == 0) typeMap.remove(FactualityBucketType.VERY_LOW)

        // sourceCount is the sum of the five bucket counts, so the total is 0 when no source has a
        // label.
        val percentage = FactualityPercentage(
            veryLowCount,
            lowCount,
            mixedCount,
            highCount,
            veryHighCount,
            sourceCount
        )

        // Only a count of exactly 1 takes the singular string; zero and larger counts both use the
        // plural form with the count filled in.
        val coverageText = if (sourceCount != 1) {
            stringProvider.getString(Res.string.coverage_sources_other, sourceCount)
        } else {
            stringProvider.getString(Res.string.coverage_sources_one)
        }
        val reportedText = getFactualityReportedText(coverageText)

        return FactualityPart(
            reportedText,
            percentage,
            StoryFactualitySection(
                FactualityBucketType.VERY_LOW,
                FactualityBucketType.VERY_LOW.factualityName,
                factuality.vlow,
                percentage.vhigh != 0 || percentage.high != 0
                        || percentage.mixed != 0 || percentage.low != 0 || percentage.vlow <= 0,
            ),
            typeMap[FactualityBucketType.VERY_LOW],
            StoryFactualitySection(
                FactualityBucketType.LOW,
                FactualityBucketType.LOW.factualityName,
                factuality.low,
                percentage.vhigh != 0 || percentage.high != 0
                        || percentage.mixed != 0 || percentage.low <= 0,
            ),
            typeMap[FactualityBucketType.LOW],
            StoryFactualitySection(
                FactualityBucketType.MIXED,
                FactualityBucketType.MIXED.factualityName,
                factuality.mixed,
                percentage.vhigh != 0 || percentage.high != 0
                        || percentage.mixed <= 0,
            ),
            typeMap[FactualityBucketType.MIXED],
            StoryFactualitySection(
                FactualityBucketType.HIGH,
                FactualityBucketType.HIGH.factualityName,
                factuality.high,
                percentage.vhigh != 0 || percentage.high <= 0,
            ),
            typeMap[FactualityBucketType.HIGH],
            StoryFactualitySection(
                FactualityBucketType.VERY_HIGH,
                FactualityBucketType.VERY_HIGH.factualityName,
                factuality.vhigh,
                percentage.vhigh <= 0,
            ),
            typeMap[FactualityBucketType.VERY_HIGH],
        )
    }

    /**
     * The argument is the already-formatted coverage phrase, not a number, despite the parameter
     * name.
     */
    suspend fun getFactualityReportedText(sourceCount: String): String =
        stringProvider.getString(
            Res.string.factuality_reported,
            sourceCount
        )

    /**
     * Resets per-story state to defaults and puts the UI back to Loading. storyId, sources and the
     * dialog and snackbar states are not reset here.
     */
    fun clean() {
        storyContent = null
        sortOrder = null
        filterOrders = null
        storyProperties = null
        filteringOptions = emptyList()
        listItems = emptyList()
        interests = emptyList()
        selectedSource = null
        selectedSourceId = null
        _uiState.update { UiStateEventContent.Loading }
        _storyPropertiesState.update { null }
    }

    fun clearSnackMessages() = _snackBarDialogState.update { null }
    fun clearDialogs() = _dialogState.update { null }
    /**
     * Clears the dialog state whatever it holds, the same as clearDialogs.
     */
    fun dismissMenu() = _dialogState.update { null }
    /**
     * Closes the dialog only if it shows StoryProperties, so a different dialog opened meanwhile
     * stays open.
     */
    fun dismissStoryOverflowMenu() {
        _dialogState.update { state ->
            when (state) {
                is StoryProperties -> null
                else -> state
            }
        }
    }

    /**
     * Closes the dialog only if it shows an Interest; any other dialog state is kept.
     */
    fun dismissInterestOverflowMenu() {
        _dialogState.update { state ->
            when (state) {
                is Interest -> null
                else -> state
            }
        }
    }

}
