/*
 * Shows a story's coverage from the flows of StoryCoverageViewModel and sends every user action
 * back to it as a method call. The view model reloads when the story id changes and refreshes
 * entitlement on each resume. Its uiState chooses a loading, error or content layout, and content
 * adds a tab row over either the breakdown sections or the paged list of sources. Snackbar
 * messages are shown once and then cleared. The source menu appears only when the dialog flow
 * holds a SourceOverflow and the UI state is Content at the same time.
 */
package com.rennomex.multiplatform.ui.compose.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import com.rennomex.multiplatform.repository.storycoverage.CoverageFilterId
import com.rennomex.multiplatform.ui.posthog.StoryPostHogContext
import com.rennomex.multiplatform.ui.compose.coverage.CoverageFilterRowV1
import com.rennomex.multiplatform.ui.compose.coverage.CoverageSourceCardV1
import com.rennomex.multiplatform.ui.compose.coverage.CoverageSourceOverflowMenuV1
import com.rennomex.multiplatform.ui.compose.navigation.CoverageSection
import com.rennomex.multiplatform.ui.compose.navigation.CoverageTab
import com.rennomex.multiplatform.ui.groundColors
import com.rennomex.multiplatform.ui.groundTypography
import com.rennomex.multiplatform.ui.viewmodel.CoverageBucketUi
import com.rennomex.multiplatform.ui.viewmodel.CoverageItemUi
import com.rennomex.multiplatform.ui.viewmodel.PrimarySourceRequest
import com.rennomex.multiplatform.ui.viewmodel.StoryCoverageDialogState
import com.rennomex.multiplatform.ui.viewmodel.StoryCoverageUiState
import com.rennomex.multiplatform.ui.viewmodel.StoryCoverageViewModel
import com.rennomex.multiplatform.ui.viewmodel.StoryRoomRequiredTier
import com.rennomex.multiplatform.ui.viewmodel.toPrimarySourceRequest
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.coverage_v1_breakdown
import obdebex.ground_multiplatform.generated.resources.coverage_v1_compare_sources
import obdebex.ground_multiplatform.generated.resources.coverage_v1_load_more
import obdebex.ground_multiplatform.generated.resources.coverage_v1_no_sources
import obdebex.ground_multiplatform.generated.resources.coverage_v1_try_premium_factuality
import obdebex.ground_multiplatform.generated.resources.coverage_v1_try_vantage_ownership
import org.jetbrains.compose.resources.stringResource

