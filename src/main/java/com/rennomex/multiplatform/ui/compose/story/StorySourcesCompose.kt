/*
 * Renders the Full Coverage section of a story: a title with a dismissible explanatory tooltip, an
 * optional Articles / Mentions & Opinions tab switch, and, for the selected tab, either sort and
 * filter chips, a count line, a pager of source cards with a logo strip kept in step, or a pager
 * of mention cards with page dots. The displayed data comes from the EventRoomPremiumSourcesItem
 * passed in, and sorting, filtering, navigation and subscription actions go back out through the
 * callback parameters. Local state covers only the selected tab, tooltip visibility and pager and
 * list positions, read and written through the small MutableState helpers near the end.
 * TextWithShowMore separately cuts overflowing text to four lines and appends an underlined label.
 */
package com.rennomex.multiplatform.ui.compose.story

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.snapping.SnapLayoutInfoProvider
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.text.buildAnnotatedString

import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.repository.type.FilterOder
import com.rennomex.multiplatform.repository.type.SortOder
import com.rennomex.multiplatform.ui.dpToPx
import com.rennomex.multiplatform.ui.compose.DotsIndicator
import com.rennomex.multiplatform.ui.compose.subscription.SubscriptionRequiredSource
import com.rennomex.multiplatform.ui.compose.utils.getButtonColor
import com.rennomex.multiplatform.ui.compose.utils.getButtonFont
import com.rennomex.multiplatform.ui.compose.utils.getButtonTextColor
import com.rennomex.multiplatform.ui.compose.utils.containsAny
import com.rennomex.multiplatform.ui.compose.utils.displayedPage
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment
import com.rennomex.multiplatform.ui.domain.source.Source
import com.rennomex.multiplatform.ui.domain.source.SourceAction
import com.rennomex.multiplatform.ui.domain.story.EventRoomPremiumSourcesItem
import com.rennomex.multiplatform.ui.domain.story.FilteringOptions
import com.rennomex.multiplatform.ui.domain.story.MentionAndOpinion
import com.rennomex.multiplatform.ui.domain.story.MentionAndOptionLocked
import com.rennomex.multiplatform.ui.domain.story.SortingFilter
import com.rennomex.multiplatform.ui.domain.story.StorySourceFilter
import com.rennomex.multiplatform.ui.domain.story.StorySourceSort

import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.articles
import obdebex.ground_multiplatform.generated.resources.mentions_opinions
import obdebex.ground_multiplatform.generated.resources.filtered_sources
import obdebex.ground_multiplatform.generated.resources.coverage_sources_only
import obdebex.ground_multiplatform.generated.resources.sort_and_filter
import obdebex.ground_multiplatform.generated.resources.sohne_kraftig
import obdebex.ground_multiplatform.generated.resources.sohne_buch
import obdebex.ground_multiplatform.generated.resources.sohne
import obdebex.ground_multiplatform.generated.resources.ic_m_arrow_down
import obdebex.ground_multiplatform.generated.resources.ic_m_lock
import obdebex.ground_multiplatform.generated.resources.ic_m_info_small
import obdebex.ground_multiplatform.generated.resources.ic_m_close_small
import obdebex.ground_multiplatform.generated.resources.ic_m_sort_asceding

import kotlin.math.min
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.coroutines.launch

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.Font
import org.jetbrains.compose.resources.pluralStringResource
import org.jetbrains.compose.resources.stringResource
import org.jetbrains.compose.resources.painterResource

/**
 * Stateless toward its data: every sort or filter change goes out through a callback, so the
 * chips, counts and pagers change only when the caller recomposes this with a new item. logger and
 * environment may be null, which turns off analytics events and tooltip persistence.
 */
