/*
 * Renders a story's full-coverage section: a heading with a tip that can be dismissed, a
 * scrollable row of sort and filter pills, a count of sources left after sorting and filtering, a
 * pager of source cards, and a thumbnail row tied to that pager. The pills, counts and cards are
 * all read from one EventRoomPremiumSourcesItem. Taps do not change that item here; they are
 * passed to EventActions (sort dialog, filter dialog, reset), so any new state has to come back as
 * a new item. The pager and the thumbnail row are linked by a PagerState and a second
 * LazyListState, and an effect moves the row to whichever page is displayed. TextWithShowMore
 * separately cuts overflowing text and ends it with a styled "Full Article" marker, and the
 * private helpers map sort and filter values to labels, icons and selection flags.
 */
package com.rennomex.event.compose

import android.content.res.Configuration
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.snapping.SnapLayoutInfoProvider
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.rennomex.core.ui.dpToPx
import com.rennomex.core.ui.extensions.containsAny
import com.rennomex.event.R
import com.rennomex.event.adapter.listener.EventActions
import com.rennomex.event.domain.FilteringOptions
import com.rennomex.event.domain.SortingFilter
import com.rennomex.event.domain.StorySourceFilter
import com.rennomex.event.model.EventRoomPremiumSourcesItem
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.ui.GroundKmpAppTheme
import com.rennomex.multiplatform.ui.compose.utils.getDisplayedPage
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment
import com.rennomex.multiplatform.ui.domain.BiasList
import com.rennomex.multiplatform.ui.domain.utils.getBiasFromCode
import com.rennomex.multiplatform.ui.domain.utils.getFactualityFromCode

import kotlin.math.max

import kotlinx.coroutines.launch

import vc.ucic.domain.Room
import vc.ucic.domain.Source
import com.rennomex.multiplatform.repository.type.FilterOder
import com.rennomex.multiplatform.repository.type.SortOder

/**
 * Every parameter except item may be null. With a null actions, the pill and reset taps do
 * nothing. With a null environment, the tip starts visible and its open or closed state is not
 * passed on.
 */