/**
 * The story's full coverage: a breakdown tab with the bias, factuality and ownership of its sources
 * and a tab comparing the sources themselves under the coverage filters. It opens at the given tab,
 * section and filter.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun StoryFullCoverageScreenV1(
    viewModel: StoryCoverageViewModel,
    storyId: String,
    initialTab: CoverageTab,
    initialSection: CoverageSection?,
    onBack: () -> Unit,
    onSourceSelected: (sourceId: String?, url: String) -> Unit,
    onPublisherSelected: (String) -> Unit,
    onPrimarySourceSelected: (PrimarySourceRequest) -> Unit,
    onOpenWeb: (String) -> Unit,
    onUnlockPremium: (StoryRoomRequiredTier) -> Unit,
    onShareCoverageItem: (CoverageItemUi) -> Unit,
    onCoverageItemHide: (CoverageItemUi) -> Unit,
    onCoverageItemEditBias: (CoverageItemUi) -> Unit,
    onCoverageItemReport: (CoverageItemUi) -> Unit,
    initialFilter: CoverageFilterId,
    postHogLegacy: StoryPostHogContext,
    modifier: Modifier = Modifier,
) {
    // collectAsState with no initial value reads each flow's current value, so a change to any of
    // the three flows recomposes this screen.
    val uiState by viewModel.uiState.collectAsState()
    val dialog by viewModel.dialog.collectAsState()
    val snackBarMessage by viewModel.snackBarMessage.collectAsState()
    // The host state is remembered, so a snackbar that is showing survives recomposition.
    val snackbarHostState = remember { SnackbarHostState() }

    // Keyed on viewModel and storyId only, so initialize runs again when either one changes. A
    // change to just the initial tab, section, filter or PostHog context does not run it again.
    LaunchedEffect(viewModel, storyId) {
        viewModel.initialize(storyId, initialTab, initialSection, initialFilter, postHogLegacy)
    }
    // A plan bought elsewhere unlocks sections and filters when the screen comes back.
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) { viewModel.refreshEntitlement() }
    // Keyed on the message itself, so a new message restarts the effect and cancels the snackbar
    // still showing. A null message exits at once.
    LaunchedEffect(snackBarMessage) {
        val message = snackBarMessage ?: return@LaunchedEffect
        // showSnackbar suspends until the snackbar is dismissed or times out, so clearSnackMessage
        // runs only after it has gone. It is never reached if a newer message cancels the effect
        // first.
        snackbarHostState.showSnackbar(message.message, duration = message.duration)
        viewModel.clearSnackMessage()
    }

    // Every state branch applies the Scaffold padding, so its content starts below the top bar and
    // not under it.
    Scaffold(
        modifier = modifier,
        topBar = {
            TopAppBar(
                title = { renderPageTitle() },
                navigationIcon = { IconButton(onClick = onBack) { renderBackIcon() } },
            )
        },
        snackbarHost = { SnackbarHost(snackbarHostState) },
        containerColor = MaterialTheme.groundColors.backgrounds_page_consecutive_bg_primary,
    ) { padding ->
        when (val state = uiState) {
            // Loading is a LazyColumn with a single item.
            StoryCoverageUiState.Loading -> LazyColumn(Modifier.padding(padding)) { item { renderLoading() } }
            is StoryCoverageUiState.Error -> Column(
                modifier = Modifier.padding(padding).fillMaxSize().padding(24.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterVertically),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(text = state.title, style = MaterialTheme.groundTypography.sectionTitleMd)
                Text(text = state.message, style = MaterialTheme.groundTypography.bodySubtextBold)
                // Retry goes straight to the view model; the screen keeps no retry state of its
                // own.
                Button(onClick = viewModel::retry) { renderRetryLabel() }
            }
            is StoryCoverageUiState.Content -> Column(Modifier.padding(padding)) {
                // The selected index is the enum ordinal, so the two Tab calls below must stay in
                // CoverageTab's declaration order. With BREAKDOWN first, COMPARE_SOURCES at
                // ordinal 1 highlights the second tab.
                TabRow(selectedTabIndex = state.selectedTab.ordinal) {
                    Tab(
                        selected = state.selectedTab == CoverageTab.BREAKDOWN,
                        onClick = { viewModel.selectTab(CoverageTab.BREAKDOWN) },
                        text = { Text(stringResource(Res.string.coverage_v1_breakdown)) },
                    )
                    Tab(
                        selected = state.selectedTab == CoverageTab.COMPARE_SOURCES,
                        onClick = { viewModel.selectTab(CoverageTab.COMPARE_SOURCES) },
                        text = { Text(stringResource(Res.string.coverage_v1_compare_sources)) },
                    )
                }
                when (state.selectedTab) {
                    CoverageTab.BREAKDOWN -> CoverageBreakdown(state, onUnlockPremium)
                    // onUrlClick drops a click whose url is null but forwards a null sourceId
                    // unchanged. A tap on the card itself builds a PrimarySourceRequest from the
                    // item and this screen's storyId.
                    CoverageTab.COMPARE_SOURCES -> CoverageSources(
                        state = state,
                        onFilterSelected = { viewModel.selectFilter(it.id) },
                        onLoadMore = viewModel::loadMoreCoverage,
                        onRetry = viewModel::retryCoverage,
                        onUrlClick = { sourceId, url -> url?.let { onSourceSelected(sourceId, it) } },
                        onMoreActionsClick = viewModel::showSourceMenu,
                        onPublisherClick = onPublisherSelected,
                        onItemClick = { item -> onPrimarySourceSelected(item.toPrimarySourceRequest(storyId)) },
                    )
                }
            }
        }
    }

    // The source menu; its rows hand on in the order share, source, hide, balanced rating,
    // report, all stories of the source.
    val sourceMenu = dialog as? StoryCoverageDialogState.SourceOverflow
    // The unlock flags for the menu come from Content, so the menu hides if the state leaves
    // Content, even while the dialog flow still holds SourceOverflow.
    val content = uiState as? StoryCoverageUiState.Content
    if (sourceMenu != null && content != null) {
        // Arguments are positional, so their order must follow the menu's parameter list. The last
        // lambda captures the item's url and hands it to onOpenWeb.
        CoverageSourceOverflowMenuV1(
            sourceMenu.item,
            rememberModalBottomSheetState(skipPartiallyExpanded = true),
            content.hideSourcesUnlocked,
            content.editBiasRatingUnlocked,
            viewModel::clearDialogs,
            onShareCoverageItem,
            onPublisherSelected,
            onCoverageItemHide,
            onCoverageItemEditBias,
            onCoverageItemReport,
            { onOpenWeb(sourceMenu.item.url) },
        )
    }
}

/** Each section's buckets as label, share and source count; a locked section offers its plan. */
@Composable
private fun CoverageBreakdown(
    state: StoryCoverageUiState.Content,
    onUnlockPremium: (StoryRoomRequiredTier) -> Unit,
) {
    // A section the state leaves null adds no item at all. The fixed keys hold each section's item
    // identity as the list changes.
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.spacedBy(24.dp),
    ) {
        // Bias has no lock check and reads buckets, while factuality and ownership read slices.
        state.sections.bias?.let { bias ->
            item(key = "bias") { CoverageBuckets(bias.title, bias.description, bias.buckets) }
        }
        state.sections.factuality?.let { factuality ->
            item(key = "factuality") {
                // A locked section shows only its unlock button, with no title or data. Factuality
                // asks for PREMIUM and ownership for VANTAGE.
                if (state.factualityLocked) {
                    TextButton(onClick = { onUnlockPremium(StoryRoomRequiredTier.PREMIUM) }) {
                        Text(stringResource(Res.string.coverage_v1_try_premium_factuality))
                    }
                } else {
                    CoverageBuckets(factuality.title, factuality.description, factuality.slices)
                }
            }
        }
        state.sections.ownership?.let { ownership ->
            item(key = "ownership") {
                if (state.ownershipLocked) {
                    TextButton(onClick = { onUnlockPremium(StoryRoomRequiredTier.VANTAGE) }) {
                        Text(stringResource(Res.string.coverage_v1_try_vantage_ownership))
                    }
                } else {
                    CoverageBuckets(ownership.title, ownership.description, ownership.slices)
                }
            }
        }
    }
}

