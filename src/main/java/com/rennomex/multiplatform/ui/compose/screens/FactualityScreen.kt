/*
 * Renders a factuality breakdown for one article as a Compose screen: a scaffold with a pinned top
 * bar, and a body driven by the view model's uiState flow. In the Content state the body is a lazy
 * list with a percentage bar followed by up to five buckets, from very high to very low, each with
 * a header and an optional wrapping row of source chips. In the Loading state it shows the loading
 * screen, and any other state leaves the area blank. A chip tap first calls model.trackOpenSource
 * with the source name, then forwards the article id and source id to onOpenSource. A header tap
 * calls model.collapseSection with the bucket type.
 */
package com.rennomex.multiplatform.ui.compose.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowLeft
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.rennomex.multiplatform.repository.type.FactualityBucketType
import com.rennomex.multiplatform.repository.type.SortOder
import com.rennomex.multiplatform.ui.GroundKmpAppTheme
import com.rennomex.multiplatform.ui.compose.LoadingScreen
import com.rennomex.multiplatform.ui.compose.story.FactualityBar
import com.rennomex.multiplatform.ui.compose.story.FactualityInterest
import com.rennomex.multiplatform.ui.compose.story.FactualitySectionCompose
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment
import com.rennomex.multiplatform.ui.domain.source.Source
import com.rennomex.multiplatform.ui.viewmodel.FactualityActivityViewModel
import com.rennomex.multiplatform.ui.viewmodel.FactualityUiState

import org.koin.compose.koinInject

/**
 * Entry composable for the screen; onBack and onAction reach the top bar's buttons, while model,
 * environment and onOpenSource pass straight through to the scaffold body.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FactualityScreen(
    model: FactualityActivityViewModel,
    environment: MultiplatformEnvironment = koinInject(),
    onBack: () -> Unit,
    onAction: () -> Unit,
    onOpenSource: (String, String, SortOder, Boolean) -> Unit
) {
    // The app bar state is remembered so its scroll offset survives recompositions; the pinned
    // behavior keeps the bar in place and only reports whether content has scrolled under it.
    val state = rememberTopAppBarState()
    val behavior = TopAppBarDefaults.pinnedScrollBehavior(state = state)

    // The nestedScroll modifier routes scroll events from the inner LazyColumn to the bar's
    // behavior; without it the bar would never switch to scrolledContainerColor.
    Scaffold(
        modifier = Modifier
            .nestedScroll(behavior.nestedScrollConnection),
        topBar = { FactualityTopBar(behavior = behavior, onBack = onBack, onAction = onAction) },
        containerColor = MaterialTheme.colorScheme.background
    ) { padding ->
        FactualityScaffoldContent(model, environment, onOpenSource, padding)
    }
}

/**
 * Body of the scaffold: reads the view model state and chooses what to draw, adapting the
 * Source-based callbacks of FactualityContent to the id-based onOpenSource of the caller.
 */
@Composable
private fun FactualityScaffoldContent(
    model: FactualityActivityViewModel,
    environment: MultiplatformEnvironment,
    onOpenSource: (String, String, SortOder, Boolean) -> Unit,
    padding: PaddingValues
) {
    // The scaffold's inner padding is applied here so the list starts below the top bar instead of
    // under it.
    Box(
        modifier = Modifier.padding(padding)
    ) {
        // collectAsState subscribes to the flow, and each new emission recomposes this block with
        // the latest state.
        val state by model.uiState.collectAsState()
    // The delegated state is copied into a local val because a delegated property cannot be smart
    // cast; localState can then be used as FactualityUiState.Content inside the branch.
    when (val localState = state) {
                is FactualityUiState.Content -> {
            // The adapter lambda is remembered with model and onOpenSource as keys, so the list
            // sees the same instance across recompositions until one of those keys changes. Each
            // call records the source name before navigating with source.id.
            val onOpenSourceAction = remember(model, onOpenSource) {
                { articleId: String,
                  source: Source,
                    oder: SortOder,
                    autoOpen: Boolean ->
                    model.trackOpenSource(source.name)
                    onOpenSource(articleId, source.id, oder, autoOpen)
                }
            }
            // Keyed only on model, because the lambda captures nothing else.
            val onBucketCollapse = remember(model) {
                { type: FactualityBucketType -> model.collapseSection(type) }
            }
            FactualityContent(localState, environment, onOpenSourceAction, onBucketCollapse)
        }

        // Loading shows the shared loading screen; every other state falls into the else branch
        // and leaves the padded Box empty.
        FactualityUiState.Loading -> LoadingScreen()
        else -> Unit
            }
        }
}