@Composable
fun StorySourcesCompose(
    item: EventRoomPremiumSourcesItem,
    logger: MultiplatformLogger? = null,
    environment: MultiplatformEnvironment?= null,
    actions: EventActions? =null,
) {
    val scope = rememberCoroutineScope()
    // Starts from the "tooltip_fullcoverage" preference and falls back to true when there is no
    // environment or preference store, so the tip shows until it is dismissed. This remember has
    // no key, so a later change to the preference is not picked up while this composable stays in
    // the composition.
    var isTooltipVisible = remember{mutableStateOf(environment?.appPreferences?.getBoolean("tooltip_fullcoverage",true)?:true)}
    val colors = MaterialTheme.colorScheme
    Column(
        modifier = Modifier.padding(top = 20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,

        ) {
        Row(
            modifier = Modifier.Companion.padding(start = 12.dp, end = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.Companion.CenterVertically
        ) {
            Text(
                "Full Coverage", style = TextStyle(
                    color = colors.onBackground,
                    fontSize = 18.sp,
                    fontWeight = FontWeight(680),
                    fontFamily = FontFamily(Font(R.font.universal_sans_680)),

                    )
            )
            Image(
                painter = painterResource(R.drawable.ic_info_small),
                contentDescription = "info icon",
                modifier = Modifier.Companion
                    .size(24.dp)
                    .clickable {
                        isTooltipVisible.value = true
                        // Passes the reopened state to the environment under the same key that is
                        // read at startup.
                        environment?.hideOrShowTooltip("tooltip_fullcoverage", true)
                    },
                contentScale = ContentScale.Companion.None,
                colorFilter = ColorFilter.Companion.tint(colors.onBackground)
            )

        }
        if (isTooltipVisible.value) {
            Row(
                modifier = Modifier.Companion
                    .padding(start = 12.dp, end = 12.dp, top = 8.dp)
                    .fillMaxWidth()
                    .background(
                        colors.primaryContainer,
                        shape = RoundedCornerShape(size = 12.dp)
                    )
                    .padding(16.dp, 12.dp, 12.dp, 12.dp),
                horizontalArrangement = Arrangement.spacedBy(4.dp, Alignment.End),
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    buildAnnotatedString {
                        append("Full Coverage: Get the full story by comparing reporting from different sources. Tap on the pills below to discover different perspectives using our sort & filters.")
                        // Characters 0 to 14 are exactly "Full Coverage:", so only that leading
                        // label gets the heavier font; the rest of the text keeps the TextStyle
                        // below.
                        addStyle(
                            style = SpanStyle(
                                fontSize = 14.sp,
                                fontFamily = FontFamily(Font(R.font.universal_sans_680))
                            ),
                            start = 0,
                            end = 14
                        )
                    },
                    modifier = Modifier.Companion
                        .padding(end = 8.dp)
                        .weight(1f),
                    style = TextStyle(
                        color = colors.onPrimaryContainer,
                        fontSize = 14.sp,
                        fontWeight = FontWeight(480),
                        fontFamily = FontFamily(Font(R.font.universal_sans_480)),

                        )
                )
                Image(
                    painter = painterResource(R.drawable.ic_close_small),
                    contentDescription = "image description",
                    modifier = Modifier.Companion.clickable {
                        // Hides the tip at once and reports the dismissal to the environment under
                        // the same key that is read at startup.
                        isTooltipVisible.value = false
                        environment?.hideOrShowTooltip("tooltip_fullcoverage", false)
                    },
                    contentScale = ContentScale.Companion.None,
                    colorFilter = ColorFilter.Companion.tint(colors.onPrimaryContainer)

                )
            }
        }

        // True when the current sort differs from the entry marked default. If availableSorts has
        // no default entry, the left side is null and the result is true for any non-null
        // sortOder; the preview, with its empty list, takes this path.
        val isNotDefaultSortOder = remember(item.availableSorts,item.sortOder) {
             item.availableSorts.firstOrNull { it.isDefault }?.sortOder != item.sortOder
        }
        // Builds the pills in display order: index 0 is always the sort pill, followed by one pill
        // per available filter in the order given. The list is rebuilt only when one of the four
        // keys changes, and isNotDefaultSortOder is itself derived from two of those keys.
        val availableSorts = remember (item.availableFilters, item.availableSorts,item.sortOder,item.filters) {

            // A filter pill is selected when the active options match its own options, and
            // disabled when the filter is not available. Tapping it opens the filter dialog for
            // its filterOder, passing the current sort, the active filters and the full source
            // list.
            val sortItems = item.availableFilters.map { option ->
                SortingFilter(
                    title = option.title,
                    icon = getFilterIcon(option),
                    selected = isFilterSelected(item.filters, option),
                    disabled = !option.available,
                    onFilterIconClick = {
                        actions?.openFilterDialog(sortOder = item.sortOder, filterOder = option.filterOder, filters = item.filters, availableFilters = item.availableFilters, sources = item.sources)
                    }
                )
            }.toMutableList()
            // The sort pill is inserted first. Its label comes from the current sort, it is never
            // disabled, and it counts as selected whenever the sort is not the default.
            sortItems.add(0, SortingFilter(title = getSortLabel(item.sortOder), icon = R.drawable.ic_sort_asceding, selected = isNotDefaultSortOder, disabled = false, onFilterIconClick = {
                actions?.openSortDialog(sortOder = item.sortOder,availableSorts = item.availableSorts)
            }))
                sortItems
        }

        val lazyListState = rememberLazyListState()
        // Snapping makes a fling settle with a pill aligned to the row, rather than stopping
        // between two pills.
        val snapLayout = remember(lazyListState){ SnapLayoutInfoProvider(lazyListState) }
        val flingBehavior = rememberSnapFlingBehavior(snapLayout)

        // Scroll the first selected pill into view
        LaunchedEffect(item){
           // Gives -1 when nothing is selected; then neither branch runs and the row keeps its
           // position. The effect is keyed on item, so it runs again each time a new item arrives.
           val scrollTo = availableSorts.indexOfFirst { it.selected }
            if( scrollTo == 0 && availableSorts.isNotEmpty()) {
                lazyListState.animateScrollToItem(0, -8.dpToPx())
            }
            else if(scrollTo > 0){
             // The negative offset places the target pill about 64 dp from the start of the row,
             // so part of the pill before it stays in view. For example, if the third filter is
             // selected (index 3), pill 3 lands slightly inset and pill 2 peeks in at the left
             // edge.
             lazyListState.animateScrollToItem(scrollTo, -64.dpToPx())
         }
        }
        LazyRow(
            modifier = Modifier.Companion
                .fillMaxWidth()
                .padding(start = 12.dp, top = 16.dp, end = 12.dp),
            state = lazyListState,
            horizontalArrangement = Arrangement.spacedBy(8.dp, alignment = Alignment.Start),
            verticalAlignment = Alignment.CenterVertically,
            flingBehavior = flingBehavior
        ) {
            // The index is unused; each SortingFilter carries its own click handler, so the chip
            // needs nothing else.
            itemsIndexed(availableSorts) { _, filter ->
                FilterChip(filter)
            }
        }
        Row(
            modifier = Modifier.Companion.padding(start = 12.dp, top = 12.dp, end = 12.dp),
            verticalAlignment = Alignment.Companion.CenterVertically,
        ) {
            // Shows the count after sorting and filtering. The next Text adds the total, so with 3
            // of 10 sources left, the row reads as 3 followed by a plural phrase built for 10.
            Text(
                text = stringResource(
                    R.string.filtered_sources,
                    item.sortedAndFilteredSources.size
                ), style = TextStyle(

                    color = colors.onBackground,
                    fontSize = 16.sp,
                    fontWeight = FontWeight(800),
                    fontFamily = FontFamily(Font(R.font.universal_sans_800)),

                    )
            )

            // The total source count is passed both as the quantity and as the format argument, so
            // the chosen plural form and the number shown always agree.
            Text(
                text = LocalContext.current.resources.getQuantityString(
                    R.plurals.coverage_sources_only,
                    item.sources.size,
                    item.sources.size
                ), modifier = Modifier.Companion.padding(start = 2.dp), style = TextStyle(
                    color = colors.onBackground,
                    fontSize = 16.sp,
                    fontWeight = FontWeight(800),
                    fontFamily = FontFamily(Font(R.font.universal_sans_800)),

                    )
            )

            Spacer(modifier = Modifier.Companion.weight(1f))

            // The reset link appears when the sort is not the default or any filter option is
            // active. It only asks actions to reset; the row changes once a new item arrives.
            if (showResetSortAndFilters(isNotDefaultSortOder, item.filters.isNotEmpty())) {
                Text(
                    text = stringResource(R.string.sort_and_filter), modifier = Modifier.Companion.clickable {
                        actions?.resetSortAndFilters()
                    }, style = TextStyle(
                        color = colors.onBackground,
                        fontSize = 12.sp,
                        fontWeight = FontWeight(480),
                        fontFamily = FontFamily(Font(R.font.universal_sans_480)),
                        textDecoration = TextDecoration.Underline,
                    )
                )
            }
        }
        // This is a separate state from the pill row. It drives the thumbnail row below and is
        // moved by the effect that follows the pager.
        val lazyListStateForPager = rememberLazyListState()
        val snapLayoutInfoProvider = remember(lazyListStateForPager) { SnapLayoutInfoProvider(lazyListStateForPager) }
        val snapFling = rememberSnapFlingBehavior(snapLayoutInfoProvider)
        // The page count is read through a lambda, so the pager picks up a new list size without
        // new state. With an empty list, the pager has no pages.
        val pagerState = rememberPagerState(pageCount = { item.sortedAndFilteredSources.size })

        // Keep the source row in sync with the displayed page
        LaunchedEffect(pagerState) {

            // Because getDisplayedPage is read inside snapshotFlow, a page is emitted whenever the
            // pager state it reads changes. Repeats of the same page are not emitted.
            snapshotFlow {
                getDisplayedPage(pagerState)
            }.collect { page ->
                launch {
                    // Launched as a child coroutine so collection is not held up by the animation.
                    // A newer scroll on the same LazyListState cancels one that is still running,
                    // so fast swipes end on the latest page.
                    lazyListStateForPager.animateScrollToItem(page)
                }
            }
        }
        // Swiping is turned off when there are zero or one sources, since there is no other page
        // to reach.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier,
            contentPadding = PaddingValues(start = 12.dp, end = 12.dp,top=16.dp,bottom = 0.dp),
            pageSpacing = 4.dp,
            userScrollEnabled = item.sortedAndFilteredSources.size > 1,
        ) { page ->
            SourceCardCompose(
                item.sortedAndFilteredSources.get(page),
                item.sortOder,
                item.filters,
                logger, environment, actions
            )
        }
        LazyRow(
            modifier = Modifier.Companion
                .padding(start = 12.dp, top = 12.dp, end = 12.dp)
                .height(71.dp)
                .fillMaxWidth(),
            state = lazyListStateForPager,
            horizontalArrangement = Arrangement.spacedBy(16.dp, alignment = Alignment.Start),
            verticalAlignment = Alignment.CenterVertically,
            flingBehavior = snapFling
        ) {
            // Each thumbnail receives its index along with the pagerState and scope, so thumbnails
            // and pages refer to the same positions in sortedAndFilteredSources.
            itemsIndexed(item.sortedAndFilteredSources) { index, source ->
                PagerSourceCard(source, logger, actions, scope, pagerState, item, environment, index)
            }
        }
        // The thick divider in the container colour closes the section below the thumbnail row.
        HorizontalDivider(
            modifier = Modifier.Companion.padding(top = 25.dp),
            thickness = 8.dp,
            color = colors.primaryContainer
        )

    }
}

