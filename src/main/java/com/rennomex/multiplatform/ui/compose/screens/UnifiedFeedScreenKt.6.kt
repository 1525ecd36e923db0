package com.rennomex.multiplatform.ui.compose.screens

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.rennomex.multiplatform.ui.groundTypography
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment
import com.rennomex.multiplatform.ui.domain.briefing.UnifiedFeedGroup
import com.rennomex.multiplatform.ui.domain.briefing.UnifiedFeedSection
import com.rennomex.multiplatform.ui.domain.feed.FeedCardV1
import com.rennomex.multiplatform.ui.playback.DigestAudioUiState
import com.rennomex.multiplatform.ui.viewmodel.DigestAudioViewModel
import com.rennomex.multiplatform.ui.viewmodel.UiStateUnifiedFeed
import com.rennomex.multiplatform.ui.viewmodel.UnifiedFeedAppendState
import com.rennomex.multiplatform.ui.viewmodel.UnifiedFeedViewModel

/**
 * Refreshing counts as loading, so callers treat both states the same way. Every other append
 * state returns false.
 */
fun UnifiedFeedAppendState.isLoadingOrRefreshing(): Boolean = when (this) {
    UnifiedFeedAppendState.Loading,
    UnifiedFeedAppendState.Refreshing -> true
    else -> false
}

fun briefingGroupPillModels(
    groups: List<UnifiedFeedGroup>,
    selectedGroupId: String?,
): List<BriefingGroupPillModel> = groups.map { group ->
    val all = group.id.equals("All", ignoreCase = true)
    // Only non-"All" pills carry an override id, so choosing "All" passes null and drops any group
    // override.
    BriefingGroupPillModel(
        id = group.id,
        title = group.label,
        isAll = all,
        isSelected = when {
            // A lone group is always shown as selected, even when selectedGroupId names another
            // group or is null.
            groups.size == 1 -> true
            // The "All" pill is selected when nothing is chosen, or when the chosen id is "All" in
            // any letter case.
            all -> selectedGroupId == null ||
                selectedGroupId.equals("All", ignoreCase = true)
            else -> selectedGroupId == group.id
        },
        overrideGroupId = if (all) null else group.id,
    )
}

/** Rank of a card across the whole feed: cards of all earlier sections plus the card's own index. */
fun List<UnifiedFeedSection>.feedRank(sectionIndex: Int, cardIndex: Int): Int =
    feedRankOffset(sectionIndex) + cardIndex.coerceAtLeast(0)

/** Number of cards in the sections before [sectionIndex]. */
fun List<UnifiedFeedSection>.feedRankOffset(sectionIndex: Int): Int {
    var offset = 0
    // A negative sectionIndex counts as 0 and gives offset 0, and an index past the end counts
    // every section. With sections of 3, 5 and 2 cards, the offset for index 2 is 8, so
    // feedRank(2, 1) is 9.
    for (section in take(sectionIndex.coerceAtLeast(0))) {
        offset += section.cards.size
    }
    return offset
}

// Section currently at the vertical center of the list viewport.
internal fun currentUnifiedFeedSectionId(
    listState: LazyListState,
    sections: List<UnifiedFeedSection>,
    anchorOffset: Int,
    anchorIds: List<String>,
) = resolveUnifiedFeedSectionId(
    sections,
    listState.firstVisibleItemIndex,
    listState.layoutInfo.visibleItemsInfo,
    anchorOffset,
    listState.layoutInfo.viewportSize.height / 2,
    anchorIds,
)

/**
 * Only the indices of the visible items are passed on, not their offsets or sizes.
 */
internal fun visibleSectionIds(
    sections: List<UnifiedFeedSection>,
    listState: LazyListState,
    anchorOffset: Int,
) = visibleUnifiedFeedSectionIds(
    sections,
    listState.layoutInfo.visibleItemsInfo.map { it.index },
    anchorOffset,
)

/**
 * A null section records no impression.
 */
internal fun trackBriefingPageImpression(section: UnifiedFeedSection?, viewModel: UnifiedFeedViewModel) {
    if (section != null) {
        viewModel.trackBriefingPageImpression(section)
    }
}

// Only sections that have an anchor in the list can be selected.
internal fun selectSectionAnchor(
    sections: List<UnifiedFeedSection>,
    selectedSectionId: MutableState<String>,
    sectionId: String,
) {
    // A negative anchor index means the section has no anchor, and the current selection is left
    // unchanged.
    if (sectionAnchorIndex(sections, sectionId) >= 0) {
        selectedSectionId.value = sectionId
    }
}

/**
 * With no sections, navigation is never shown, whatever the collapse state or scroll position.
 */