/**
 * The top bar holds a fixed title, a back button and a report action. The same background color is
 * used whether or not content is scrolled, so scrolling does not visibly recolor it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun FactualityTopBar(
    behavior: TopAppBarScrollBehavior,
    onBack: () -> Unit,
    onAction: () -> Unit
) {
    Box {
        CenterAlignedTopAppBar(
            title = { Text(text = "Why underrated?") },
            navigationIcon = { BackButton(onBack) },
            actions = { ActionButtons(onAction) },
            colors = TopAppBarDefaults.topAppBarColors(
                containerColor = MaterialTheme.colorScheme.background,
                scrolledContainerColor = MaterialTheme.colorScheme.background,
                titleContentColor = MaterialTheme.colorScheme.onPrimary
            ),
            scrollBehavior = behavior
        )
        // Box stacks its children, so the divider is drawn over the bar and aligned to its bottom
        // edge, acting as a 1dp outline under the bar.
        HorizontalDivider(
            modifier = Modifier
                .padding(top = 12.dp)
                .align(Alignment.BottomCenter),
            thickness = 1.dp,
            color = MaterialTheme.colorScheme.outlineVariant
        )
    }
}

/**
 * Builds the scrollable list for a Content state with 16dp side margins; each row is added by
 * addContentItems.
 */
@Composable
fun FactualityContent(
    content: FactualityUiState.Content,
    environment: MultiplatformEnvironment,
    onOpenSource: (String, Source, SortOder, Boolean) -> Unit,
    onBucketCollapse: (FactualityBucketType) -> Unit
) {
    LazyColumn(
        modifier = Modifier
            .padding(start = 16.dp, end = 16.dp)
            .fillMaxSize()
    ) {
        // The LazyListScope receiver is passed as a plain argument so the helper can add items
        // without being an extension.
        addContentItems(content, onBucketCollapse, environment, onOpenSource, this)
    }
}

/**
 * Adds list items in a fixed order: percentage bar, then the very high, high, mixed, low and very
 * low buckets, then a footer spacer. A bucket is skipped entirely when its list is null; an empty
 * list still shows its header but no chip row. Every bucket except very high is preceded by a
 * spacer, even when an earlier bucket was skipped. For example, veryHigh = null, high = [] and
 * mixed = [a] give: bar, spacer, high header, spacer, mixed header, mixed chips, footer. The
 * section's collapsed flag only changes the header's expanded state here, not whether chips are
 * added.
 */
private fun addContentItems(
    content: FactualityUiState.Content,
    onBucketCollapse: (FactualityBucketType) -> Unit,
    environment: MultiplatformEnvironment,
    onOpenSource: (String, Source, SortOder, Boolean) -> Unit,
    scope: LazyListScope
) {
    // The percentage bar is always the first item, whatever the bucket lists hold.
    scope.item { renderPercentageBar(content, this) }

    // The header depends only on the list being non-null, while the chip row below also requires
    // it to be non-empty; the !! in the item renderers relies on this check.
    if (content.veryHigh != null) {
        scope.item { renderVeryHighSection(content, onBucketCollapse = onBucketCollapse, this) }
        if (!content.veryHigh.isNullOrEmpty()) {
            scope.item {
                renderVeryHighSources(
                    content = content,
                    environment = environment,
                    onOpenSource = onOpenSource,
                    this
                )
            }
        }
    }
    if (content.high != null) {
        scope.item { sectionSpacer() }
        scope.item { renderHighSection(content, onBucketCollapse = onBucketCollapse, this) }
        if (!content.high.isNullOrEmpty()) {
            scope.item {
                renderHighSources(
                    content = content,
                    environment = environment,
                    onOpenSource = onOpenSource,
                    this
                )
            }
        }
    }
    if (content.mixed != null) {
        scope.item { sectionSpacer() }
        scope.item { renderMixedSection(content, onBucketCollapse = onBucketCollapse, this) }
        if (!content.mixed.isNullOrEmpty()) {
            scope.item {
                renderMixedSources(
                    content = content,
                    environment = environment,
                    onOpenSource = onOpenSource,
                    this
                )
            }
        }
    }
    if (content.low != null) {
        scope.item { sectionSpacer() }
        scope.item { renderLowSection(content, onBucketCollapse = onBucketCollapse, this) }
        if (!content.low.isNullOrEmpty()) {
            scope.item {
                renderLowSources(
                    content = content,
                    environment = environment,
                    onOpenSource = onOpenSource,
                    this
                )
            }
        }
    }
    if (content.veryLow != null) {
        scope.item { sectionSpacer() }
        scope.item { renderVeryLowSection(content, onBucketCollapse = onBucketCollapse, this) }
        if (!content.veryLow.isNullOrEmpty()) {
            scope.item {
                renderVeryLowSources(
                    content = content,
                    environment = environment,
                    onOpenSource = onOpenSource,
                    this
                )
            }
        }
    }
    // The footer item is always added last, leaving room below the final bucket.
    scope.item { footerSpacer() }
}