/**
 * Two previews, one light and one dark. The sample item has an empty availableSorts, so
 * isNotDefaultSortOder is true: the sort pill shows as selected and the reset link appears.
 */
@Preview(showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_NO)
@Preview(showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_YES, backgroundColor = 0x00000000)
@Composable
fun StorySourcesComposePreview() {
    GroundKmpAppTheme {
        // Uses five sample sources and four available filters, one each for paywall, location,
        // bias and factuality, so the pill row holds five pills with the sort pill first.
        val item = EventRoomPremiumSourcesItem(item = Room(), sources =List(5){ getSampleSource(it) } , destSources = null, sortOder = SortOder.BIAS,
            availableSorts = emptyList(), availableFilters = listOf(
                StorySourceFilter(filterOder = FilterOder.PAYWALL, filterOptions = listOf(FilteringOptions.PAYWALL_YES), available = true, true, sortOder = SortOder.BIAS),
                StorySourceFilter(filterOder = FilterOder.LOCATION, filterOptions = listOf(FilteringOptions.LOCATION_INTERNATIONAL), available = true, true, sortOder = SortOder.BIAS),
                StorySourceFilter(filterOder = FilterOder.BIAS, filterOptions = listOf(FilteringOptions.BIAS_UNKNOWN), available = true, true, sortOder = SortOder.BIAS),
                StorySourceFilter(filterOder = FilterOder.FACTUALITY, filterOptions = listOf(FilteringOptions.FACTUALITY_UNKNOWN), available = true, true, sortOder = SortOder.BIAS)
            ),
            isSourcesEmpty = false,


            )
        StorySourcesCompose(item)
    }
}

