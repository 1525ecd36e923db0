package com.rennomex.multiplatform.ui.compose.screens

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.rennomex.multiplatform.ui.groundColors
import com.rennomex.multiplatform.ui.compose.ErrorScreen
import com.rennomex.multiplatform.ui.compose.ErrorScreenWithButton
import com.rennomex.multiplatform.ui.compose.LoadingScreen
import com.rennomex.multiplatform.ui.compose.TobBarV1Compose
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment
import com.rennomex.multiplatform.ui.domain.briefing.UnifiedFeedSection
import com.rennomex.multiplatform.ui.domain.feed.FeedCardV1
import com.rennomex.multiplatform.ui.viewmodel.ExpandedUnifiedFeedSection
import com.rennomex.multiplatform.ui.viewmodel.UiStateUnifiedFeed
import com.rennomex.multiplatform.ui.viewmodel.UnifiedFeedAppendState
import com.rennomex.multiplatform.ui.viewmodel.UnifiedFeedViewModel
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.app_m_name
import obdebex.ground_multiplatform.generated.resources.coverage_v1_retry
import obdebex.ground_multiplatform.generated.resources.ic_m_empty_placeholder
import obdebex.ground_multiplatform.generated.resources.ic_m_ground_logo
import obdebex.ground_multiplatform.generated.resources.unified_feed_empty
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource

/**
 * Top bar with an optional section navigation row and a bottom divider.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun UnifiedFeedTopBar(
    scrollBehavior: TopAppBarScrollBehavior,
    showNavigation: Boolean,
    sections: List<UnifiedFeedSection>,
    selectedSectionId: String,
    onSectionSelected: (String) -> Unit,
    onNavigationClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .zIndex(1f)
    ) {
        Column(Modifier.fillMaxWidth()) {
            TobBarV1Compose(
                title = stringResource(Res.string.app_m_name),
                logo = Res.drawable.ic_m_ground_logo,
                scrollBehavior = scrollBehavior,
                navigationIcon = {
                    TopBarIconButton(
                        onClick = onNavigationClick,
                        colorScheme = MaterialTheme.colorScheme
                    )
                },
                shadowElevation = 0.dp,
                logoWidth = 108.dp,
                isTitleVisible = false,
                isLogoVisible = true
            )
            // When hidden, the bar is only the logo row and the divider sits directly under it.
            if (showNavigation) {
                UnifiedFeedNavigation(
                    sections,
                    selectedSectionId,
                    onSectionSelected
                )
            }
        }
        // Aligned to the bottom of the box, so it overlays the lower edge of the bar or navigation
        // row and adds no height.
        HorizontalDivider(
            color = MaterialTheme.groundColors.strokes_opaque_stroke_min,
            modifier = Modifier.align(Alignment.BottomCenter)
        )
    }
}

/**
 * Renders loading, error or content for one section. The paging flags come from the feed state for
 * grouped for-you and from the expanded section otherwise.
 */
@Composable
private fun UnifiedFeedSection(
    viewModel: UnifiedFeedViewModel,
    section: UnifiedFeedSection?,
    ctaSection: UnifiedFeedSection?,
    expandedSection: ExpandedUnifiedFeedSection?,
    actions: (FeedCardV1, UnifiedFeedSection) -> Unit,
    onPlayAudio: (String) -> Unit,
    onVideoItem: () -> Unit,
    environment: MultiplatformEnvironment,
    listState: LazyListState,
    uiState: State<UiStateUnifiedFeed>,
    selectedIndex: MutableIntState,
    paddingValues: PaddingValues
) {
    val state = readUiState(uiState)
    when (state) {
        UiStateUnifiedFeed.Loading -> {
            LoadingScreen(modifier = Modifier.padding(paddingValues))
        }
        is UiStateUnifiedFeed.Error -> {
            ErrorScreenWithButton(
                modifier = Modifier.fillMaxSize().padding(paddingValues),
                image = painterResource(Res.drawable.ic_m_empty_placeholder),
                title = (readUiState(uiState) as UiStateUnifiedFeed.Error).title,
                content = (readUiState(uiState) as UiStateUnifiedFeed.Error).description,
                buttonText = stringResource(Res.string.coverage_v1_retry),
                onClick = viewModel::refresh,
                onGoBack = viewModel::refresh,
            )
        }
        is UiStateUnifiedFeed.Content -> {
            val content = readUiState(uiState) as UiStateUnifiedFeed.Content
            // Content without a section shows the empty screen. Going back reloads the whole feed.
            if (section == null) {
                ErrorScreen(
                    modifier = Modifier.fillMaxSize().padding(paddingValues),
                    image = painterResource(Res.drawable.ic_m_empty_placeholder),
                    title = stringResource(Res.string.unified_feed_empty),
                    content = "",
                    onGoBack = viewModel::refresh
                )
            } else {
                // The for-you section without a call to action pages through the main feed.
                val isForYouGrouped = section.isSectionType("forYou") &&
                    ctaSection?.cta?.feedRef == null &&
                    ctaSection?.cta?.uri.isNullOrBlank()

                // Without an expanded section, the only group is preselected when there is exactly
                // one. With zero or several groups the selection stays null.
                val selectedGroupId = expandedSection?.selectedGroupId
                    ?: section.groups.singleOrNull()?.id

                val hasMore = if (isForYouGrouped) {
                    content.hasMore
                } else {
                    // A locked section counts as having more, so its load-more path stays
                    // reachable even when the section reports no further pages. With no expanded
                    // section, both flags are false.
                    expandedSection?.hasMore == true || expandedSection?.isLocked == true
                }

                val isLoadingMore = if (isForYouGrouped) {
                    content.appendState.isLoadingOrRefreshing()
                } else {
                    expandedSection?.isLoading == true
                }

                // Append errors are only surfaced on the grouped for-you path. Other sections
                // always pass false here.
                val isAppendError = isForYouGrouped && content.appendState == UnifiedFeedAppendState.Error

                // Only the main feed pages by offset. Section paging passes null and relies on the
                // view model's own section state.
                val feedOffset = if (isForYouGrouped) {
                    content.nextOffset
                } else {
                    null
                }

                // The for-you flag picks the source for the paging flags above and for this
                // loader, so all of them must stay keyed on the same condition.
                val onLoadMore = if (isForYouGrouped) {
                    viewModel::loadMoreFeed
                } else {
                    viewModel::loadMoreSection
                }

                val onDismissError = viewModel::retryLoadMoreFeed

                val onStoryMenu = viewModel::showStoryMenu

                val contentModifier = Modifier.padding(paddingValues)

                // Arguments are positional, so their order must match the parameter list of
                // UnifiedFeedSectionContent.
                UnifiedFeedSectionContent(
                    section,
                    selectedGroupId,
                    { groupId -> onSectionGroupSelected(viewModel, section, groupId) },
                    hasMore,
                    isLoadingMore,
                    isAppendError,
                    onLoadMore,
                    onDismissError,
                    actions,
                    onStoryMenu,
                    onPlayAudio,
                    onVideoItem,
                    { card, sec, pos, cnt ->
                        onFeedCardImpression(viewModel, section, card, sec, pos, cnt)
                    },
                    { card, sec, pos ->
                        onFeedCardClick(viewModel, section, card, sec, pos)
                    },
                    contentModifier,
                    environment,
                    feedOffset,
                    listState,
                    { index -> updateSelectedIndex(selectedIndex, index) }
                )
            }
        }
    }
}
