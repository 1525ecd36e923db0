/*
 * Renders a story's bias analysis screen: a top bar with back and info buttons above a body driven
 * by the view model's UI state. AnalysisScreen builds a Scaffold and hands the top bar and the
 * body to separate composables. The body collects model.uiState and switches between content,
 * error, loading and an empty view. The content draws a BiasBar of the overall split above a row
 * of seven source columns, one for each of the first seven biasData entries, with colors taken
 * from the injected environment or from fixed hex fallbacks. A source tap first reports the column
 * index to the model for tracking, then gives the caller the source and the article id.
 */
package com.rennomex.multiplatform.ui.compose.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.rennomex.multiplatform.ui.GroundKmpAppTheme
import com.rennomex.multiplatform.ui.isInNightMode
import com.rennomex.multiplatform.ui.compose.ErrorScreen
import com.rennomex.multiplatform.ui.compose.LoadingScreen
import com.rennomex.multiplatform.ui.compose.feeditems.BiasBar
import com.rennomex.multiplatform.ui.compose.preview.getSampleSource
import com.rennomex.multiplatform.ui.compose.story.BiasLazyColumnWithSources
import com.rennomex.multiplatform.repository.type.BiasBucketType
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment
import com.rennomex.multiplatform.ui.domain.source.Source
import com.rennomex.multiplatform.ui.domain.story.BiasItem
import com.rennomex.multiplatform.ui.domain.story.StoryBiasPercentage
import com.rennomex.multiplatform.ui.viewmodel.AnalysisActivityViewModel
import com.rennomex.multiplatform.ui.viewmodel.AnalysisUiState

import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import org.jetbrains.compose.ui.tooling.preview.Preview
import org.koin.compose.koinInject
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.back
import obdebex.ground_multiplatform.generated.resources.bias_ratings_title
import obdebex.ground_multiplatform.generated.resources.ic_m_back_icon
import obdebex.ground_multiplatform.generated.resources.ic_m_info

/**
 * Entry composable. Only the body receives the model, and the caller's callbacks are split between
 * the top bar (back, info) and the body (source taps, error retry).
 */
@Composable
fun AnalysisScreen(
    model: AnalysisActivityViewModel,
    onBackClick: () -> Unit,
    onActionClick: () -> Unit,
    onReportError: (String) -> Unit,
    onSourceClick: (Source, String) -> Unit
) {
    // A pinned behaviour keeps the bar in place rather than collapsing it, and
    // rememberTopAppBarState keeps its scroll state across recompositions.
    val scrollBehaviour = TopAppBarDefaults.pinnedScrollBehavior(rememberTopAppBarState())

    Scaffold(
        topBar = { AnalysisTopBar(scrollBehaviour, onBackClick, onActionClick) },
        content = { padding -> AnalysisScreenBody(model, onSourceClick, onReportError, padding) }
    )
}

/**
 * The title is empty, so the bar only carries the two icons. Both container colors are the
 * background color, so the bar looks the same whether or not content has scrolled under it. A null
 * scrollBehaviour leaves the bar with no scroll reaction.
 */