/**
 * Shows text in at most four lines. When a layout overflows, it swaps in a shortened copy that
 * ends in "... Full Article", cutting enough of the visible end to make room for those 16
 * characters.
 */
@Composable
fun TextWithShowMore(text: String) {
    // Holds the latest layout reported by the Text below. It starts null, so the effect does
    // nothing until the first layout arrives.
    var textLayoutResultState: TextLayoutResult? by remember {
        mutableStateOf(
            null
        )
    }
    // Seeded with the full text. Because remember is keyed on text, a new text value passed on a
    // later recomposition replaces what is shown.
    val truncatedText = remember(text) { mutableStateOf(AnnotatedString(text)) }
    // Cut the overflowing text and append an underlined "Full Article" link
    LaunchedEffect(textLayoutResultState) {
        // The effect is keyed on the layout result, so it runs once for the initial null and again
        // for each new layout.
        if (textLayoutResultState == null) return@LaunchedEffect
        // Only overflowing, non-empty text is cut; text that fits keeps the full string it was
        // seeded with.
        if (textLayoutResultState?.hasVisualOverflow == true && text.isNotEmpty()) {
            // Gets the character offset just past the last visible line, which is line four when
            // maxLines is reached. The fallback of 1 applies only to a null layout, which the
            // checks above already rule out.
            val lastCharIndex = textLayoutResultState?.getLineEnd(
                lineIndex = (textLayoutResultState?.lineCount ?: 1) - 1
            ) ?: 1
            // Clamps the cut point to the last valid index of text. For example, a 300-character
            // text whose fourth line ends at 120 gives 120.
            var endOfText = minOf(text.length - 1, lastCharIndex )
            // Drops 16 characters, the length of "... Full Article", so the marker takes the place
            // of the removed tail. Continuing the example, substring(0, 120) has 120 characters
            // and dropping 16 leaves 104; a cut point of 0 gives an empty string.
            val textTemp = text.substring(startIndex = 0, max(0,endOfText)).dropLast(16)
            endOfText  = textTemp.length -1
            var newText: String = ""
           // Walks back past trailing spaces and periods so the marker never follows one; for
           // example, "world. " becomes "world". If textTemp is empty or holds only spaces and
           // periods, the loop finds nothing, newText stays empty, and only the marker is shown.
           for(i in endOfText downTo  0) {
               if(textTemp[i] == ' ' || textTemp[i] == '.') {continue}
                newText = textTemp.substring(0, i + 1)
                break
            }
            val newTruncatedText = buildAnnotatedString {
                append(newText)
                append("... Full Article")
                // The range skips the four characters "... " and covers the twelve of "Full
                // Article". If newText has 103 characters, the style runs from 107 to 119, which
                // is the end of the string.
                addStyle(
                    style = SpanStyle(
                        fontSize = 15.sp,
                        fontFamily = FontFamily(Font(R.font.universal_sans_680)),
                        textDecoration = TextDecoration.Underline
                    ),
                    start = newText.length+4,
                    end = newText.length + 16
                )
            }

            // The new text produces a new layout, which restarts this effect. Each cut is computed
            // from the original text, not from the already shortened copy.
            truncatedText.value = newTruncatedText
        }
    }

    // animateContentSize animates any size change when the shortened text replaces the full one.
    Text(
        text = truncatedText.value,
        modifier = Modifier
            .padding(top = 8.dp)
            .animateContentSize(),
        style = TextStyle(
            color = MaterialTheme.colorScheme.onPrimaryContainer,
            fontSize = 15.sp,
            fontWeight = FontWeight(480),
            fontFamily = FontFamily(Font(R.font.universal_sans_480)),

            ),
        onTextLayout = { textLayoutResultState = it },
        maxLines = 4,
    )
}

