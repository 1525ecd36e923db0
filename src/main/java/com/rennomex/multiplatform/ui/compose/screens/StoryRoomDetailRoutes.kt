/*
 * Two Compose routes connect story room view models to their detail screens. Each route reads the
 * model's UI state, initializes the model for its ids, re-checks entitlement on resume and passes
 * OpenFreeTrial effects on to the caller. The load state picks one of three views: a loading
 * screen, a shared error screen with a retry button, or the content composable. The perspective
 * route also remembers which coverage item's source menu is open and shows an overflow sheet for
 * it while that item is non-null.
 */
package com.rennomex.multiplatform.ui.compose.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.collectAsState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import com.rennomex.multiplatform.ui.groundColors
import com.rennomex.multiplatform.ui.groundTypography
import com.rennomex.multiplatform.ui.compose.LoadingScreen
import com.rennomex.multiplatform.ui.compose.coverage.CoverageSourceOverflowMenuV1
import com.rennomex.multiplatform.ui.compose.story.StoryPerspectiveDetailV1
import com.rennomex.multiplatform.ui.compose.story.StoryTimelineV1
import com.rennomex.multiplatform.ui.viewmodel.CoverageItemUi
import com.rennomex.multiplatform.ui.viewmodel.PrimarySourceRequest
import com.rennomex.multiplatform.ui.viewmodel.StoryPerspectiveViewModel
import com.rennomex.multiplatform.ui.viewmodel.StoryRoomDetailEffect
import com.rennomex.multiplatform.ui.viewmodel.StoryRoomLoadState
import com.rennomex.multiplatform.ui.viewmodel.StoryRoomRequiredTier
import com.rennomex.multiplatform.ui.viewmodel.StoryTimelineViewModel
import com.rennomex.multiplatform.ui.viewmodel.toPrimarySourceRequest
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.generic_error
import obdebex.ground_multiplatform.generated.resources.generic_retry
import org.jetbrains.compose.resources.stringResource

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun StoryPerspectiveDetailV1Route(
    model: StoryPerspectiveViewModel,
    storyId: String,
    positionId: String,
    onBack: () -> Unit,
    onCoverageClick: (storyId: String, articleId: String) -> Unit,
    onOpenUrl: (String) -> Unit,
    onPrimarySourceRequest: (PrimarySourceRequest) -> Unit,
    onStoryClick: (String) -> Unit,
    onTopicClick: (String) -> Unit,
    onOpenFreeTrial: (StoryRoomRequiredTier) -> Unit,
    onSourceFollowClick: (CoverageItemUi) -> Unit,
    onSourceBiasClick: (CoverageItemUi) -> Unit,
    onSourceFactualityClick: (CoverageItemUi) -> Unit,
    onSourcePaywallClick: (CoverageItemUi) -> Unit,
) {
    val uiState by model.uiState.collectAsState()
    // The effects collector below is keyed only on model, so it captures this updated-state holder
    // rather than the lambda. A recomposition with a new onOpenFreeTrial then reaches the running
    // collector without restarting it.
    val currentOnOpenFreeTrial by rememberUpdatedState(onOpenFreeTrial)
    // Null means no source sheet is shown. The content's coverage overflow callback sets this
    // value, and the sheet's dismiss callback clears it.
    var selectedCoverage by remember { mutableStateOf<CoverageItemUi?>(null) }
    // The sheet opens fully expanded, with no half-height stop. The state is created on every
    // composition, not only while a sheet is open, so it stays stable across selections.
    val coverageSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // Runs initialize once for each distinct model, storyId and positionId. A recomposition with
    // the same keys does not call it again, but a change to any key cancels the effect and reruns
    // it.
    LaunchedEffect(model, storyId, positionId) { model.initialize(storyId, positionId) }
    // Re-check entitlement whenever the screen resumes.
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) { model.refreshEntitlement() }
    // Forward one-off view-model effects to the navigation callbacks.
    LaunchedEffect(model) {
        // collect suspends for as long as the effect lives. It is cancelled when this route leaves
        // composition or the model changes.
        model.effects.collect { effect ->
            when (effect) {
                is StoryRoomDetailEffect.OpenFreeTrial -> currentOnOpenFreeTrial(effect.requiredTier)
            }
        }
    }

    when (val perspective = uiState.perspective) {
        // Idle is treated like Loading, so a blank screen never shows before initialize has
        // started loading.
        StoryRoomLoadState.Idle, StoryRoomLoadState.Loading -> LoadingScreen()
        is StoryRoomLoadState.Error -> StoryRoomLoadErrorV1(onRetry = model::retry)
        is StoryRoomLoadState.Content -> {
            // The arguments are positional. If StoryPerspectiveDetailV1 reorders its parameters,
            // callbacks with matching types could be swapped without a compile error.
            StoryPerspectiveDetailV1(
                perspective.data,
                onBack,
                onCoverageClick,
                onOpenUrl,
                {
                    // Adds this route's storyId to the item's primary source request before
                    // handing it up.
                    onPrimarySourceRequest(
                        it.toPrimarySourceRequest(storyId),
                    )
                },
                { selectedCoverage = it },
                onStoryClick,
                onTopicClick,
                { requiredTier -> model.openLockedContent() },
            )
        }
    }

    // Copying the delegated state into a local val lets the null check smart-cast it to non-null.
    val coverage = selectedCoverage
    if (coverage != null) {
        // The unlock flags come from the current uiState. The locked-feature callback always asks
        // the model for the PRO tier, whatever item is open.
        CoverageSourceOverflowMenuV1(
            coverage,
            coverageSheetState,
            uiState.hideSourcesUnlocked,
            uiState.editBiasRatingUnlocked,
            { selectedCoverage = null },
            onSourceFollowClick,
            onOpenUrl,
            onSourceBiasClick,
            onSourceFactualityClick,
            onSourcePaywallClick,
            { model.openSourceMenuSubscription(StoryRoomRequiredTier.PRO) },
        )
    }
}

