package com.rennomex.multiplatform.ui.compose.screens

import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.backhandler.BackHandler
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.unit.dp
import com.rennomex.multiplatform.ui.groundColors
import com.rennomex.multiplatform.ui.compose.utils.BrimeLioPageImpressionEffect
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment
import com.rennomex.multiplatform.ui.domain.feed.StoryCardV1
import com.rennomex.multiplatform.ui.viewmodel.DigestAudioViewModel
import com.rennomex.multiplatform.ui.viewmodel.UiStateUnifiedFeed
import com.rennomex.multiplatform.ui.viewmodel.UnifiedFeedAppendState
import com.rennomex.multiplatform.ui.viewmodel.UnifiedFeedViewModel
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel

/**
 * Unified feed screen: reads the feed and digest states, keeps the list scrolled to a requested
 * section anchor, tracks section impressions and hosts the top bar, the feed content and the dialogs.
 */
@Composable
fun UnifiedFeedScreen(
    model: UnifiedFeedViewModel,
    onAnalyticsEvent: (String, Map<String, Any>?) -> Unit,
    onSectionClick: (String) -> Unit,
    onSeeAll: () -> Unit,
    onBack: () -> Unit,
    onRetry: () -> Unit,
    onOpenUrl: (String?) -> Unit,
    onListen: () -> Unit,
    onOpenStoryUrl: (String?) -> Unit,
    onShare: () -> Unit,
    onBackPressed: () -> Unit,
    onMenu: () -> Unit,
    onSearch: (String) -> Unit,
    onStoryClick: (StoryCardV1) -> Unit,
    onGroupClick: (String) -> Unit,
    onRefresh: () -> Unit,
    onLoadMore: () -> Unit,
    onRetryLoadMore: () -> Unit,
    onHideStory: (StoryCardV1) -> Unit = { story ->
        model.hideStoryLikeThis(story)
    },
    snackbarHost: @Composable () -> Unit = {},
    modifier: Modifier = Modifier,
    insets: WindowInsets = WindowInsets(0.dp, 0.dp, 0.dp, 0.dp),
    environment: MultiplatformEnvironment = koinInject(),
    digestModel: DigestAudioViewModel = koinViewModel()
) {
    val uiState by model.uiState.collectAsState()
    val digestUiState by digestModel.uiState.collectAsState()
    // Any state other than Content leaves this null, so sections and overview items are empty.
    val feedContent = uiState as? UiStateUnifiedFeed.Content
    val topAppBarScrollBehavior = TopAppBarDefaults.exitUntilCollapsedScrollBehavior()
    val feedListState = rememberLazyListState()
    val sections = feedContent?.feed?.sections.orEmpty()
    val overviewItems = remember(sections, feedContent?.nextOffset) {
        // A missing nextOffset is passed as 0.
        buildUnifiedFeedOverviewItems(sections, feedContent?.nextOffset ?: 0)
    }
    val navSections = remember(sections) { sections.filter(::isNavigationSection) }
    // The last-24-hours widget takes one list slot ahead of the overview items.
    val last24WidgetOffset = if (feedContent?.last24Widget != null) 1 else 0
    // -1 when there is no "top" anchor; otherwise the index is shifted past the last-24-hours
    // slot.
    val topAnchorIndex = remember(sections, overviewItems, last24WidgetOffset) {
        unifiedFeedSectionAnchorIndex(sections, overviewItems, "top")
            .takeIf { it >= 0 }?.plus(last24WidgetOffset) ?: -1
    }
    // derivedStateOf lets scroll changes recompose readers only when the boolean result flips.
    val shouldShowFloatingNavigation = remember(topAppBarScrollBehavior, topAnchorIndex, navSections) {
        derivedStateOf {
            shouldShowFeedNavigation(
                navSections = navSections,
                topAppBarScrollBehavior = topAppBarScrollBehavior,
                feedListState = feedListState,
                topAnchorIndex = topAnchorIndex
            )
        }
    }
    // Section the list should be scrolled to; cleared once the scroll is done or the user drags.
    val pendingAnchorId = remember { mutableStateOf<String?>(null) }

    // A drag start or cancel drops the pending anchor, so the next run of the anchor effect does
    // not pull the list away from where the user scrolls.
    LaunchedEffect(feedListState) {
        feedListState.interactionSource.interactions.collect { interaction ->
            when (interaction) {
                is DragInteraction.Start,
                is DragInteraction.Cancel -> pendingAnchorId.value = null
            }
        }
    }
    // hasMore and appendState are keys so the effect runs again when an append starts or finishes.
    // It then re-scrolls to the same anchor as the section grows.
    LaunchedEffect(
        pendingAnchorId.value,
        overviewItems,
        last24WidgetOffset,
        feedListState,
        feedContent?.hasMore,
        feedContent?.appendState,
    ) {
        val anchorId = pendingAnchorId.value ?: return@LaunchedEffect
        val sectionIndex = sectionAnchorIndex(overviewItems, anchorId)
        // An anchor with no overview item is dropped rather than kept, so it is not retried on
        // every later key change.
        if (sectionIndex < 0) {
            pendingAnchorId.value = null
            return@LaunchedEffect
        }

        // List index of the anchor: the last-24-hours slot shifts every overview item by one. With
        // the widget shown and a section at overview index 3, the list scrolls to item 4.
        feedListState.scrollToItem(last24WidgetOffset + sectionIndex)
        val section = sections.firstOrNull { it.id == anchorId }
        // Keep the anchor while the section still waits for more content to be appended.
        if (!shouldAwaitForYouContent(
                section,
                feedContent?.hasMore == true,
                feedContent?.appendState ?: UnifiedFeedAppendState.Idle
            )
        ) {
            // scrollToItem suspends, so a newer anchor may have been requested in the meantime.
            // Clear only if it is still this anchor, so the newer request is not lost.
            if (pendingAnchorId.value == anchorId) {
                pendingAnchorId.value = null
            }
        }
    }
    // The anchor is cleared before scrolling so the anchor effect does not scroll the list back.
    // Both app bar offsets are zeroed so a collapsed top bar is shown fully expanded again.
    LaunchedEffect(model, feedListState, topAppBarScrollBehavior) {
        model.scrollToTopEvents.collect {
            pendingAnchorId.value = null
            feedListState.scrollToItem(0)
            topAppBarScrollBehavior.state.heightOffset = 0f
            topAppBarScrollBehavior.state.contentOffset = 0f
        }
    }
    // Read through derivedStateOf, so readers recompose only when the resolved id changes, not on
    // every scroll frame.
    val activeSectionId by remember(sections, overviewItems, last24WidgetOffset) {
        derivedStateOf {
            resolveVisibleSectionId(
                feedListState,
                sections,
                last24WidgetOffset,
                overviewItems
            )
        }
    }
    // While a scroll to an anchor is pending, the navigation highlights the target instead of
    // whatever section is passing by.
    val currentSectionId = pendingAnchorId.value ?: activeSectionId
    val activeSection = sections.find { it.id == activeSectionId }
    val visibleSectionIds by remember(feedListState, overviewItems, last24WidgetOffset) {
        derivedStateOf {
            collectVisibleSectionIds(
                overviewItems,
                feedListState,
                last24WidgetOffset
            )
        }
    }
    // The impression fires only for a section that exists in the feed and is among the ids
    // currently on screen.
    val isActiveSectionVisible = activeSection != null &&
        visibleSectionIds.contains(activeSectionId)

    BrimeLioPageImpressionEffect(
        sectionId = activeSectionId,
        isSectionVisible = isActiveSectionVisible,
        onFirstVisible = { activeSection?.let { trackSectionImpression(it, model) } }
    )
    BackHandler(onBack = onBackPressed)
    Scaffold(
        modifier = modifier.nestedScroll(topAppBarScrollBehavior.nestedScrollConnection),
        contentWindowInsets = insets,
        snackbarHost = snackbarHost,
        topBar = {
            UnifiedFeedContent(
                topAppBarScrollBehavior = topAppBarScrollBehavior,
                navSections = navSections,
                currentSectionId = currentSectionId,
                overviewItems = overviewItems,
                onSeeAll = onSeeAll,
                shouldShowFloatingNavigation = shouldShowFloatingNavigation,
                pendingAnchorId = pendingAnchorId
            )
        },
        containerColor = MaterialTheme.groundColors.backgrounds_page_primary,
    ) { padding ->
        FeedScreenContent(
            model = model,
            digestModel = digestModel,
            padding = padding,
            feedListState = feedListState,
            overviewItems = overviewItems,
            onSectionClick = onSectionClick,
            onAnalyticsEvent = onAnalyticsEvent,
            onBack = onBack,
            onRetry = onRetry,
            onOpenUrl = onOpenUrl,
            onListen = onListen,
            onOpenStoryUrl = onOpenStoryUrl,
            onShare = onShare,
            environment = environment,
            uiState = uiState,
            digestUiState = digestUiState,
        )
    }
    UnifiedFeedDialogs(
        onRetry,
        model,
        onSearch,
        onMenu,
        onStoryClick,
        onGroupClick,
        onRefresh,
        onLoadMore,
        onRetryLoadMore,
        onHideStory
    )
}
