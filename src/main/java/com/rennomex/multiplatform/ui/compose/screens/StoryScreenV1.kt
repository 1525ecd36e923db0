package com.rennomex.multiplatform.ui.compose.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.rennomex.multiplatform.repository.storycoverage.CoverageFilterId
import com.rennomex.multiplatform.ui.compose.LoadingScreen
import com.rennomex.multiplatform.ui.compose.navigation.CoverageSection
import com.rennomex.multiplatform.ui.compose.navigation.CoverageTab
import com.rennomex.multiplatform.ui.compose.feeditems.FeedStoryMenuDialogHost
import com.rennomex.multiplatform.ui.compose.story.StoryFullCoverageSectionV1Route
import com.rennomex.multiplatform.ui.compose.story.StoryGroundSummaryV1Route
import com.rennomex.multiplatform.ui.compose.story.StoryHeroV1
import com.rennomex.multiplatform.ui.groundColors
import com.rennomex.multiplatform.ui.groundTypography
import com.rennomex.multiplatform.ui.viewmodel.CoverageItemUi
import com.rennomex.multiplatform.ui.viewmodel.PrimarySourceRequest
import com.rennomex.multiplatform.ui.viewmodel.StoryFullCoverageUiState
import com.rennomex.multiplatform.ui.viewmodel.StoryFullCoverageViewModel
import com.rennomex.multiplatform.ui.viewmodel.StoryGroundSummaryViewModel
import com.rennomex.multiplatform.ui.viewmodel.StoryRoomRequiredTier
import com.rennomex.multiplatform.ui.viewmodel.StoryScreenV1CollectionShareData
import com.rennomex.multiplatform.ui.viewmodel.StoryScreenV1DialogState
import com.rennomex.multiplatform.ui.viewmodel.StoryScreenV1Effect
import com.rennomex.multiplatform.ui.viewmodel.StoryScreenV1MediaUi
import com.rennomex.multiplatform.ui.viewmodel.StoryScreenV1ShareData
import com.rennomex.multiplatform.ui.viewmodel.StoryScreenV1UiState
import com.rennomex.multiplatform.ui.viewmodel.StoryScreenV1ViewModel
import com.rennomex.multiplatform.ui.viewmodel.toPrimarySourceRequest