/**
 * Uses the same lifecycle wiring as the perspective route but has no coverage sheet.
 * Initialization is keyed on model and storyId only.
 */
@Composable
fun StoryTimelineV1Route(
    model: StoryTimelineViewModel,
    storyId: String,
    onBack: () -> Unit,
    onStoryClick: (String) -> Unit,
    onOpenUrl: (String) -> Unit,
    onOpenFreeTrial: (StoryRoomRequiredTier) -> Unit,
) {
    val uiState by model.uiState.collectAsState()
    val currentOnOpenFreeTrial by rememberUpdatedState(onOpenFreeTrial)

    // Changing storyId reruns initialize for the new story. Recompositions with the same id do
    // not.
    LaunchedEffect(model, storyId) { model.initialize(storyId) }
    // Re-check entitlement whenever the screen resumes.
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) { model.refreshEntitlement() }
    // Forward one-off view-model effects to the navigation callbacks.
    LaunchedEffect(model) {
        model.effects.collect { effect ->
            when (effect) {
                is StoryRoomDetailEffect.OpenFreeTrial -> currentOnOpenFreeTrial(effect.requiredTier)
            }
        }
    }

    when (val timeline = uiState.timeline) {
        // As in the perspective route, Idle and Loading share the loading screen.
        StoryRoomLoadState.Idle, StoryRoomLoadState.Loading -> LoadingScreen()
        is StoryRoomLoadState.Error -> StoryRoomLoadErrorV1(onRetry = model::retry)
        is StoryRoomLoadState.Content -> {
            // Arguments are positional here too, so the order must follow StoryTimelineV1's
            // parameter list.
            StoryTimelineV1(
                timeline.data,
                onBack,
                onOpenUrl,
                onStoryClick,
                { requiredTier -> model.openLockedContent() },
            )
        }
    }
}

/**
 * This error view fills the screen and centres its message and retry button. Both routes pass
 * model::retry, so retrying goes back through the view model's load state rather than reloading
 * locally.
 */
@Composable
private fun StoryRoomLoadErrorV1(onRetry: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = stringResource(Res.string.generic_error),
            style = MaterialTheme.groundTypography.sectionTitleMd,
            color = MaterialTheme.groundColors.typography_normal_text_normal_max,
        )
        // The top padding keeps the button 16dp below the error message.
        Button(onClick = onRetry, modifier = Modifier.padding(top = 16.dp)) {
            Text(stringResource(Res.string.generic_retry))
        }
    }
}
