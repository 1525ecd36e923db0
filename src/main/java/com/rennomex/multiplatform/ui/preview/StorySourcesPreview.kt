/*
 * Renders the premium sources screen from a fully populated EventRoomPremiumSourcesItem with four
 * sort options, three filters, five sample sources and a bias breakdown. The @Preview function
 * builds the item and passes it to StorySourcesCompose with a no-op lambda for every callback, so
 * taps in the preview change no state.
 */
package com.rennomex.multiplatform.ui.preview

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.rennomex.multiplatform.repository.type.FilterOder
import com.rennomex.multiplatform.repository.type.SortOder
import com.rennomex.multiplatform.ui.compose.preview.getSampleSource
import com.rennomex.multiplatform.ui.compose.story.StorySourcesCompose
import com.rennomex.multiplatform.ui.domain.story.EventRoomPremiumSourcesItem
import com.rennomex.multiplatform.ui.domain.story.FilteringOptions
import com.rennomex.multiplatform.ui.domain.story.StoryBiasPercentage
import com.rennomex.multiplatform.ui.domain.story.StorySourceFilter
import com.rennomex.multiplatform.ui.domain.story.StorySourceSort
import com.rennomex.multiplatform.ui.views.ItemType
import com.rennomex.multiplatform.ui.GroundKmpAppTheme

@Preview
@Composable
fun sourcesPreviewContent() {
    // sortingPolicy is TIME_ASC, which matches the first sort entry, and filteringPolicy holds a
    // single FilteringOptions with blank strings and no values. Every sort entry carries the label
    // Time, and only the LOCALITY entry has false and premium where the others have true and pro.
    // sortedAndFilteredSourcesWithIcons repeats sourcesWithIcons, indices 0 to 4, so the list
    // appears as if no sort or filter had reordered or removed anything.
    val item = EventRoomPremiumSourcesItem(
        itemType = ItemType.SOURCES,
        title = "",
        intent = "location",
        sortingPolicy = SortOder.TIME_ASC,
        filteringPolicy =  listOf(FilteringOptions("", "", emptyList())),
        sorting = listOf(
            StorySourceSort(SortOder.TIME_ASC, "Time", true, "pro",
                true),
            StorySourceSort(SortOder.BIAS, "Time", true, "pro",
                true),
            StorySourceSort(SortOder.LOCATION, "Time", true, "pro",
                true),
            StorySourceSort(SortOder.LOCALITY, "Time", false, "premium",
                true)
        ),
        filtering = listOf(
            StorySourceFilter(FilterOder.BIAS, "Bias", "Paywall", true, "pro", "", emptyList()),
            StorySourceFilter(FilterOder.LOCATION, "Location", "Paywall", false, "pro", "", emptyList()),
            StorySourceFilter(FilterOder.PAYWALL_NO, "Paywall", "Paywall", true, "pro", "", emptyList()),
        ),
        sourcesWithIcons = listOf(
            getSampleSource(0),
            getSampleSource(1),
            getSampleSource(2),
            getSampleSource(3),
            getSampleSource(4)
        ),
        sortedAndFilteredSourcesWithIcons = listOf(
            getSampleSource(0),
            getSampleSource(1),
            getSampleSource(2),
            getSampleSource(3),
            getSampleSource(4)
        ),
        lastVisibleIconIndex = 0,
        storyBiasPercentage = StoryBiasPercentage(
            farLeft = 10,
            left = 20,
            center = 70,
            right = 100
        )
    )
    // Each lambda ignores its arguments. Their parameter counts must match what
    // StorySourcesCompose expects; for example, onFilterChange takes five values and
    // onSourceSelect takes two.
    StorySourcesCompose(
        eventRoomPremiumSourcesItem = item,
        onSearchChange = {  },
        onBackClick = {  },
        onSourceActionClick = {  },
        onSourceSelect = {source, t ->  },
        onSourceDetailsClick = {source, t ->  },
        onSubscriptionRequired = {source ->  },
        onSortChange = {sortOder, items ->  },
        onFilterChange = { filteringOrder, sortingOrder, sortItems, filteringItems, deletedFilterItems ->  },
        onClearFilters = {  },
    )
}

@Composable
fun StorySourcesComposePreview() {
    GroundKmpAppTheme { sourcesLambda() }
}