/**
 * Title and description come first, then one row for each bucket with its label on the left and
 * its share and source count on the right. An empty bucket list leaves just the two texts.
 */
@Composable
private fun CoverageBuckets(title: String, description: String, buckets: List<CoverageBucketUi>) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Text(text = title, style = MaterialTheme.groundTypography.sectionTitleSm)
        Text(text = description, style = MaterialTheme.groundTypography.bodySubtextBold)
        buckets.forEach { bucket ->
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                Text(text = bucket.label)
                // NaN, infinite, zero and negative values all show as 0. For example NaN and -3.0
                // both give 0.0.
                val percentage = bucket.percentage.takeIf { it.isFinite() && it > 0.0 } ?: 0.0
                // toInt truncates and does not round, so 42.7 with 5 sources reads "42% (5)".
                // Three buckets of 33.3 show 33% each, which totals 99.
                Text(text = "${percentage.toInt()}% (${bucket.sourceCount})")
            }
        }
    }
}

/**
 * The filter row comes first, and exactly one of loading, error, empty or the item list follows
 * it.
 */
@Composable
private fun CoverageSources(
    state: StoryCoverageUiState.Content,
    onFilterSelected: (com.rennomex.multiplatform.ui.viewmodel.CoverageFilterUi) -> Unit,
    onLoadMore: () -> Unit,
    onRetry: () -> Unit,
    onUrlClick: (String?, String?) -> Unit,
    onMoreActionsClick: (CoverageItemUi) -> Unit,
    onPublisherClick: (String) -> Unit,
    onItemClick: (CoverageItemUi) -> Unit,
) {
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        // The filter row stays visible while loading, after an error and when there are no
        // sources, so the filter can still be changed.
        item(key = "filters") { CoverageFilterRowV1(state.filters, state.selectedFilterId, onFilterSelected) }
        when {
            // Branch order decides the case: loading comes before error, and error shows only when
            // no items are loaded. An error with items already present still renders the list.
            state.coverageLoading -> item(key = "loading") { renderLoading() }
            state.coverageError != null && state.coverage.isEmpty() -> item(key = "error") {
                Button(onClick = onRetry, modifier = Modifier.padding(horizontal = 16.dp)) { renderRetryLabel() }
            }
            // Reached only when nothing is loading and no error is set, so "no sources" means the
            // filter really returned nothing.
            state.coverage.isEmpty() -> item(key = "empty") {
                Text(stringResource(Res.string.coverage_v1_no_sources), modifier = Modifier.padding(horizontal = 16.dp))
            }
            else -> {
                // Each item is keyed by its id, so ids must be unique within the list. LazyColumn
                // throws when a key is used twice.
                items(state.coverage, key = { it.id }) { item ->
                    CoverageSourceCardV1(
                        item,
                        onUrlClick,
                        onMoreActionsClick,
                        onPublisherClick,
                        onItemClick,
                        Modifier.padding(horizontal = 16.dp),
                    )
                }
                // The load more button appears only after the items and only while canLoadMore is
                // true.
                if (state.canLoadMore) {
                    item(key = "more") {
                        // The button is disabled while coverageLoadingMore is true, so a tap
                        // cannot call onLoadMore again until that flag clears.
                        TextButton(onClick = onLoadMore, enabled = !state.coverageLoadingMore) {
                            Text(stringResource(Res.string.coverage_v1_load_more))
                        }
                    }
                }
            }
        }
    }
}