/**
 * Builds a placeholder Source for previews, with values suffixed by the index and a long repeated
 * summary for exercising text overflow. Time is read from the clock, so each call gives a
 * different value.
 */
fun getSampleSource(index: Int): Source{
    return   Source(
        sourceId ="sourceId $index",
        interestId ="interestId $index",
        logo = "",
        icon = "icon $index",
        imgUrl ="icon $index",
        country = "flag $index",
        site = "name $index",
        name =  "refId $index",
        url = "url $index",
        lang = "lang",
        thumb ="thumb $index",
        title = "title $index",
        summary="description for testing text overflow and " +
                "description for testing text overflow is hello world" +
                " hello world hello world hello world " +
                "for testing text overflow " +
                "is hello " +
                " for testing text overflow " +
                "is hello world " +
                "hello world " +
                "hello world " +
                "hello world " +
                "world " +
                "hello world " +
                "hello world " +
                "hello world $index",
        "",
        time =  System.currentTimeMillis(),
        paywall = "yes",
        srcLocation = "location $index",
        bias = BiasList("sourceId","interestId","name",null, null,null, listOf()),
        relevance = 0f,
        categoryLabel = "factualitySortLabel",
        biasLabel = getBiasFromCode("center"),
        srcCountry ="international",
        factualityLabel = getFactualityFromCode("low"),
        isCategoryPrimary = false,
        categoryIndex = 0,
        ownership =  listOf(),
        isTextSummary = false
    )
}
/**
 * Picks the pill icon by filter family: all paywall variants share one icon, as do the location,
 * bias and factuality variants. Any other filterOder falls through to the lock icon.
 */