internal fun shouldShowNavigation(
    sections: List<UnifiedFeedSection>,
    behavior: TopAppBarScrollBehavior,
    listState: LazyListState,
    anchorOffset: Int,
): Boolean = sections.isNotEmpty() && shouldShowUnifiedFeedNavigation(
    behavior.state.collapsedFraction,
    listState.firstVisibleItemIndex,
    anchorOffset,
)

@Composable
internal fun FeedSectionTopBarNavigationIcon(
    onClick: () -> Unit,
) {
    androidx.compose.material3.IconButton(onClick = onClick) {
        AppIcon(
            iconType = AppIconType.Back,
            contentDescription = Contents.GENERIC_BACK_BUTTON_CONTENT_DESC,
        )
    }
}

/**
 * This is a no-op with the same shape as the card impression callback, for screens that track
 * nothing.
 */
internal fun ignoreFeedCardEvent(card: FeedCardV1, section: UnifiedFeedSection, index: Int, rank: Int) = Unit

/**
 * This is a no-op with the same shape as the card click callback.
 */
internal fun ignoreFeedCardClick(card: FeedCardV1, section: UnifiedFeedSection, index: Int) = Unit

@Composable
internal fun UnifiedFeedScreenContent(
    viewModel: UnifiedFeedViewModel,
    digestAudioViewModel: DigestAudioViewModel,
    listState: LazyListState,
    visibleSections: List<UnifiedFeedSection>,
    onVisibleSectionsChanged: (String, Int) -> Unit,
    onSectionTabSelected: (String) -> Unit,
    onBackClick: () -> Unit,
    onSearchClick: () -> Unit,
    onGroupSelected: (String) -> Unit,
    onAddClick: () -> Unit,
    onOpenSection: (UnifiedFeedSection) -> Unit,
    onSettingsClick: () -> Unit,
    multiplatformEnvironment: MultiplatformEnvironment,
    uiState: State<UiStateUnifiedFeed>,
    digestAudioState: State<DigestAudioUiState>,
    paddingValues: PaddingValues,
) {
    // Card impressions and clicks are tagged with the "briefing" surface. Widget impressions go to
    // both the feed and the digest audio view models.
    UnifiedFeedContent(
        uiState = uiState.value,
        listState = listState,
        visibleSections = visibleSections,
        onRefresh = viewModel::refreshFeed,
        onLoadMore = viewModel::loadMoreBriefing,
        onRetryLoadMore = viewModel::retryLoadMore,
        onVisibleSectionsChanged = onVisibleSectionsChanged,
        onShowStoryMenu = viewModel::showStoryMenu,
        onSectionTabSelected = onSectionTabSelected,
        onBackClick = onBackClick,
        onSearchClick = onSearchClick,
        onGroupSelected = onGroupSelected,
        onAddClick = onAddClick,
        onOpenSection = onOpenSection,
        onSettingsClick = onSettingsClick,
        onCardImpression = { card, section, cardIndex, rank ->
            viewModel.trackFeedCardImpression(
                card = card,
                section = section,
                index = cardIndex,
                rank = rank,
                surface = "briefing",
            )
        },
        onWidgetImpression = { widget ->
            viewModel.trackFeedWidgetImpression(widget)
            digestAudioViewModel.onWidgetImpression(widget)
        },
        onCardClick = { card, section, cardIndex ->
            viewModel.trackFeedCardClick(
                card = card,
                section = section,
                index = cardIndex,
                surface = "briefing",
            )
        },
        modifier = Modifier.padding(paddingValues),
        multiplatformEnvironment = multiplatformEnvironment,
        digestAudioState = digestAudioState.value,
        onListenWidget = digestAudioViewModel::play,
    )
}

@Composable
internal fun UnifiedFeedSectionScreenTopBar(
    section: UnifiedFeedSection,
    listState: LazyListState,
    onBackClick: () -> Unit,
    onMoreClick: () -> Unit,
    selectedIndex: MutableIntState,
) {
    // Reading intValue here subscribes this composable, so a change of index recomposes the top
    // bar.
    UnifiedFeedSectionTopBar(
        section = section,
        listState = listState,
        onBackClick = onBackClick,
        onMoreClick = onMoreClick,
        selectedIndex = selectedIndex.intValue,
    )
}

@Composable
internal fun GroupPillLabel(label: String) {
    // The box fills the pill and centers the label. The label is held to one line, so long group
    // names are clipped rather than wrapped.
    Box(modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp), contentAlignment = Alignment.Center) {
        Text(
            text = label,
            maxLines = 1,
            style = MaterialTheme.groundTypography.labelMd,
        )
    }
}