/**
 * The story screen: top bar, the story's hero with its coverage summary, the ground summary and the
 * full coverage section. The story comes from the view models' own route arguments; storyId names
 * it for the sections that open other screens. Navigation requests from the view model's effects
 * go to the matching callbacks.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun StoryScreenV1Route(
    onMyStoriesSelected: () -> Unit,
    onNotificationSelected: () -> Unit,
    viewModel: StoryScreenV1ViewModel,
    summaryPopupViewModel: StoryGroundSummaryViewModel,
    fullCoverageViewModel: StoryFullCoverageViewModel,
    storyId: String,
    onBack: () -> Unit,
    onStorySelected: (String) -> Unit,
    onCollectionSelected: (String) -> Unit,
    onFullCoverageSelected: (String, CoverageTab, CoverageSection?, CoverageFilterId) -> Unit,
    onTimelineSelected: (String) -> Unit,
    onPerspectiveSelected: (String, String) -> Unit,
    onOpenWeb: (String) -> Unit,
    onInterestSelected: (String) -> Unit,
    onStoryShareSelected: (StoryScreenV1ShareData) -> Unit,
    onCollectionShareSelected: (StoryScreenV1CollectionShareData) -> Unit,
    onBiasDialogSelected: () -> Unit,
    onSourceSelected: (String, String) -> Unit,
    onReportSelected: (String) -> Unit,
    onFeedbackSelected: (String) -> Unit,
    onStoryMediaSelected: (String, StoryScreenV1MediaUi) -> Unit,
    onPublisherSelected: (String) -> Unit,
    onPrimarySourceSelected: (PrimarySourceRequest) -> Unit,
    onStoryPaywallSelected: (StoryRoomRequiredTier) -> Unit,
    onPerspectiveCoverageSelected: (CoverageItemUi) -> Unit,
    onGroundSummaryHide: (CoverageItemUi) -> Unit,
    onGroundSummaryEditBias: (CoverageItemUi) -> Unit,
    onHiddenTopicsSelected: () -> Unit,
    onGroundSummaryReport: (CoverageItemUi) -> Unit,
    modifier: Modifier = Modifier,
    onStoryPaywallDismissed: (StoryRoomRequiredTier) -> Unit,
) {
    val uiState by viewModel.uiState.collectAsState()
    val snackBarMessage by viewModel.snackBarMessage.collectAsState()
    val dialog by viewModel.dialog.collectAsState()
    val snackbarHostState = remember { SnackbarHostState() }
    val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior()

    // The collector lives as long as the view model; it reads the newest callbacks.
    val onEffect by rememberUpdatedState<(StoryScreenV1Effect) -> Unit> { effect ->
        when (effect) {
            is StoryScreenV1Effect.OpenInterest -> onInterestSelected(effect.interestId)
            is StoryScreenV1Effect.OpenCollection -> onCollectionSelected(effect.collectionId)
            is StoryScreenV1Effect.OpenStory -> onStorySelected(effect.storyId)
            is StoryScreenV1Effect.OpenCoverage -> onFullCoverageSelected(
                effect.storyId,
                effect.initialTab,
                effect.initialSection,
                CoverageFilterId.SUGGESTED,
            )
            is StoryScreenV1Effect.OpenSubscription -> onStoryPaywallDismissed(effect.requiredTier)
            is StoryScreenV1Effect.OpenStoryFeedback -> onReportSelected(effect.storyId)
            is StoryScreenV1Effect.OpenCollectionFeedback -> onFeedbackSelected(effect.collectionId)
            is StoryScreenV1Effect.ShareStory -> onStoryShareSelected(effect.data)
            is StoryScreenV1Effect.ShareCollection -> onCollectionShareSelected(effect.data)
        }
    }
    LaunchedEffect(viewModel) {
        viewModel.effects.collect { onEffect(it) }
    }
    LaunchedEffect(snackBarMessage) {
        val message = snackBarMessage ?: return@LaunchedEffect
        snackbarHostState.showSnackbar(message.message, duration = message.duration)
        ClearSnackMessageFunction(viewModel).invoke()
    }

    Scaffold(
        modifier = modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
        topBar = {
            StoryScreenV1TopBar(
                content = uiState,
                onBackClick = onBack,
                onRetryClick = viewModel::retry,
                onShareClick = viewModel::shareRootStory,
                onMenuClick = viewModel::showRootStoryMenu,
                scrollBehavior = scrollBehavior,
            )
        },
        snackbarHost = { SnackbarHost(snackbarHostState) },
        containerColor = MaterialTheme.groundColors.backgrounds_page_consecutive_bg_primary,
    ) { padding ->
        when (val state = uiState) {
            StoryScreenV1UiState.Loading -> LoadingScreen(modifier = Modifier.padding(padding).fillMaxSize())
            is StoryScreenV1UiState.Error -> StoryScreenV1Error(state, viewModel::retry, Modifier.padding(padding))
            is StoryScreenV1UiState.Content -> LazyColumn(
                modifier = Modifier.fillMaxSize(),
                contentPadding = padding,
                verticalArrangement = Arrangement.spacedBy(24.dp),
            ) {
                item(key = "hero") {
                    StoryHeroV1(
                        title = state.story.headline,
                        state = state.coverageSummary,
                        onTargetClick = viewModel::openCoverage,
                        // The summary's methodology link.
                        onMoreClick = onBiasDialogSelected,
                        metadataTitle = state.story.place?.label,
                        metadataCaption = state.story.updatedLabel,
                    )
                }
                item(key = "summary") {
                    StoryGroundSummaryV1Route(
                        viewModel = summaryPopupViewModel,
                        onExpandClick = summaryPopupViewModel::toggleExpanded,
                        onOpenTimeline = onTimelineSelected,
                        onOpenPerspective = onPerspectiveSelected,
                        onOpenFeedback = onReportSelected,
                        onOpenRichLink = onOpenWeb,
                        onOpenSummaryBy = onPublisherSelected,
                        onOpenLocked = onStoryPaywallDismissed,
                        onPerspectiveSection = TrackSectionImpressionFunction(viewModel),
                    )
                }
                item(key = "coverage") {
                    // The section's overflow menu hands its rows on in the order share, source,
                    // hide, balanced rating, report (see StoryFullCoverageSectionWithMenuV1).
                    StoryFullCoverageSectionV1Route(
                        model = fullCoverageViewModel,
                        onSeeAllClick = {
                            viewModel.trackFullCoverageButton(buttonSource = "full_coverage")
                            val coverage = fullCoverageViewModel.uiState.value as? StoryFullCoverageUiState.Content
                            onFullCoverageSelected(
                                storyId,
                                CoverageTab.COMPARE_SOURCES,
                                null,
                                coverage?.selectedFilterId ?: CoverageFilterId.SUGGESTED,
                            )
                        },
                        onUpgradeClick = { onStoryPaywallSelected(StoryRoomRequiredTier.PRO) },
                        onSourceLinkClick = { sourceId, url ->
                            viewModel.trackSourceCardClick(url)
                            onSourceSelected(storyId, sourceId)
                        },
                        onOpenSource = onPublisherSelected,
                        onSourceMenuClick = { item -> onPrimarySourceSelected(item.toPrimarySourceRequest(storyId)) },
                        onRequiredTier = onStoryPaywallDismissed,
                        onShareClick = onPerspectiveCoverageSelected,
                        onReportIssueClick = onGroundSummaryHide,
                        onToggleHideSourceClick = onGroundSummaryEditBias,
                        onToggleBalanceRatingClick = onGroundSummaryReport,
                    )
                }
            }
        }
    }

    // The story menus and the topic removal they lead to.
    FeedStoryMenuDialogHost(
        onNavigateAbout = onMyStoriesSelected,
        onNavigateSettings = onNotificationSelected,
        state = (dialog as? StoryScreenV1DialogState.Feed)?.state,
        onDialogDismiss = viewModel::clearDialogs,
        hideMenu = viewModel::clearStoryMenu,
        onSubscribe = viewModel::showSubscriptionRequired,
        onStoryMenuAction = { id ->
            onFullCoverageSelected(id, CoverageTab.BREAKDOWN, null, CoverageFilterId.SUGGESTED)
        },
        onStoryMenuClick = {},
        onStoryCardMenuClick = viewModel::shareStory,
        onShowLessLikeThis = viewModel::showLessLikeThis,
        onShowSavedState = { id, saved -> viewModel.saveStory(id, saved) },
        onForward = viewModel::openFeedback,
        selectInterestForRemoval = viewModel::toggleRemovalInterest,
        selectAllInterestsForRemoval = viewModel::toggleAllRemovalInterests,
        saveInterestRemoval = { viewModel.saveInterestRemovalDialog() },
        onShowRemovalSettings = onHiddenTopicsSelected,
        onShowInterestRemoval = { tier -> viewModel.openSubscription(tier) },
        onRemovalDialogDismiss = viewModel::clearDialogs,
        showV1TopBar = true,
    )
}

/** Back, then the headline once the story is in; share and more need the story, retry an error. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun StoryScreenV1TopBar(
    content: StoryScreenV1UiState,
    onBackClick: () -> Unit,
    onRetryClick: () -> Unit,
    onShareClick: () -> Unit,
    onMenuClick: () -> Unit,
    scrollBehavior: TopAppBarScrollBehavior,
) {
    TopAppBar(
        title = {
            if (content is StoryScreenV1UiState.Content) {
                Text(
                    text = content.story.headline,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    style = MaterialTheme.groundTypography.sectionTitleSm,
                    color = MaterialTheme.groundColors.typography_titles_titles_normal,
                )
            }
        },
        navigationIcon = {
            IconButton(onClick = onBackClick) { storyScreenV1BackIcon() }
        },
        actions = {
            when (content) {
                is StoryScreenV1UiState.Content -> {
                    IconButton(onClick = onShareClick) { storyScreenV1ShareIcon() }
                    IconButton(onClick = onMenuClick) { storyScreenV1MoreIcon() }
                }
                is StoryScreenV1UiState.Error -> Button(onClick = onRetryClick, content = storyScreenV1RetryLabel)
                StoryScreenV1UiState.Loading -> Unit
            }
        },
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = MaterialTheme.groundColors.backgrounds_page_consecutive_bg_primary,
            scrolledContainerColor = MaterialTheme.groundColors.backgrounds_page_consecutive_bg_primary,
        ),
        scrollBehavior = scrollBehavior,
    )
}

@Composable
private fun StoryScreenV1Error(
    state: StoryScreenV1UiState.Error,
    onRetry: () -> Unit,
    modifier: Modifier,
) {
    Column(
        modifier = modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(text = state.title, style = MaterialTheme.groundTypography.sectionTitleMd)
        Text(text = state.message, style = MaterialTheme.groundTypography.bodySubtextBold)
        Button(onClick = onRetry, contentPadding = PaddingValues(horizontal = 16.dp), content = storyScreenV1RetryLabel)
    }
}
