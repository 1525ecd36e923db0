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
import com.rennomex.multiplatform.repository.type.FilterOder
import com.rennomex.multiplatform.repository.type.SortOder
import com.rennomex.multiplatform.ui.core.AppPreferences
import com.rennomex.multiplatform.ui.core.isPremium
import com.rennomex.multiplatform.ui.domain.InterestCarousel
import com.rennomex.multiplatform.ui.domain.source.Source
import com.rennomex.multiplatform.ui.domain.story.EventRoomPremiumSourcesItem
import com.rennomex.multiplatform.ui.domain.story.FilteringOptions
import com.rennomex.multiplatform.ui.domain.story.StoryAltMedia
import com.rennomex.multiplatform.ui.domain.story.StoryBiasPercentage
import com.rennomex.multiplatform.ui.domain.story.StoryBreakdown
import com.rennomex.multiplatform.ui.domain.story.StoryContent
import com.rennomex.multiplatform.ui.domain.story.StoryContentSwitch
import com.rennomex.multiplatform.ui.domain.story.StoryPart
import com.rennomex.multiplatform.ui.domain.story.StoryPerspectiveUiItem
import com.rennomex.multiplatform.ui.domain.story.StoryProperties
import com.rennomex.multiplatform.ui.domain.story.StoryRecomendedCoverageUiItem
import com.rennomex.multiplatform.ui.domain.story.StorySimilarItem
import com.rennomex.multiplatform.ui.domain.story.StorySourceFilter
import com.rennomex.multiplatform.ui.domain.story.StorySummaryItem
import com.rennomex.multiplatform.ui.domain.story.StoryToolbarPlaceholderUiItem
import com.rennomex.multiplatform.ui.domain.story.getPercentageItem
import com.rennomex.multiplatform.ui.domain.storylist.Story
import com.rennomex.multiplatform.ui.extensions.filterSourcesByFilters
import com.rennomex.multiplatform.ui.extensions.filterSourcesBySort
import com.rennomex.multiplatform.ui.extensions.sortSources
import com.rennomex.multiplatform.ui.extensions.toFilterOder
import com.rennomex.multiplatform.ui.extensions.toInsights
import com.rennomex.multiplatform.ui.extensions.toSummary
import com.rennomex.multiplatform.ui.growthbook.BetaMembership
import com.rennomex.multiplatform.ui.utils.StringProvider
import com.rennomex.multiplatform.ui.views.GroundUiItem
import com.rennomex.multiplatform.ui.views.ItemType
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.breakdown_stories
import obdebex.ground_multiplatform.generated.resources.coverage
import obdebex.ground_multiplatform.generated.resources.more_from_topics
import obdebex.ground_multiplatform.generated.resources.perspective_stories
import obdebex.ground_multiplatform.generated.resources.recommended_stories
import obdebex.ground_multiplatform.generated.resources.similar_stories
import obdebex.ground_multiplatform.generated.resources.summary