@Composable
fun StorySourcesCompose(item: EventRoomPremiumSourcesItem,
                        logger: MultiplatformLogger? = null, environment: MultiplatformEnvironment? = null,
                        onGetVantagePremiumClick: (trigger: String) -> Unit,
                        onStoryRoomOtpenSourceClick: () -> Unit,
                        onEventSourceActionClick: (sourceAction: SourceAction) -> Unit,
                        onEventRoomLogClick: (source: Source, params: Map<String, String>) -> Unit,
                        onStorySourceArticleClick: (article: Source, params: Map<String, String>) -> Unit,
                        onSubscriptionRequiredSourceClick: (subscriptionRequiredSource: SubscriptionRequiredSource) -> Unit,
                        onSortingSourcesClick: (currentSortOder: SortOder, choices: List<StorySourceSort>) -> Unit,
                        onFilterSourcesClick: (currentSortOder: SortOder, currentFilterOder: FilterOder, currentServerFilterChoices: List<FilteringOptions>, filterChoices: List<StorySourceFilter>, sources: List<Source>) -> Unit,
                        onSortingAndFilteringResetClick: () -> Unit) {

    // Scope tied to this composition, used by the tab clicks to reset pagers and passed to the
    // logo strip items so they can move the source pager.
    val scope = rememberCoroutineScope()
    // Alias of item; both names are used below for the same object.
    val source = item
    // Starts visible when no environment or preference store is present, because each null falls
    // back to true; the preference is read once when this state is first remembered.
    val showFullCoverageTooltip = remember { mutableStateOf(environment?.appPreferences?.getBoolean("tooltip_fullcoverage", true)?: true) }
    // Keyed on storyId, so opening a different story resets the tab to articles while the same
    // story keeps its tab across saved-state restores. The strings "articles" and "mentions" must
    // match the when branches below, and any other value shows neither tab body.
    val selectedTab = rememberSaveable(item.storyId) { mutableStateOf("articles") }
    // One page per sorted and filtered source, so a filter that leaves zero sources gives an empty
    // pager.
    val sourcePagerState = rememberPagerState(pageCount = { sourceCount(source) })
    // Zero pages when the item has no mentionAndOpinions block.
    val mentionsPagerState = rememberPagerState(pageCount = { mentionCount(source) })
    // Logs the tab choice, selects articles and jumps the source pager back to its first card. The
    // trailing Unit makes the lambda's type () -> Unit instead of the Job returned by launch.
    val sourceTabClick = {
        logger?.logAmplitudeEvent("EvRoom-FullCoverage",
            persistentMapOf("Type" to "Articles"))
        setSelectedTab(selectedTab,"articles")
        scope.launch {
            sourcePagerState.scrollToPage(0)
        }
        Unit
    }
    // Label drawn inside the Articles button; its colour and font switch with the selected tab so
    // the label stays readable on the button colour chosen by the same check.
    val sourceTitleComposable = @Composable {
        Text(
            text = stringResource(Res.string.articles),
            style = TextStyle(color = getButtonTextColor(inverted = (getSelectedTab(selectedTab) == "articles")),
                fontSize = 14.sp,
                fontFamily = getButtonFont(inverted = (getSelectedTab(selectedTab) == "articles")))
        )
    }
    // Same flow as sourceTabClick, but for the mentions tab and its pager.
    val mentionTabClick = {
        logger?.logAmplitudeEvent("EvRoom-FullCoverage",
            persistentMapOf("Type" to "MentionsAndOpinions"))
        setSelectedTab(selectedTab, "mentions")
        scope.launch {
            // Resets the mentions pager to the first item each time the mentions tab is chosen.
            mentionsPagerState.scrollToPage(0)
        }
        Unit
    }
    // Label for the Mentions & Opinions button, styled by the same selection test as the button
    // colour.
    val mentionTitleComposable = @Composable {
        Text(
            text = stringResource(Res.string.mentions_opinions),
            style = TextStyle(color = getButtonTextColor(inverted = (getSelectedTab(selectedTab) == "mentions")),
                fontSize = 14.sp,
                fontFamily = getButtonFont(inverted = (getSelectedTab(selectedTab) == "mentions")))
        )

    }
    // Updates the local flag first so the tooltip appears or disappears on the next frame, then
    // asks the environment to record the choice under the same key read on first composition. With
    // no environment only the local state changes, so a dismissal lasts only as long as this
    // composition.
    val toogleShowFullCoverage = {shouldShow: Boolean ->
        setTooltipVisible(showFullCoverageTooltip, shouldShow)
        environment?.hideOrShowTooltip("tooltip_fullcoverage", shouldShow)?:run {}
    }

    // Vertical stack: header, optional tooltip, optional tab switch, the selected tab's content,
    // then a thick divider ending the section.
    Column(
        modifier = Modifier.padding(top = 20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(modifier = Modifier.padding(start = 12.dp, end = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.CenterVertically) {
            // The heading text is a literal, unlike the tab labels, which come from string
            // resources.
            Text(
                text = "Full Coverage",
                style = TextStyle(color = MaterialTheme.colorScheme.onBackground,
                    fontSize = 18.sp,
                    fontWeight = FontWeight(680),
                    fontFamily = FontFamily(Font(Res.font.sohne_kraftig)))
            )
            // Tapping the info icon shows the tooltip again even after it was dismissed.
            Image(
                painter = painterResource(Res.drawable.ic_m_info_small),
                contentDescription = "info icon",
                modifier = Modifier.size(24.dp)
                    .clickable {
                        toogleShowFullCoverage(true)
                    },
                contentScale = ContentScale.None,
                colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onBackground)
            )
        }
        // The tooltip card takes the full width, with its text column weighted to fill the space
        // left by the close icon.
        if (isTooltipVisible(showFullCoverageTooltip)) {
            Row(modifier = Modifier.padding(start = 12.dp, top = 8.dp, end = 12.dp)
                .fillMaxWidth()
                .background(
                    MaterialTheme.colorScheme.primaryContainer,
                    shape = RoundedCornerShape(12.dp)
                )
                .padding(start = 16.dp, top = 12.dp, end = 12.dp, bottom = 12.dp),
                horizontalArrangement = Arrangement.spacedBy(4.dp, Alignment.End),
                verticalAlignment = Alignment.Top
            ) {
                // weight(1f) makes the text column take every width the close icon does not use,
                // so long text wraps instead of pushing the icon out of view.
                Column(modifier = Modifier.padding(end = 8.dp).weight(1.0f),
                    verticalArrangement = Arrangement.spacedBy(6.dp),
                    horizontalAlignment = Alignment.Start) {
                    Text(
                        text = buildAnnotatedString {
                            // The style span below covers characters 0 to 9, which is exactly the
                            // "Articles:" prefix of this literal, so the two must be edited
                            // together.
                            append("Articles: Get the full story by comparing reporting from different sources. Tap on the pills below to discover different perspectives using our sort & filters.")
                            addStyle(
                                style = SpanStyle(fontSize = 14.sp,
                                    fontFamily = FontFamily(Font(Res.font.sohne_kraftig))),
                                start = 0,
                                end = 9
                            )
                        },
                        style = TextStyle(
                            color = MaterialTheme.colorScheme.onPrimaryContainer,
                            fontSize = 14.sp,
                            fontWeight = FontWeight(480),
                            fontFamily = FontFamily(Font(Res.font.sohne_buch))
                        ),
                    )
                    // The mentions explanation is shown only for stories that also show the
                    // mentions tab, since both depend on the same null check.
                    if (source.mentionAndOpinions != null) {
                        Text(
                            text = buildAnnotatedString {
                                // Characters 0 to 20 of this literal are "Mentions & Opinions:",
                                // the span styled below; changing the wording means updating that
                                // end index.
                                append("Mentions & Opinions: Discover how podcasts and alternative media sources are discussing the news stories that matter to you.")
                                addStyle(
                                    style = SpanStyle(fontSize = 14.sp,
                                        fontFamily = FontFamily(Font(Res.font.sohne_kraftig))),
                                    start = 0,
                                    end = 20
                                )
                            },
                            style = TextStyle(
                                color = MaterialTheme.colorScheme.onPrimaryContainer,
                                fontSize = 14.sp,
                                fontWeight = FontWeight(480),
                                fontFamily = FontFamily(Font(Res.font.sohne_buch))
                            ),
                        )
                    }

                }
                // The close icon hides the tooltip and, through the environment, records it as
                // dismissed.
                Image(
                    painter = painterResource(Res.drawable.ic_m_close_small),
                    contentDescription = "image description",
                    modifier = Modifier.clickable {
                        toogleShowFullCoverage(false)
                    },
                    contentScale = ContentScale.None,
                    colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onPrimaryContainer)
                )
            }
        }
        // Without a mentionAndOpinions block there is no tab switch, and the selected tab stays on
        // articles unless a saved value says otherwise.
        if (source.mentionAndOpinions != null) {
            // Both buttons get the same weight, so together they split the row evenly apart from
            // the 1 dp divider between them.
            Row(modifier = Modifier.padding(start = 12.dp, top = 16.dp, end = 12.dp, bottom = 0.dp)
                .height(30.dp),
                horizontalArrangement = Arrangement.Start)
            {
                // Left half of the segmented control: only its start corners are rounded so the
                // pair reads as one shape.
                Button(
                    onClick = {sourceTabClick()},
                    modifier = Modifier.weight(0.33f).height(30.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = getButtonColor(inverted = (getSelectedTab(selectedTab) == "articles"))),
                    shape = RoundedCornerShape(topStart = 8.dp, bottomStart = 8.dp),
                    contentPadding = PaddingValues(0.dp, 0.dp)
                ){
                    sourceTitleComposable()
                }
                // 1 dp separator between the two segments; it takes the row's 30 dp height.
                VerticalDivider(thickness = 1.dp, color = MaterialTheme.colorScheme.outlineVariant)
                // Right half of the segmented control, with only its end corners rounded.
                Button(
                    onClick = {
                        mentionTabClick()},
                    modifier = Modifier.weight(0.33f).height(30.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = getButtonColor(inverted = (getSelectedTab(selectedTab) == "mentions"))),
                    shape = RoundedCornerShape(topEnd = 8.dp, bottomEnd = 8.dp),
                    contentPadding = PaddingValues(0.dp, 0.dp)
                ){
                    mentionTitleComposable()
                }
            }
        }
        // Read once here so both branches of the when use the same value during this composition.
        val selectedTabValue = getSelectedTab(selectedTab)
        when (selectedTabValue) {
            "articles" -> {
                // Needed for the sort chip's label and selected state and for the sort callback.
                val allSorts = source.availableSorts
                // True when the current sort differs from the one flagged as default, including
                // when no sort is flagged as default. When true, the sort chip is drawn as
                // selected and the reset link appears.
                val isSortUnselected = remember(allSorts, source.sortOder) {
                    allSorts.find { it.isDefault }?.sortOder != source.sortOder
                }
                // Builds the chip list once per change of the keys: one chip per available filter,
                // followed by the sort chip inserted at index 0. For example, three available
                // filters give four chips, with the sort chip first.
                val allFilters = remember(source.availableFilters, allSorts, source.sortOder, source.filters) {
                    source.availableFilters.map {
                        // A filter chip is selected when hasMatchingFilter finds its options among
                        // the active filters; the fourth argument is the negation of the filter's
                        // available flag.
                        SortingFilter(it.title, getFilterIcon(it), hasMatchingFilter(source.filters, it), !it.available) {
                            // Tapping a filter chip passes the current sort, that chip's filter
                            // order, the active filters, every available filter and the full
                            // unfiltered source list, so the caller can open its filter sheet with
                            // complete context.
                            onFilterSourcesClick(source.sortOder, it.filterOder, source.filters, source.availableFilters, source.sources)
                        }
                    }.toMutableList().also { it.add(0, SortingFilter(source.sortOder.getShortLabel(), Res.drawable.ic_m_sort_asceding, isSortUnselected, false) {onSortingSourcesClick(source.sortOder, allSorts)}) }
                }

                // Scroll state for the chip row; the snapping fling makes a swipe come to rest
                // aligned to a chip.
                val lazyListState = rememberLazyListState()
                // Remembered on the list state so the snap provider is rebuilt only when the state
                // object changes.
                val snapLayoutInfoProvider = remember(lazyListState) { SnapLayoutInfoProvider(lazyListState) }
                val snapFlingBehavior = rememberSnapFlingBehavior(snapLayoutInfoProvider)
                // Bring the selected chip into view
                LaunchedEffect(item) {
                    // indexOfFirst returns -1 when no chip is selected, which matches neither
                    // branch and leaves the row where it is.
                    val selectedIi = allFilters.indexOfFirst { it.selected }
                    if (selectedIi == 0 && allFilters.isNotEmpty()) {
                        // The sort chip is at index 0; scrolling it to the start with an 8 dp
                        // negative offset leaves it fully in view next to the content padding.
                        lazyListState.animateScrollToItem(0, -dpToPx(8))
                    } else if (selectedIi > 0) {
                        // For a later chip, the 64 dp negative offset stops the scroll early so
                        // part of the preceding chip stays visible as context; for example, a
                        // selected chip at index 3 comes to rest 64 dp to the right of the row's
                        // start.
                        lazyListState.animateScrollToItem(selectedIi, -dpToPx(64))
                    }
                }
                LazyRow(
                    modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
                    state = lazyListState,
                    contentPadding = PaddingValues(start = 12.dp, end = 12.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.Start),
                    verticalAlignment = Alignment.CenterVertically,
                flingBehavior = snapFlingBehavior)
                {
                    // The index is ignored; each chip carries its own label, icon, selected state
                    // and click action.
                    itemsIndexed(allFilters) { _, filter ->
                        SortItemCompose(filter)
                    }
                }
                Row(modifier = Modifier.padding(start = 12.dp, top = 12.dp, end = 12.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically) {
                    // First part of the count line: the number of sources left after sorting and
                    // filtering, for example 5.
                    val text = stringResource(Res.string.filtered_sources, source.sortedAndFilteredSources.size)
                    Text(
                        text = text,
                        style = TextStyle(color = MaterialTheme.colorScheme.onBackground,
                            fontSize = 16.sp,
                            fontWeight = FontWeight(800),
                            fontFamily = FontFamily(Font(Res.font.sohne))))
                    // Second part uses the total unfiltered count for both the plural choice and
                    // the argument, for example 20, so the line can show 5 out of 20.
                    Text(
                        text = pluralStringResource(Res.plurals.coverage_sources_only, source.sources.size, source.sources.size),
                        modifier = Modifier.padding(start = 2.dp),
                        style = TextStyle(color = MaterialTheme.colorScheme.onBackground,
                            fontSize = 16.sp,
                            fontWeight = FontWeight(800),
                            fontFamily = FontFamily(Font(Res.font.sohne)))
                    )

                    // Pushes the reset link to the end of the row.
                    Spacer(modifier = Modifier.weight(1.0f))
                    // The reset link appears when the sort differs from the default or any filter
                    // is active, and tapping it only calls the reset callback.
                    if (hasActiveSortOrFilter(isSortUnselected, source.filters.isNotEmpty())) {
                        Text(
                            text = stringResource(Res.string.sort_and_filter),
                            modifier = Modifier.clickable { onSortingAndFilteringResetClick() },
                            style = TextStyle(color = MaterialTheme.colorScheme.onBackground,
                                fontSize = 12.sp,
                                fontWeight = FontWeight(480),
                                fontFamily = FontFamily(Font(Res.font.sohne_buch)),
                                textDecoration = TextDecoration.Underline),
                        )
                    }
                }
                // Separate list state for the logo strip, so its position is independent of the
                // chip row.
                val sourcesListState = rememberLazyListState()
                val sourcesSnapLayoutInfoProvider = remember(sourcesListState) { SnapLayoutInfoProvider(sourcesListState) }
                val sourcesFlingBehavior = rememberSnapFlingBehavior(sourcesSnapLayoutInfoProvider)
                // Keep the source strip in step with the pager
                LaunchedEffect(sourcePagerState) {
                    // Each change of the pager's displayed page starts its own scroll animation in
                    // a child coroutine, so collecting the next page is never held up by an
                    // animation still in progress.
                    snapshotFlow { sourcePagerState.displayedPage }.collect { page ->
                        launch {
                            sourcesListState.animateScrollToItem(page)
                        }
                    }
                }
                // Pager of full source cards, indexed the same way as the logo strip below, so
                // page n and logo n refer to the same source.
                HorizontalPager(
                    modifier = Modifier,
                    state = sourcePagerState,
                    contentPadding = PaddingValues(start = 12.dp, top = 16.dp, end = 12.dp),
                    pageSpacing = 4.dp,
                    beyondViewportPageCount = 0,
                    userScrollEnabled = source.sortedAndFilteredSources.size > 1
                ) { page ->
                    SourceCardCompose(source.sortedAndFilteredSources[page],
                        source.sortOder, logger, environment,
                        onEventSourceActionClick,
                        onEventRoomLogClick,
                        onStorySourceArticleClick,
                        onSubscriptionRequiredSourceClick)
                }
                // Fixed 71 dp height keeps the strip's size steady whatever each logo item
                // measures.
                LazyRow(
                    modifier = Modifier.padding(top = 12.dp).height(71.dp).fillMaxWidth(),
                    state = sourcesListState,
                    contentPadding = PaddingValues(start = 12.dp, end = 12.dp),
                    horizontalArrangement = Arrangement.spacedBy(16.dp, Alignment.Start),
                    verticalAlignment = Alignment.CenterVertically,
                    flingBehavior = sourcesFlingBehavior)
                {
                    // A tap on a logo moves the pager there (or opens the source when its card is
                    // shown); a long press opens more coverage from the source.
                    items(
                        source.sortedAndFilteredSources.size,
                        itemContent = { index -> SourcesItemsIndexedItem(
                            source.sortedAndFilteredSources,
                            logger,
                            onEventRoomLogClick,
                            scope,
                            sourcePagerState,
                            onEventSourceActionClick,
                            source,
                            environment,
                        )(this, index) },
                    )
                }
            }
            "mentions" -> {
                // An empty list when there is no mentions block, so the pager and dots below
                // simply show nothing.
                val altMedia = source.mentionAndOpinions?.items ?: emptyList()
                // Same layout as the source pager, so switching tabs keeps card positions and
                // spacing consistent.
                HorizontalPager(
                    state = mentionsPagerState,
                    modifier = Modifier,
                    contentPadding = PaddingValues(start = 12.dp, top = 16.dp, end = 12.dp),
                    pageSpacing = 4.dp,
                    beyondViewportPageCount = 0,
                    userScrollEnabled = altMedia.size > 1
                ) { page ->
                    when (val alt = altMedia[page]) {
                        is MentionAndOpinion -> MentionAndOpinionsCard(alt, environment, logger, {openAA ->
                            logger?.logAmplitudeEvent("EvRoom-Mention",
                                persistentMapOf("Name" to alt.name,
                                "Id" to alt.storyId, "EntryPoint" to "Mention", "Position" to page))
                            // The analytics event records this mention's name, story id and page
                            // index as its position before the premium flow is started with the
                            // value the card supplies.
                            onGetVantagePremiumClick(openAA)
                        }, onStoryRoomOtpenSourceClick, onSubscriptionRequiredSourceClick)
                        is MentionAndOptionLocked ->
                            MentionAndOpinionsLockedCardCompose(alt, environment, logger,onSubscriptionRequiredSourceClick)
                        else -> {}
                    }
                }
                // Fixed gap between the mention pager and its dots.
                Spacer(modifier = Modifier.height(12.dp))
                // Dots appear only when there is more than one mention; the highlighted dot
                // follows the same displayedPage value used for the source strip.
                if (altMedia.size > 1) {
                    DotsIndicator(modifier = Modifier.align(Alignment.CenterHorizontally),
                        count = altMedia.size,
                        selectedIndex = mentionsPagerState.displayedPage,
                        selectedColor = MaterialTheme.colorScheme.onSurface,
                        unselectedColor = MaterialTheme.colorScheme.onSurfaceVariant)
                }
            }
        }

        // 8 dp band in the container colour closing the section; its 25 dp top padding separates
        // it from either tab's content.
        HorizontalDivider(modifier = Modifier.padding(top = 25.dp),
            thickness = 8.dp, color = MaterialTheme.colorScheme.primaryContainer)
    }
}

/**
 * Shows up to four lines of text. When the first layout overflows, it replaces the text with a
 * shortened prefix followed by "... Full Article", underlining the last twelve characters. The
 * text is not itself clickable here.
 */
@Composable
fun TextWithShowMore(text: String) {
    // Holds the latest layout result reported by onTextLayout, and so drives the truncation
    // effect.
    val readMoreTextLayoutResult = remember { mutableStateOf<TextLayoutResult?>(null) }
    // Keyed on text, so a later change to text replaces the shown string and its truncation.
    val annotatedText = remember(text) { mutableStateOf(AnnotatedString(text)) }
    // Read into a local so the effect's key and its null and overflow checks all use the same
    // snapshot of the layout.
    val localReadMoreTextLayoutResult = readMoreTextLayoutResult.value
    val fontFamily = FontFamily(Font(Res.font.sohne_kraftig))
    // Runs after each new layout result, and only acts when the text was cut off by the four-line
    // limit.
    LaunchedEffect(localReadMoreTextLayoutResult) {
        if (localReadMoreTextLayoutResult != null && localReadMoreTextLayoutResult.hasVisualOverflow) {
            if (text.isNotEmpty()) {
                // Length of the "... Full Article" suffix, used both to trim room for it and to
                // place the underline span.
                val countReadMore = 16
                // Character offset where the last visible line ends, taken without visible-end
                // adjustment.
                val lastIndex = localReadMoreTextLayoutResult.getLineEnd(
                    localReadMoreTextLayoutResult.lineCount - 1, false
                )
                // Clamped to the last index of text, and to 0 when that is negative, so substring
                // stays in range.
                val index = min(text.length - 1, lastIndex)
                val lastCharIndex: Int = if (index < 0) 0 else index
                // Drops 16 characters from the visible prefix to make room for the suffix; for
                // example, a visible end of 120 gives 120 - 16 = 104 characters kept.
                val sequenceOfShow = text.substring(0, lastCharIndex)
                    .dropLast(countReadMore)
                // Stays empty when the prefix has no character other than spaces and dots, and
                // then the result is just the suffix.
                var addedEllipsisIndex = ""
                run loop@{
                    // Walks back from the end past trailing spaces and dots so the added "..."
                    // does not follow another dot or a gap; "word. " becomes "word".
                    for (i in sequenceOfShow.lastIndex downTo 0) {
                        when (sequenceOfShow[i]) {
                            ' ', '.' -> continue
                            else -> {
                                // Keeps everything up to and including the last character that is
                                // neither a space nor a dot.
                                addedEllipsisIndex = sequenceOfShow.substring(0, i + 1)
                                return@loop
                            }
                        }
                    }
                }
                // Writing the state recomposes the Text with the shortened string, which produces
                // a new layout result and runs the effect again.
                writeAnnotatedText(annotatedText, buildAnnotatedString {
                    append(addedEllipsisIndex)
                    append("... Full Article")
                    // With a prefix of length 100, the span runs from 104 to 116: offset 4 skips
                    // "... " and offset 16 is the suffix end, so exactly "Full Article" is
                    // underlined.
                    addStyle(
                        style = SpanStyle(
                            textDecoration = TextDecoration.Underline,
                            fontSize = 15.sp,
                            fontFamily = fontFamily,
                        ),
                        start = addedEllipsisIndex.length + 4,
                        end = addedEllipsisIndex.length + countReadMore
                    )
                })
            }
        }
    }

    // animateContentSize smooths the height change when the shortened text replaces the full
    // string.
    Text(
        text = readAnnotatedText(annotatedText),
        modifier = Modifier.padding(top = 8.dp)
            .animateContentSize(),
        style = TextStyle(
            color = MaterialTheme.colorScheme.onPrimaryContainer,
            fontSize = 15.sp,
            fontWeight = FontWeight(480),
            fontFamily = FontFamily(Font(Res.font.sohne_buch))
        ),
        maxLines = 4,
        onTextLayout = { readMoreTextLayoutResult.value = it }
    )
}

/**
 * Thin accessors for the MutableState holders above; reading through them inside a composable
 * still subscribes that composable to changes.
 */
fun readAnnotatedText(state: MutableState<AnnotatedString>): AnnotatedString = state.value
fun writeAnnotatedText(state: MutableState<AnnotatedString>, annotated: AnnotatedString) { state.value = annotated }

/**
 * Read during composition by StorySourcesCompose, so writing false through the setter removes the
 * tooltip card on the next recomposition.
 */
fun isTooltipVisible(state: MutableState<Boolean>): Boolean = state.value
fun setTooltipVisible(state: MutableState<Boolean>, value: Boolean) { state.value = value }

/**
 * Tab values are the plain strings "articles" and "mentions", compared literally by the buttons,
 * labels and when branches.
 */
fun getSelectedTab(state: MutableState<String>): String = state.value
fun setSelectedTab(state: MutableState<String>, tab: String) { state.value = tab }

/**
 * Page count for the source pager, and the same size the logo strip uses for its item count.
 */
fun sourceCount(item: EventRoomPremiumSourcesItem): Int = item.sortedAndFilteredSources.size
/**
 * Zero when either the mentions block or its list is null.
 */
fun mentionCount(item: EventRoomPremiumSourcesItem): Int = item.mentionAndOpinions?.items?.size ?: 0

/**
 * True if either the sort or the filter state is away from its default; gates the reset link.
 */
fun hasActiveSortOrFilter(notDefaultSortOder: Boolean, filtersNotEmpty: Boolean) = notDefaultSortOder || filtersNotEmpty

/**
 * Short label for the sort chip: ascending and descending variants of an order share one label,
 * and any order not listed reads "Suggested".
 */
fun SortOder.getShortLabel() = when (this) {
    SortOder.FACTUALITY_ASC, SortOder.FACTUALITY_DESC -> "Factuality"
    SortOder.TIME_ASC, SortOder.TIME_DESC -> "Latest"
    SortOder.NAME_DESC, SortOder.NAME_ASC -> "Alphabetical"
    SortOder.BIAS -> "Bias"
    SortOder.LOCALITY, SortOder.LOCATION -> "Locality"
    else -> "Suggested"
}

/**
 * Listed bias, location, factuality and paywall orders get the arrow icon; any other filter order
 * gets the lock icon.
 */
fun getFilterIcon(storySourceFilter: StorySourceFilter): DrawableResource = when (storySourceFilter.filterOder) {
    FilterOder.BIAS,
    FilterOder.BIAS_CENTER,
    FilterOder.BIAS_LEFT, FilterOder.BIAS_RIGHT,
    FilterOder.BIAS_UNKNOWN,
    FilterOder.LOCATION,
    FilterOder.LOCATION_INTERNATIONAL,
    FilterOder.LOCATION_LOCAL,
    FilterOder.LOCATION_NATIONAL,
    FilterOder.FACTUALITY,
    FilterOder.FACTUALITY_VERY_HIGH,
    FilterOder.FACTUALITY_HIGH,
    FilterOder.FACTUALITY_LOW,
    FilterOder.FACTUALITY_VERY_LOW,
    FilterOder.FACTUALITY_MIXED,
    FilterOder.FACTUALITY_UNKNOWN,
    FilterOder.PAYWALL,
    FilterOder.PAYWALL_NO -> Res.drawable.ic_m_arrow_down
    else -> Res.drawable.ic_m_lock
}

/**
 * Delegates to containsAny, checking the active filters against this filter's options; the result
 * becomes the chip's selected state.
 */
fun hasMatchingFilter(currentFilters: List<FilteringOptions>, filter: StorySourceFilter): Boolean = currentFilters.containsAny(filter.filterOptions)

/**
 * Sends a SubscriptionAlert event carrying the given trigger, tagged with the AltMedia section of
 * the Event screen.
 */
fun MultiplatformLogger.trackSubscriptionAction(trigger: String, action: String) {
    logAmplitudeEvent("SubscriptionAlert",
        persistentMapOf("Trigger" to trigger,
                        "Action" to "UpgradeToVantage",
                        "Section" to "AltMedia",
                        "Screen" to "Event"))
}
