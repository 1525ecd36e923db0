package com.rennomex.event.viewmodel

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.ViewModel
import com.example.core.coroutine.CoroutineScopeProvider
import com.rennomex.event.api.StoryActionsApi
import com.rennomex.multiplatform.repository.LocalPreferencesRepository
import com.rennomex.multiplatform.repository.SourceRepository
import com.rennomex.multiplatform.repository.StoryRepository
import com.rennomex.multiplatform.repository.manager.CacheManager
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
import com.rennomex.multiplatform.ui.domain.story.StorySummaryItem
import com.rennomex.multiplatform.ui.domain.story.StoryToolbarPlaceholderUiItem
import com.rennomex.multiplatform.ui.domain.story.getPercentageItem
import com.rennomex.multiplatform.ui.domain.storylist.Story
import com.rennomex.multiplatform.ui.extensions.sortSources
import com.rennomex.multiplatform.ui.extensions.filterSourcesByFilters
import com.rennomex.multiplatform.ui.extensions.filterSourcesBySort
import com.rennomex.multiplatform.ui.extensions.toFilterOder
import com.rennomex.multiplatform.ui.extensions.toInsights
import com.rennomex.multiplatform.ui.extensions.toSummary
import com.rennomex.multiplatform.ui.utils.StringProvider
import com.rennomex.multiplatform.ui.views.GroundUiItem
import com.rennomex.multiplatform.ui.views.ItemType
import java.util.Objects
import vc.ucic.navigation.Navigation