/**
 * Shows the share of each bucket in one bar; colors are given as hex strings, shading from
 * lightest for very low to darkest for very high.
 */
@Composable
private fun renderPercentageBar(
    content: FactualityUiState.Content,
    scope: LazyItemScope
) {
    FactualityBar(
        content.percentage,
        modifier = Modifier.padding(top = 16.dp),
        veryLowColor = "#F7F7F7",
        lowColor = "#999795",
        mixedColor = "#666462",
        highColor = "#555555",
        veryHighColor = "#1A1A19"
    )
}

/**
 * Header for the very high bucket, using content.veryHighSection. toInt drops any fractional part,
 * so a percentage of 42.9 is shown as 42. expanded is the inverse of section.collapsed, and a tap
 * reports the section type to onBucketCollapse.
 */
@Composable
private fun renderVeryHighSection(
    content: FactualityUiState.Content,
    onBucketCollapse: (FactualityBucketType) -> Unit,
    scope: LazyItemScope
) {
    val section = content.veryHighSection
    FactualitySectionCompose(
        type = section.type,
        name = section.title,
        sharePercent = section.percentage.toInt(),
        expanded = !section.collapsed,
        onClick = onBucketCollapse
    )
}

/**
 * Wraps the very high chips across as many lines as needed, with an 8dp gap both between chips and
 * between lines.
 */