@Composable
private fun AnalysisTopBar(
    scrollBehaviour: TopAppBarScrollBehavior?,
    onBackClick: () -> Unit,
    onActionClick: () -> Unit
) {
    // The Box layers the divider over the bar instead of stacking it below, so the divider adds no
    // height to the top bar.
    Box(contentAlignment = Alignment.TopStart) {
        CenterAlignedTopAppBar(
            title = {},
            navigationIcon = { BackIconButton(onBackClick) },
            actions = { ActionIconButton(onActionClick) },
            colors = TopAppBarDefaults.topAppBarColors(
                containerColor = MaterialTheme.colorScheme.background,
                scrolledContainerColor = MaterialTheme.colorScheme.background,
                titleContentColor = MaterialTheme.colorScheme.onPrimary
            ),
            scrollBehavior = scrollBehaviour
        )

        // Aligned to BottomCenter inside the Box, the 1dp line lies along the lower edge of the
        // app bar.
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
 * Back navigation icon. Its content description comes from a string resource so screen readers
 * announce it.
 */
@Composable
private fun BackIconButton(onBackClick: () -> Unit) {
    IconButton(onClick = { onBackClick() }) {
        Icon(
            painter = painterResource(Res.drawable.ic_m_back_icon),
            contentDescription = stringResource(Res.string.back),
            tint = MaterialTheme.colorScheme.onBackground,
        )
    }
}

/**
 * Info action icon, labelled with the bias ratings title string. A tap calls onActionClick and
 * nothing else.
 */
@Composable
private fun ActionIconButton(onActionClick: () -> Unit) {
    IconButton(onClick = { onActionClick() }) {
        Icon(
            painter = painterResource(Res.drawable.ic_m_info),
            contentDescription = stringResource(Res.string.bias_ratings_title),
            tint = MaterialTheme.colorScheme.onBackground,
        )
    }
}

@Composable
private fun AnalysisScreenBody(
    model: AnalysisActivityViewModel,
    onSourceClick: (Source, String) -> Unit,
    onReportError: (String) -> Unit,
    paddingValues: PaddingValues
) {
    // The Scaffold's padding keeps every state view below the top bar.
    Box(modifier = Modifier.padding(paddingValues), contentAlignment = Alignment.TopStart) {
        // collectAsState subscribes to the StateFlow, and each new value recomposes this Box with
        // the new state.
        val state by model.uiState.collectAsState()

        // Copying the delegated state into a local val lets each branch smart-cast uiState. A `by`
        // delegate alone cannot be smart-cast. The content branch adapts the column callback
        // (Source, Int) to the caller's (Source, String). The index goes to trackOpenSource, and
        // the caller gets the content's articleId instead. The error retry sends the article id to
        // onReportError, and Empty renders nothing inside the padded Box.
        when (val uiState = state) {
            is AnalysisUiState.Content -> AnalysisScreenContent(
                content = uiState,
                environment = koinInject<MultiplatformEnvironment>(),
                onSourceClick = {
                    source,
                    index -> model.trackOpenSource(source, index)
                        onSourceClick(source, uiState.articleId)
                }
            )
            is AnalysisUiState.Error -> ErrorScreen(
                painter = painterResource(resource = uiState.placeholder),
                text = uiState.text,
                retryText = uiState.subtext,
                onRetry = { onReportError(uiState.articleId) }
            )
            is AnalysisUiState.Loading -> LoadingScreen()
            is AnalysisUiState.Empty -> Unit
        }
    }
}

/**
 * Public so the previews can call it with a null environment. It reads biasData[0] through
 * biasData[6] directly. A list shorter than seven throws IndexOutOfBoundsException during
 * composition, and entries past index 6 are never shown.
 */
@Composable
fun AnalysisScreenContent(
    content: AnalysisUiState.Content,
    environment: MultiplatformEnvironment? = null,
    onSourceClick: (Source, Int) -> Unit
) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        isInNightMode()
        // With no keys, remember computes each color once while this Column stays in composition,
        // so a later preference change is not picked up here. A null environment, as in the
        // previews, falls back to the fixed hex strings.
        val left = remember { environment?.colorPreferences?.getLeftColor() ?: "#204986" }
        val right = remember { environment?.colorPreferences?.getRightColor() ?: "#802727" }
        // Unlike left and right, the center color is asked for with the current night-mode flag.
        // Because the value is remembered, a theme switch while the screen is shown keeps the
        // first result.
        val center = remember { environment?.colorPreferences?.getCenterColor(isInNightMode()) ?: "#E6E6E5" }

        //Bias chart
        BiasBar(
            modifier = Modifier.padding(start = 12.dp, top = 16.dp, end = 12.dp),
            percentage = content.biasPercentage,
            leftColor = left,
            centerColor = center,
            rightColor = right
        )

        //Source list
        Row(
            modifier = Modifier
                .fillMaxSize()
                .padding(start = 8.dp, top = 16.dp, end = 8.dp),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.Top
        ) {
            // All seven columns get the same three colors and the same environment, and each gets
            // its own fixed index. Each column's lambda forwards whatever source and index that
            // column reports to the screen-level onSourceClick.
            BiasLazyColumnWithSources(
                item = content.biasData[0],
                index = 0,
                leftColor = left,
                rightColor = right,
                centerColor = center,
                environment = environment,
                null
            ) { source, index ->  onSourceClick(source, index) }

            BiasLazyColumnWithSources(
                item = content.biasData[1],
                index = 1,
                leftColor = left,
                rightColor = right,
                centerColor = center,
                environment = environment,
                null
            ) { source, index ->  onSourceClick(source, index) }

            BiasLazyColumnWithSources(
                item = content.biasData[2],
                index = 2,
                leftColor = left,
                rightColor = right,
                centerColor = center,
                environment = environment,
                null
            ) { source, index ->  onSourceClick(source, index) }

            BiasLazyColumnWithSources(
                item = content.biasData[3],
                index = 3,
                leftColor = left,
                rightColor = right,
                centerColor = center,
                environment = environment,
                null
            ) { source, index ->  onSourceClick(source, index) }

            BiasLazyColumnWithSources(
                item = content.biasData[4],
                index = 4,
                leftColor = left,
                rightColor = right,
                centerColor = center,
                environment = environment,
                null
            ) { source, index ->  onSourceClick(source, index) }

            BiasLazyColumnWithSources(
                item = content.biasData[5],
                index = 5,
                leftColor = left,
                rightColor = right,
                centerColor = center,
                environment = environment,
                null
            ) { source, index ->  onSourceClick(source, index) }

            // The last column reads biasData[6]. SpaceEvenly spreads the seven columns with equal
            // gaps across the row's width.
            BiasLazyColumnWithSources(
                item = content.biasData[6],
                index = 6,
                leftColor = left,
                rightColor = right,
                centerColor = center,
                environment = environment,
                null
            ) { source, index ->  onSourceClick(source, index) }
        }
    }
}