private fun getFilterIcon(storySourceFilter: StorySourceFilter):Int{
return when (storySourceFilter.filterOder) {
        FilterOder.PAYWALL -> {
             R.drawable.ic_partial_paywall_icon
        }
        FilterOder.PAYWALL_NO -> {
             R.drawable.ic_partial_paywall_icon
        }
        FilterOder.LOCATION -> {
             R.drawable.ic_location_sort_icon
        }
        FilterOder.LOCATION_LOCAL -> {
             R.drawable.ic_location_sort_icon
        }
        FilterOder.LOCATION_NATIONAL -> {
             R.drawable.ic_location_sort_icon
        }
        FilterOder.LOCATION_INTERNATIONAL -> {
             R.drawable.ic_location_sort_icon
        }
        FilterOder.BIAS -> {
             R.drawable.ic_bias_sort_icon
        }
      FilterOder.BIAS_UNKNOWN -> {
             R.drawable.ic_bias_sort_icon
        }
        FilterOder.BIAS_CENTER -> {
             R.drawable.ic_bias_sort_icon
        }
        FilterOder.BIAS_LEFT -> {
             R.drawable.ic_bias_sort_icon
        }
      FilterOder.BIAS_RIGHT -> {
             R.drawable.ic_bias_sort_icon
        }
        FilterOder.FACTUALITY -> {
             R.drawable.ic_time_sort_icon
        }
        FilterOder.FACTUALITY_UNKNOWN -> {
             R.drawable.ic_time_sort_icon
        }
        FilterOder.FACTUALITY_VERY_HIGH -> {
             R.drawable.ic_time_sort_icon
        }
        FilterOder.FACTUALITY_HIGH -> {
             R.drawable.ic_time_sort_icon
        }
     FilterOder.FACTUALITY_LOW -> {
             R.drawable.ic_time_sort_icon
        }
        FilterOder.FACTUALITY_VERY_LOW -> {
             R.drawable.ic_time_sort_icon
        }
        FilterOder.FACTUALITY_MIXED -> {
             R.drawable.ic_time_sort_icon
        }
        else -> {

             R.drawable.ic_lock
        }
    }
}

/**
 * Ascending and descending variants share one label, so the sort pill never shows direction. Any
 * sort not listed reads "Suggested".
 */
private fun getSortLabel(sort: SortOder): String = when (sort) {
        SortOder.BIAS -> "Bias"
        SortOder.TIME_ASC,SortOder.TIME_DESC -> "Latest"
        SortOder.LOCALITY,SortOder.LOCATION ->  "Locality"
        SortOder.FACTUALITY_ASC,SortOder.FACTUALITY_DESC -> "Factuality"
        SortOder.NAME_DESC,SortOder.NAME_ASC-> "Alphabetical"
        else -> "Suggested"
    }

/**
 * True when either the sort or the filters differ from their defaults; this decides whether the
 * reset link is shown.
 */
private fun showResetSortAndFilters(notDefaultSortOder: Boolean, filtersNotEmpty: Boolean): Boolean =
    notDefaultSortOder || filtersNotEmpty

/**
 * Selection is delegated to containsAny, which compares the active options with this filter's own
 * filterOptions.
 */
private fun isFilterSelected(filters: List<FilteringOptions>, filter: StorySourceFilter): Boolean =
    filters.containsAny(filter.filterOptions)