@Composable
private fun renderVeryHighSources(
    content: FactualityUiState.Content,
    environment: MultiplatformEnvironment,
    onOpenSource: (String, Source, SortOder, Boolean) -> Unit,
    scope: LazyItemScope
) {
    FlowRow(
        modifier = Modifier
            .padding(top = 16.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        renderVeryHighSourceItems(content, environment, onOpenSource, this)
    }
}

/**
 * Emits one chip per very high source inside the FlowRow.
 */
@Composable
private fun renderVeryHighSourceItems(
    content: FactualityUiState.Content,
    environment: MultiplatformEnvironment,
    onOpenSource: (String, Source, SortOder, Boolean) -> Unit,
    scope: FlowRowScope
) {
    // The !! is only safe because addContentItems adds this item after checking that
    // content.veryHigh is non-null and non-empty. Each chip's click ignores its String argument
    // and opens the tapped source with FACTUALITY_DESC ordering and autoOpen = true. Because
    // remember runs inside the loop, its keys (onOpenSource, content, source) are what rebuild a
    // chip's lambda when the list changes.
    content.veryHigh!!.forEach { source ->
        FactualityInterest(
            label = source.name,
            imageUrl = source.icon,
            interestId = source.interestId,
            environment = environment,
            onClick = remember(onOpenSource, content, source) {
                { _: String ->
                    onOpenSource(
                        content.articleId,
                        source,
                        SortOder.FACTUALITY_DESC,
                        true
                    )
                }
            }
        )
    }
}

/**
 * Same header rendering as the very high bucket, fed from content.highSection.
 */
@Composable
private fun renderHighSection(
    content: FactualityUiState.Content,
    onBucketCollapse: (FactualityBucketType) -> Unit,
    scope: LazyItemScope
) {
    val section = content.highSection
    FactualitySectionCompose(
        type = section.type,
        name = section.title,
        sharePercent = section.percentage.toInt(),
        expanded = !section.collapsed,
        onClick = onBucketCollapse
    )
}

/**
 * Chip row for the high bucket, with the same 16dp top gap and 8dp spacing used by the other
 * buckets.
 */
@Composable
private fun renderHighSources(
    content: FactualityUiState.Content,
    environment: MultiplatformEnvironment,
    onOpenSource: (String, Source, SortOder, Boolean) -> Unit,
    scope: LazyItemScope
) {
    FlowRow(
        modifier = Modifier
            .padding(top = 16.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        renderHighSourceItems(content, environment, onOpenSource, this)
    }
}

@Composable
private fun renderHighSourceItems(
    content: FactualityUiState.Content,
    environment: MultiplatformEnvironment,
    onOpenSource: (String, Source, SortOder, Boolean) -> Unit,
    scope: FlowRowScope
) {
    // Relies on the high list being non-null and non-empty, as checked in addContentItems; every
    // chip opens its source with descending factuality order and auto-open.
    content.high!!.forEach { source ->
        FactualityInterest(
            label = source.name,
            imageUrl = source.icon,
            interestId = source.interestId,
            environment = environment,
            onClick = remember(onOpenSource, content, source) {
                { _: String ->
                    onOpenSource(
                        content.articleId,
                        source,
                        SortOder.FACTUALITY_DESC,
                        true
                    )
                }
            }
        )
    }
}

/**
 * Header for the mixed bucket, reading content.mixedSection; the percentage is truncated to an Int
 * for display.
 */
@Composable
private fun renderMixedSection(
    content: FactualityUiState.Content,
    onBucketCollapse: (FactualityBucketType) -> Unit,
    scope: LazyItemScope
) {
    val section = content.mixedSection
    FactualitySectionCompose(
        type = section.type,
        name = section.title,
        sharePercent = section.percentage.toInt(),
        expanded = !section.collapsed,
        onClick = onBucketCollapse
    )
}

/**
 * Wrapping chip row for the mixed bucket.
 */
@Composable
private fun renderMixedSources(
    content: FactualityUiState.Content,
    environment: MultiplatformEnvironment,
    onOpenSource: (String, Source, SortOder, Boolean) -> Unit,
    scope: LazyItemScope
) {
    FlowRow(
        modifier = Modifier
            .padding(top = 16.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        renderMixedSourceItems(content, environment, onOpenSource, this)
    }
}

@Composable
private fun renderMixedSourceItems(
    content: FactualityUiState.Content,
    environment: MultiplatformEnvironment,
    onOpenSource: (String, Source, SortOder, Boolean) -> Unit,
    scope: FlowRowScope
) {
    // The !! depends on the mixed list having passed both null and emptiness checks before this
    // item was added.
    content.mixed!!.forEach { source ->
        FactualityInterest(
            label = source.name,
            imageUrl = source.icon,
            interestId = source.interestId,
            environment = environment,
            onClick = remember(onOpenSource, content, source) {
                { _: String ->
                    onOpenSource(
                        content.articleId,
                        source,
                        SortOder.FACTUALITY_DESC,
                        true
                    )
                }
            }
        )
    }
}

/**
 * Header for the low bucket, driven by content.lowSection; its expanded flag mirrors the negated
 * collapsed value.
 */
@Composable
private fun renderLowSection(
    content: FactualityUiState.Content,
    onBucketCollapse: (FactualityBucketType) -> Unit,
    scope: LazyItemScope
) {
    val section = content.lowSection
    FactualitySectionCompose(
        type = section.type,
        name = section.title,
        sharePercent = section.percentage.toInt(),
        expanded = !section.collapsed,
        onClick = onBucketCollapse
    )
}

/**
 * Wrapping chip row for the low bucket.
 */
@Composable
private fun renderLowSources(
    content: FactualityUiState.Content,
    environment: MultiplatformEnvironment,
    onOpenSource: (String, Source, SortOder, Boolean) -> Unit,
    scope: LazyItemScope
) {
    FlowRow(
        modifier = Modifier
            .padding(top = 16.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        renderLowSourceItems(content, environment, onOpenSource, this)
    }
}

@Composable
private fun renderLowSourceItems(
    content: FactualityUiState.Content,
    environment: MultiplatformEnvironment,
    onOpenSource: (String, Source, SortOder, Boolean) -> Unit,
    scope: FlowRowScope
) {
    // One chip per low source; taps go through the remembered lambda to onOpenSource with the
    // article id from content.
    content.low!!.forEach { source ->
        FactualityInterest(
            label = source.name,
            imageUrl = source.icon,
            interestId = source.interestId,
            environment = environment,
            onClick = remember(onOpenSource, content, source) {
                { _: String ->
                    onOpenSource(
                        content.articleId,
                        source,
                        SortOder.FACTUALITY_DESC,
                        true
                    )
                }
            }
        )
    }
}

/**
 * Header for the very low bucket, the last bucket in the list order, fed from
 * content.veryLowSection.
 */
@Composable
private fun renderVeryLowSection(
    content: FactualityUiState.Content,
    onBucketCollapse: (FactualityBucketType) -> Unit,
    scope: LazyItemScope
) {
    val section = content.veryLowSection
    FactualitySectionCompose(
        type = section.type,
        name = section.title,
        sharePercent = section.percentage.toInt(),
        expanded = !section.collapsed,
        onClick = onBucketCollapse
    )
}

/**
 * Wrapping chip row for the very low bucket.
 */
@Composable
private fun renderVeryLowSources(
    content: FactualityUiState.Content,
    environment: MultiplatformEnvironment,
    onOpenSource: (String, Source, SortOder, Boolean) -> Unit,
    scope: LazyItemScope
) {
    FlowRow(
        modifier = Modifier
            .padding(top = 16.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        renderVeryLowSourceItems(content, environment, onOpenSource, this)
    }
}

@Composable
private fun renderVeryLowSourceItems(
    content: FactualityUiState.Content,
    environment: MultiplatformEnvironment,
    onOpenSource: (String, Source, SortOder, Boolean) -> Unit,
    scope: FlowRowScope
) {
    // As with the other buckets, the !! holds only because very low sources are added solely when
    // the list is non-empty.
    content.veryLow!!.forEach { source ->
        FactualityInterest(
            label = source.name,
            imageUrl = source.icon,
            interestId = source.interestId,
            environment = environment,
            onClick = remember(onOpenSource, content, source) {
                { _: String ->
                    onOpenSource(
                        content.articleId,
                        source,
                        SortOder.FACTUALITY_DESC,
                        true
                    )
                }
            }
        )
    }
}

/**
 * The 8dp gap placed as its own item before each bucket after the first.
 */
@Composable
private fun sectionSpacer() {
    Spacer(modifier = Modifier.size(8.dp))
}

/**
 * Bottom gap of 20dp so the last chips do not sit flush against the end of the list.
 */
@Composable
private fun footerSpacer() {
    Spacer(modifier = Modifier.size(20.dp))
}

/**
 * Back arrow in the bar's navigation slot; it uses the auto-mirrored icon so it flips in
 * right-to-left layouts.
 */
@Composable
private fun BackButton(
    onBack: () -> Unit
) {
    // Wrapping the call in a lambda invokes whatever onBack was passed on each click.
    IconButton(onClick = { onBack() }) {
        Icon(
            imageVector = Icons.AutoMirrored.Filled.KeyboardArrowLeft,
            contentDescription = "Back"
        )
    }
}

/**
 * Declared on RowScope so it can only be called inside a row, such as the bar's actions slot; it
 * shows a single warning icon labelled "Report" that triggers onAction.
 */
@Composable
private fun RowScope.ActionButtons(onAction: () -> Unit) {
    IconButton(onClick = { onAction() }) {
        Icon(
            imageVector = Icons.Filled.Warning,
            contentDescription = "Report"
        )
    }
}

/**
 * The preview renders only the loading screen in dark mode, so it needs no view model or injected
 * environment.
 */
@Preview
@Composable
fun PreviewFactualityScreen() {
    GroundKmpAppTheme(darkMode = true) {
        LoadingScreen()
    }
}