/**
 * Light-theme preview. The environment is null, so the fallback colors are used, and the source
 * callback does nothing. The StoryBiasPercentage values go straight to BiasBar, unchanged.
 */
@Composable
@Preview
fun AnalysisScreenPreview() {
    GroundKmpAppTheme(darkMode = false) {
        // The preview data has seven BiasItem entries to match the seven fixed columns; index 4 is
        // empty to show an empty column.
        AnalysisScreenContent(
            content = AnalysisUiState.Content(
                articleId = "50893b8b-2b68-40ad-9f38-d75ea43dda95",
                biasPercentage = StoryBiasPercentage(left = 4, center = 1, right = 2, total = 7),
                biasData = listOf(
                    BiasItem(BiasBucketType.FAR_LEFT.biasName, BiasBucketType.FAR_LEFT.weight, listOf(getSampleSource(1).copy(title = "Teletext Aktuelt")), 0),
                    BiasItem(BiasBucketType.LEFT.biasName, BiasBucketType.LEFT.weight, listOf(getSampleSource(2).copy(title = "Fagbladet")), 0),
                    BiasItem(BiasBucketType.LEAN_LEFT.biasName, BiasBucketType.LEAN_LEFT.weight,
                        listOf(
                            getSampleSource(3).copy(title = "Sydsvenskan"),
                            getSampleSource(4).copy(title = "Svenska Dagbladet")
                        ), 0
                    ),
                    BiasItem(BiasBucketType.CENTER.biasName, BiasBucketType.CENTER.weight,
                        listOf(
                            getSampleSource(5).copy(title = "Omni"),
                            getSampleSource(6).copy(title = "The Genium GainBody"),
                        ), 0
                    ),
                    BiasItem(BiasBucketType.LEAN_RIGHT.biasName, BiasBucketType.LEAN_RIGHT.weight, listOf(), 0),
                    BiasItem(BiasBucketType.RIGHT.biasName, BiasBucketType.RIGHT.weight, listOf(getSampleSource(7).copy(title = "Frontpage")), 0),
                    BiasItem(BiasBucketType.FAR_RIGHT.biasName, BiasBucketType.FAR_RIGHT.weight, listOf(getSampleSource(8).copy(title = "CounterPunch")), 0),
                )
            ),
            environment = null,
            onSourceClick = { _, _ -> Unit }
        )
    }
}

/**
 * Dark-theme preview with the same buckets, titles and percentages as the light one, but different
 * sample source numbers. With a null environment, the center color is the same fixed fallback in
 * both themes.
 */
@Composable
@Preview
fun AnalysisScreenPreviewDark() {
    GroundKmpAppTheme(darkMode = true) {
        // Like the light preview, this passes all seven BiasItem entries, including the empty
        // LEAN_RIGHT one, so every fixed column index resolves.
        AnalysisScreenContent(
            content = AnalysisUiState.Content(
                articleId = "50893b8b-2b68-40ad-9f38-d75ea43dda95",
                biasPercentage = StoryBiasPercentage(left = 4, center = 1, right = 2, total = 7),
                biasData = listOf(
                    BiasItem(BiasBucketType.FAR_LEFT.biasName, BiasBucketType.FAR_LEFT.weight, listOf(getSampleSource(9).copy(title = "Teletext Aktuelt")), 0),
                    BiasItem(BiasBucketType.LEFT.biasName, BiasBucketType.LEFT.weight, listOf(getSampleSource(1).copy(title = "Fagbladet")), 0),
                    BiasItem(BiasBucketType.LEAN_LEFT.biasName, BiasBucketType.LEAN_LEFT.weight,
                        listOf(
                            getSampleSource(2).copy(title = "Sydsvenskan"),
                            getSampleSource(3).copy(title = "Svenska Dagbladet")
                        ), 0
                    ),
                    BiasItem(BiasBucketType.CENTER.biasName, BiasBucketType.CENTER.weight,
                        listOf(
                            getSampleSource(4).copy(title = "Omni"),
                            getSampleSource(5).copy(title = "The Genium GainBody"),
                        ), 0
                    ),
                    BiasItem(BiasBucketType.LEAN_RIGHT.biasName, BiasBucketType.LEAN_RIGHT.weight, listOf(), 0),
                    BiasItem(BiasBucketType.RIGHT.biasName, BiasBucketType.RIGHT.weight, listOf(getSampleSource(6).copy(title = "Frontpage")), 0),
                    BiasItem(BiasBucketType.FAR_RIGHT.biasName, BiasBucketType.FAR_RIGHT.weight, listOf(getSampleSource(7).copy(title = "CounterPunch")), 0),
                )
            ),
            environment = null,
            onSourceClick = { _, _ -> Unit }
        )
    }
}
