/*
 * Renders a SOURCES item with a fixed set of sort choices, filters and sample sources, with no
 * selection state or callbacks. The item bundles the last sort order, one empty recommended option
 * group, four sorts, three filters, the full source list and the filtered list. Both source lists
 * hold the same five samples, so the filtered view shows every source.
 */
package com.rennomex.event.compose

import androidx.compose.runtime.Composable
import com.rennomex.analysis.domain.BiasPercentage
import com.rennomex.event.domain.FilteringOptions
import com.rennomex.event.domain.StorySourceFilter
import com.rennomex.event.domain.StorySourceSort
import com.rennomex.event.model.EventRoomPremiumSourcesItem
import com.rennomex.multiplatform.ui.views.ItemType
import com.rennomex.multiplatform.repository.type.FilterOder
import com.rennomex.multiplatform.repository.type.SortOder

object StorySourcesContentLambda {

    @Composable
    fun Content() {

        // lastfilterOder is SortOder.TIME_ASC, the order of the first sort entry. The sorts cover
        // TIME_ASC, BIAS, LOCATION and LOCALITY. The first three have state true and pachedName
        // pro; LOCALITY has state false and pachedName premium, and free is true for all four.
        // Among the filters, BIAS and PAYWALL_NO have state true and LOCATION false, and every
        // filter has an empty sourcesList. filteredPublications takes four positional values whose
        // first three add up to the fourth, 10 + 20 + 70 = 100. seenCount is 0.
        StorySourcesCompose(
            item = EventRoomPremiumSourcesItem(
                itemType = ItemType.SOURCES,
                imageUrl = "",
                headers = "location",
                lastfilterOder = SortOder.TIME_ASC,
                recomended = listOf(
                    FilteringOptions(
                        header = "",
                        title = "",
                        listOfPachedSources = listOf()
                    )
                ),
                filteringAccess = listOf(
                    StorySourceSort(
                        sortOder = SortOder.TIME_ASC,
                        title = "Time",
                        state =true,
                        pachedName = "pro",
                        free  =true
                    ),
                    StorySourceSort(
                        sortOder = SortOder.BIAS,
                        title = "Time",
                        state =true,
                        pachedName = "pro",
                        free  =true
                    ),
                    StorySourceSort(
                        sortOder = SortOder.LOCATION,
                        title = "Time",
                        state =true,
                        pachedName = "pro",
                        free  =true
                    ),
                    StorySourceSort(
                        sortOder = SortOder.LOCALITY,
                        title = "Time",
                        state =false,
                        pachedName = "premium",
                        free =true
                    )
                ),
                filteringOptions = listOf(
                    StorySourceFilter(
                        filterOder = FilterOder.BIAS,
                        title = "Bias",
                        identifierCode = "Paywall",
                        state =true,
                        pachedName = "pro",
                        api  ="",
                        sourcesList = emptyList()
                    ),
                    StorySourceFilter(
                        filterOder = FilterOder.LOCATION,
                        title = "Location",
                        identifierCode = "Paywall",
                        state =false,
                        pachedName = "pro",
                        api  ="",
                        sourcesList = emptyList()
                    ),
                    StorySourceFilter(
                        filterOder = FilterOder.PAYWALL_NO,
                        title = "Paywall",
                        identifierCode = "Paywall",
                        state =true,
                        pachedName = "pro",
                        api  ="",
                        sourcesList = emptyList()
                    )
                ),
                sourcesList = listOf(
                    getSampleSource(0),
                    getSampleSource(1),
                    getSampleSource(2),
                    getSampleSource(3),
                    getSampleSource(4)
                ),
                filteredSourcesValue =  listOf(
                    getSampleSource(0),
                    getSampleSource(1),
                    getSampleSource(2),
                    getSampleSource(3),
                    getSampleSource(4)
                ),
                seenCount = 0,
                filteredPublications = BiasPercentage(
                    10,20,70,100
                ),

                )
        )

    }
}