class EventRoomViewModel(
    val application: Application,
    val appPreferences: AppPreferences,
    val storyActionsApi: StoryActionsApi,
    val navigation: Navigation,
    val storyRepository: StoryRepository,
    val sourceRepository: SourceRepository,
    val cacheManager: CacheManager,
    val stringProvider: StringProvider,
    val localPreferences: LocalPreferencesRepository,
    val coroutineScopeProvider: CoroutineScopeProvider,
) : ViewModel() {
    companion object

    var selectedSource: Source? = null
    var selectedSourceId: String? = null

    var breakdown: String? = null
    var subtitle: String? = null
    lateinit var sources: List<Source>
    lateinit var items: List<Any>
    var storyProperties: StoryProperties? = null
    var storyContent: StoryContent? = null
    var sortOrder: SortOder? = null
    var filterOrders: List<FilterOder>? = null
    var filteringOptions: List<FilteringOptions>? = null

    var altMedia: StoryAltMedia? = null

    fun buildStoryContent(): Pair<StoryContentSwitch, List<GroundUiItem>> {
        // With no story content, an empty switch and an empty item list are returned.
        if (storyContent == null) {
            return Pair(
                StoryContentSwitch(ItemType.STORY_CONTENT_SWITCH, emptyList()),
                emptyList()
            )
        }
        val parts: MutableList<StoryPart> = java.util.ArrayList()
        val items: MutableList<GroundUiItem> = java.util.ArrayList()

        // Sources are first narrowed by the sort-related filter orders, then by the chosen
        // filtering options, and only then sorted. The resulting order defines every index used
        // below.
        val sortedSources: List<Source> = sortSources(
            filterSourcesByFilters(
                filterSourcesBySort(sources, filterOrders),
                filteringOptions.toFilterOder()
            ),
            sortOrder
        )
        // When sorting by bias, start at the first Center-biased source
        var index = 0
        // If no source carries the "Center" label, index stays 0 and the first sorted source is
        // used.
        if (sortOrder === SortOder.BIAS) {
            for (i in sortedSources.indices) {
                if (TextUtils.equals("Center", sortedSources.get(i).biasLabel)) {
                    index = i
                    break
                }
            }
        }

        // Restore the previously selected source by its stored id
        if (selectedSourceId != null && selectedSourceId!!.length > 0) {
            // A match here overrides the Center index from the bias search. When the stored id is
            // not in the filtered list, the earlier index stays.
            for (i in sortedSources.indices) {
                if (TextUtils.equals(selectedSourceId, sortedSources.get(i).id)) {
                    index = i
                    break
                }
            }
        }

        // A selected source takes precedence over the stored id
        if (selectedSource != null) {
            // This loop runs after the id loop, so a match on selectedSource overwrites any index
            // found from selectedSourceId or the Center search.
            for (i in sortedSources.indices) {
                if (TextUtils.equals(selectedSource!!.id, sortedSources.get(i).id)) {
                    index = i
                    break
                }
            }
        }
        // This check always passes, because null content already returned early.
        if (storyContent != null) {
            // getOrNull gives null when sortedSources is empty, and in that case no summary item
            // is added.
            val summarySource = sortedSources.getOrNull(index)
            if (summarySource != null) {
                val percentageMap = storyContent!!.distribution

                items.add(
                    StorySummaryItem(
                        ItemType.SUMMARY,
                        storyContent!!.title,
                        storyContent!!.description,
                        createSummaryMedia(),
                        storyContent!!.sourceCount,
                        storyContent!!.date,
                        storyContent!!.location,
                        summarySource.name,
                        storyContent!!.id,
                        storyContent!!.distribution != null,  //isBreakdown
                        if (percentageMap != null) percentageMap.getPercentageItem() else null, //percentage
                        storyContent!!.aiInsights?.toInsights(),
                        storyContent!!.aiSummary?.toSummary(),
                        summarySource,  // source at the selected index
                        this.sortOrder ?: SortOder.TIME_ASC,
                    )
                )
            }
            parts.add(StoryPart(stringProvider.getString(com.rennomex.event.R.string.summary), items.size - 1))
            val fullCoverageItem: EventRoomPremiumSourcesItem? =
                if (this.sortOrder != null && this.filteringOptions != null)
                    EventRoomPremiumSourcesItem(
                        ItemType.SOURCES,
                        storyContent!!.id,
                        storyContent!!.location,
                        sortOrder!!,
                        filteringOptions!!,
                        storyContent!!.availableSorts,
                        storyContent!!.availableFilters.filter {
                            // Country and original filters are removed from the options offered on
                            // the coverage item, so they never appear there.
                            it.filterOder != FilterOder.COUNTRY &&
                                it.filterOder != FilterOder.ORIGINAL
                        },
                        sortedSources,
                        sources,
                        index,
                        storyContent!!.distribution?.getPercentageItem() ?: StoryBiasPercentage(0, 0, 0, 0),
                        altMedia,
                    )
                else null
            val storyBreakdown: StoryBreakdown? =
                if (storyContent!!.distribution != null || storyContent!!.factuality != null) {
                    val biasPart = createBiasPart(storyContent!!.distribution)
                    val factualityPart = buildFactualityPart(storyContent!!.factuality)
                    val ownershipPart = buildOwnershipPart(storyContent!!.ownership)
                    // isEmpty is true when biasPart is null, when its biasData is null, or when
                    // biasData is empty, because the comparison is against false rather than true.
                    val isEmpty = biasPart?.biasData?.isEmpty() != false
                    // A premium user still gets a breakdown with no bias data, while other users
                    // only get one when biasData has entries.
                    val hasData = !isEmpty || appPreferences.getUser().isPremium()
                    if (hasData) StoryBreakdown(
                        ItemType.BREAKDOWN,
                        storyContent!!.id,
                        breakdown,
                        biasPart?.blindspotSummary?.contains("This is a Blindspot") ?: false,
                        biasPart,
                        factualityPart,
                        ownershipPart,
                        listOf<Boolean>(
                            biasPart != null,
                            factualityPart != null,
                            ownershipPart?.list?.isEmpty() == false
                        )
                            .filter { it }.size >= 2,
                        this.sortOrder ?: SortOder.UNKNOWN
                    ) else null
                } else null
            // Both pick calls get the same two candidates. Each non-null result is appended in
            // turn, so the list can hold a coverage item, a breakdown item, or both.
            val coverageItem = pickCoverageOrBreakdown("full-coverage",
                                                        fullCoverageItem,
                                                        storyBreakdown )
            if (coverageItem != null) {
                items.add(coverageItem)
                // Every StoryPart records the position of the item it labels, read right after the
                // add, so part order follows item order.
                parts.add(StoryPart(
                    when (coverageItem) {
                        is EventRoomPremiumSourcesItem -> stringProvider.getString(com.rennomex.event.R.string.coverage)
                        is StoryBreakdown -> stringProvider.getString(com.rennomex.event.R.string.breakdown_stories)
                        else -> ""
                    },
                    items.size - 1))
            }
            val breakdownItem = pickBreakdownOrCoverage("full-coverage",
                                                        fullCoverageItem,
                                                        storyBreakdown )
            if (breakdownItem != null) {
                items.add(breakdownItem)
                parts.add(StoryPart(
                    when (breakdownItem) {
                        is EventRoomPremiumSourcesItem -> stringProvider.getString(com.rennomex.event.R.string.coverage)
                        is StoryBreakdown -> stringProvider.getString(com.rennomex.event.R.string.breakdown_stories)
                        else -> ""
                    },
                    items.size - 1))
            }
            val recommended = storyContent!!.recommended
            if (recommended != null) {
                items.add(
                    StoryRecomendedCoverageUiItem(
                        ItemType.RECOMENDED,
                        storyContent!!.id,
                        recommended.list
                    )
                )
                parts.add(
                    StoryPart(
                        stringProvider.getString(com.rennomex.event.R.string.recommended_stories),
                        items.size - 1
                    )
                )
            }
            // The perspective section appears when either the globe list or the spectrum list is
            // present. Factuality alone does not add it.
            if (storyContent!!.globe?.list != null || storyContent!!.spectrum?.list != null) {
                items.add(
                    StoryPerspectiveUiItem(
                        ItemType.PERSPECTIVE,
                        storyContent!!.id,
                        storyContent!!.perspective,
                        storyContent!!.globe?.list,
                        storyContent!!.spectrum?.list,
                        storyContent!!.factuality?.list,
                    )
                )
                parts.add(
                    StoryPart(
                        stringProvider.getString(com.rennomex.event.R.string.perspective_stories),
                        items.size - 1
                    )
                )
            }
            val interests = storyProperties?.interests
            if (interests != null) {
                // A null interest list and an empty one are handled the same way: no carousel.
                if (!interests.isEmpty()) {
                    items.add(
                        InterestCarousel(
                            "related",
                            ItemType.INTERESTS_CAROUSEL,
                            Objects.requireNonNull(application.getString(com.rennomex.event.R.string.more_from_topics)),
                            interests
                        )
                    )
                    parts.add(
                        StoryPart(
                            stringProvider.getString(com.rennomex.event.R.string.more_from_topics),
                            items.size - 1
                        )
                    )
                }
            }

            // this.items is the lateinit property, not the local list being built, and it must be
            // set before this method runs.
            if (!this.items.isEmpty()) {
                // currentIndex is -1 when no Story in the list has an id equal to subtitle.
                val currentIndex = this.items.indexOfFirst { it is Story && it.id == subtitle }
                items.add(
                    StorySimilarItem(
                        ItemType.MORE_STORIES,
                        storyContent!!.id,
                        this.items,
                        currentIndex,
                        storyRepository.hasMore("moreLike")
                    )
                )

                parts.add(
                    StoryPart(
                        stringProvider.getString(com.rennomex.event.R.string.similar_stories),
                        items.size - 1
                    )
                )
            }

            // The toolbar placeholder is always the last item when content exists, and its part
            // gets an empty title.
            items.add(StoryToolbarPlaceholderUiItem(ItemType.STORY_TOOLBAR_PLACEHOLDER))
            parts.add(StoryPart("", items.size - 1))

            // Remember the initial selection if none was made yet
            if (selectedSource == null && !sortedSources.isEmpty()) {
                // index is always within range here, because it is either 0 or a value taken from
                // sortedSources.indices, and the list is known to be non-empty.
                selectedSource = sortedSources.get(index)
                selectedSourceId = sortedSources.get(index).id
            }
        }

        return Pair(
            StoryContentSwitch(ItemType.STORY_CONTENT_SWITCH, parts),
            items
        )
    }
}