class StoryViewModel(
    private val storyRepository: StoryRepository,
    private val sourceRepository: SourceRepository,
    private val followingRepository: FollowingRepository,
    private val appPreferences: AppPreferences,
    private val stringProvider: StringProvider,
    private val localPreferencesRepository: LocalPreferencesRepository,
    private val logger: MultiplatformLogger,
    private val paidFeatureStorage: PaidFeatureStorage,
    private val cacheManager: CacheManager,
    private val coroutines: MultiplatformCoroutines,
    private val interestRepository: InterestRepository,
    private val betaMembership: BetaMembership
) : ViewModel() {

    companion object

    private var storyId: String? = null
    private var content: StoryContent? = null
    private var altMedia: StoryAltMedia? = null
    private var source: Source? = null
    private var selectedSourceId: String? = null
    private var storyProperties: StoryProperties? = null
    private var sortOrder: SortOder? = null
    private var filterOrders: List<FilterOder>? = null
    private var filteringOptions: List<FilteringOptions>? = null
    private var currentTopic: String? = null
    var newsRoomOrder: String? = null
    private var sources: List<Source>? = null
    private var cachedItems: List<Any> = emptyList()

    // Builds the ordered content items of the story screen together with their section parts.
    suspend fun buildStoryContent(): Pair<StoryContentSwitch, List<GroundUiItem>> {
        val parts = ArrayList<StoryPart>()
        val items = ArrayList<GroundUiItem>()
        // Without loaded content, an empty switch and an empty item list are returned and no
        // selection state is changed.
        val storyContent =
            content ?: return Pair(
                StoryContentSwitch(
                    itemType = ItemType.STORY_CONTENT_SWITCH, parts = emptyList()
                ), emptyList<GroundUiItem>()
            )
        var sourceUiItem: EventRoomPremiumSourcesItem? = null
        var breakdownUiItem: StoryBreakdown? = null
        var selectedItemIndex = 0
        // Sources are first narrowed by the filter orders, then by the selected filtering options,
        // then ordered by sortOrder; every selection index below refers to this resulting list,
        // not to sources.
        val sorted =
            sortSources(
                sources = filterSourcesByFilters(
                    sources = filterSourcesBySort(
                        sources = sources, filterOrders = filterOrders
                    ), filters = toFilterOder(filteringOptions = filteringOptions)
                ), sortedOrder = sortOrder
            )
        // With bias ordering, the first "Center" source is selected by default; the checks below
        // can override it.
        if (sortOrder == SortOder.BIAS) {
            val centerIndex = sorted.indexOfFirst { it.biasLabel == "Center" }
            if (centerIndex >= 0) selectedItemIndex = centerIndex
        }

        // An explicitly selected source id overrides the bias-center default, but only if that
        // source survives the filters and is in the sorted list.
        if (!selectedSourceId.isNullOrEmpty()) {
            val selectedSourceIndex = sorted.indexOfFirst { it.id == selectedSourceId }
            if (selectedSourceIndex >= 0) selectedItemIndex = selectedSourceIndex
        }

        // The current source is applied last, so it wins over both the selected id and the
        // bias-center default when it appears in the sorted list.
        source?.let { s ->
            val index = sorted.indexOfFirst { it.id == s.id }
            if (index >= 0) selectedItemIndex = index
        }

        // The summary item is only added when a source exists at the selected index; with no
        // sources there is no summary item at all.
        sorted.getOrNull(selectedItemIndex)?.let { selectedSource ->
            val distribution = storyContent.distribution
            val aiSummary = storyContent.aiSummary
            val aiInsights = storyContent.aiInsights
            items.add(
                StorySummaryItem(
                    itemType = ItemType.SUMMARY,
                    storyTitle = storyContent.title,
                    description = storyContent.description,
                    storyAltMedia = this.toStorySummaryMedia(),
                    sourceCount = storyContent.sourceCount,
                    publishedDate = storyContent.date,
                    perspective = storyContent.location,
                    source = selectedSource.name,
                    storyId = storyContent.id,
                    hasBiasDistribution = distribution != null,
                    storyBiasPercentage = distribution?.getPercentageItem(),
                    insights = aiInsights?.toInsights(),
                    summary = aiSummary?.toSummary(),
                    selectedSource,
                    sortOrder = sortOrder ?: SortOder.TIME_ASC,
                )
            )
        }

        // When no summary item was added (sorted is empty or the index is out of range), items is
        // empty and this part gets index -1.
        var part = StoryPart(
            title = stringProvider.getString(resource = Res.string.summary),
            index = items.size - 1
        )
        parts.add(part)

        // The sources section is only built when both a sort order and filtering options are set;
        // otherwise sourceUiItem stays null.
        sortOrder?.let { sortOder ->
            filteringOptions?.let { filteringOptions ->
                val filters = ArrayList<StorySourceFilter>()
                // Country and original filters are left out of the filter choices shown in the
                // sources section.
                storyContent.availableFilters.forEachIndexed { _, filter ->
                    if (filter.filterOder != FilterOder.COUNTRY && filter.filterOder != FilterOder.ORIGINAL) filters.add(
                        filter
                    )
                }
                // Without a distribution, all bias percentages fall back to zero so the sources
                // item always has a value.
                val storyBiasPercentage = storyContent.distribution?.getPercentageItem()
                    ?: StoryBiasPercentage(
                        left = 0, center = 0, right = 0, unknown = 0
                    )
                sourceUiItem = EventRoomPremiumSourcesItem(
                    itemType = ItemType.SOURCES,
                    storyId = storyContent.id,
                    perspective = storyContent.location,
                    sortOder = sortOder,
                    filteringOptions = filteringOptions,
                    sortOrders = storyContent.availableSorts,
                    filters = filters,
                    sourcesListByTemplate = sorted,
                    sources = sources,
                    selectedItemIndex = selectedItemIndex,
                    storyBiasPercentage = storyBiasPercentage,
                    altMedia = altMedia
                )
            }
        }

        if (storyContent.distribution != null || storyContent.factuality != null) {
            val biasPart = toBiasPart(storyContent.distribution)
            val factualityPart = buildFactualityPart(storyContent.factuality)
            val ownershipPart = toOwnershipPart(storyContent.ownership)
            val hasBiasData = biasPart?.biasData?.isNotEmpty() == true
            val isPremium = appPreferences.user.isPremium()
            // The breakdown is shown when there is bias data, or to premium users even without it.
            if (hasBiasData || isPremium) {
                // Ownership only counts as a section when its list is non-empty; perspective3D
                // needs at least two of these three, e.g. bias and factuality present but no
                // ownership gives 2 and sets it.
                val validSections = listOf(
                    biasPart != null,
                    factualityPart != null,
                    ownershipPart != null && ownershipPart.list.isNotEmpty()
                )
                // The blindspot flag depends on this exact English phrase appearing in the bias
                // summary text.
                val is2DBlindspot =
                    biasPart?.blindspotSummary?.contains("This is a Blindspot") == true
                breakdownUiItem = StoryBreakdown(
                    itemType = ItemType.BREAKDOWN,
                    storyId = storyContent.id,
                    currentTopic = newsRoomOrder,
                    perspective2D = is2DBlindspot,
                    bias = biasPart,
                    factuality = factualityPart,
                    ownership = ownershipPart,
                    perspective3D = validSections.count { it } >= 2,
                    sortOrder = sortOrder ?: SortOder.UNKNOWN
                )
            }
        }

        // The coverage slot and the breakdown slot are each picked from the same two candidates
        // for "full-coverage", so either order of sources and breakdown can result; the title
        // follows whichever item was actually picked.
        selectCoverageItem("full-coverage", sourceUiItem, breakdownUiItem)?.let { item ->
            items.add(item)
            // The part index is the position of the item just added, so each part points at its
            // own item.
            val part = StoryPart(
                title = when (item) {
                    is EventRoomPremiumSourcesItem -> stringProvider.getString(resource = Res.string.coverage)
                    is StoryBreakdown -> stringProvider.getString(resource = Res.string.breakdown_stories)
                    else -> ""
                }, index = items.size - 1
            )
            parts.add(part)
        }

        (selectBreakdownItem("full-coverage", sourceUiItem, breakdownUiItem))?.let { item ->
            items.add(item)
            val part = StoryPart(
                title = when (item) {
                    is StoryBreakdown -> stringProvider.getString(resource = Res.string.breakdown_stories)
                    is EventRoomPremiumSourcesItem -> stringProvider.getString(resource = Res.string.coverage)
                    else -> ""
                }, index = items.size - 1
            )
            parts.add(part)
        }

        storyContent.recommended?.let { recommended ->
            items.add(
                StoryRecomendedCoverageUiItem(
                    itemType = ItemType.RECOMENDED,
                    storyId = storyContent.id,
                    recomendedStoryList = recommended.list
                )
            )
            val part = StoryPart(
                title = stringProvider.getString(resource = Res.string.recommended_stories),
                index = items.size - 1
            )
            parts.add(part)
        }

        // The perspective item is added when either the globe or spectrum list exists, even if the
        // other is null.
        val engagements = storyContent.globe?.list
        val spectrums = storyContent.spectrum?.list
        if (engagements != null || spectrums != null) {
            items.add(
                StoryPerspectiveUiItem(
                    itemType = ItemType.PERSPECTIVE,
                    storyId = storyContent.id,
                    perspectiveMessage = storyContent.perspective,
                    engagements = engagements,
                    spectrums = spectrums,
                    factualityList = storyContent.factuality?.list
                )
            )
            val part = StoryPart(
                title = stringProvider.getString(resource = Res.string.perspective_stories),
                index = items.size - 1
            )
            parts.add(part)
        }

        // Related interests are only shown when the list is non-empty; a null or empty list adds
        // neither an item nor a part.
        storyProperties?.interests?.let { interests ->
            if (interests.isNotEmpty()) {
                items.add(
                    InterestCarousel(
                        id = "related",
                        type = ItemType.INTERESTS_CAROUSEL,
                        title = stringProvider.getString(resource = Res.string.more_from_topics),
                        interests = interests
                    )
                )
                val part = StoryPart(
                    title = stringProvider.getString(resource = Res.string.more_from_topics),
                    index = items.size - 1
                )
                parts.add(part)
            }
        }

        // cachedItems may hold mixed types; only Story entries can match the current topic id.
        cachedItems.let { similarStories ->
            if (similarStories.isNotEmpty()) {
                // idx is -1 when no cached Story matches currentTopic.
                val idx = similarStories.indexOfFirst { it is Story && (it).id == currentTopic }
                items.add(
                    StorySimilarItem(
                        itemType = ItemType.MORE_STORIES,
                        storyId = storyContent.id,
                        stories = similarStories,
                        storyIndex = idx,
                        canLoadMore = storyRepository.hasMore("moreLike")
                    )
                )
                val part = StoryPart(
                    title = stringProvider.getString(resource = Res.string.similar_stories),
                    index = items.size - 1
                )
                parts.add(part)
            }
        }

        // The toolbar placeholder is always appended last and gets a part with an empty title, so
        // parts is never empty even when content has no other sections.
        items.add(StoryToolbarPlaceholderUiItem(itemType = ItemType.STORY_TOOLBAR_PLACEHOLDER))
        part = StoryPart(title = "", index = items.size - 1)
        parts.add(part)

        // On the first build with no chosen source, the source at selectedItemIndex is remembered
        // so later builds keep the same selection; sorted is non-empty here, and selectedItemIndex
        // was only ever set from an index found in sorted or left at 0, so the lookup stays in
        // range.
        if (source == null && sorted.isNotEmpty()) {
            source = sorted[selectedItemIndex]
            selectedSourceId = sorted[selectedItemIndex].id
        }

        return Pair(
            StoryContentSwitch(
                itemType = ItemType.STORY_CONTENT_SWITCH, parts = parts
            ), items
        )
    }
}
