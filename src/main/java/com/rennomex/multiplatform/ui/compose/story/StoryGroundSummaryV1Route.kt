/*
 * Renders a story's ground summary screen from a view model's UI state and turns the view model's
 * one-shot effects into navigation callbacks. State is collected as Compose state, and effects are
 * collected in a coroutine that lives as long as the view model instance. Most user actions go to
 * view model methods, which later come back as effects and reach the caller's callbacks. When no
 * summary is loaded, a lighter column shows only the header and the perspectives carousel.
 */
package com.rennomex.multiplatform.ui.compose.story

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.rennomex.multiplatform.ui.viewmodel.StoryGroundSummaryEffect
import com.rennomex.multiplatform.ui.viewmodel.StoryGroundSummaryViewModel
import com.rennomex.multiplatform.ui.viewmodel.StoryRoomLoadState
import com.rennomex.multiplatform.ui.viewmodel.StoryRoomRequiredTier

import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.ground_summary_v1_perspectives

import org.jetbrains.compose.resources.stringResource

@Composable
fun StoryGroundSummaryV1Route(
    viewModel: StoryGroundSummaryViewModel,
    onExpandClick: () -> Unit,
    onOpenTimeline: (String) -> Unit,
    onOpenPerspective: (String, String) -> Unit,
    onOpenFeedback: (String) -> Unit,
    onOpenRichLink: (String) -> Unit,
    onOpenSummaryBy: (String) -> Unit,
    onOpenLocked: (StoryRoomRequiredTier) -> Unit,
    modifier: Modifier = Modifier,
    headerContent: (@Composable () -> Unit)? = null,
    bottomContent: (@Composable () -> Unit)? = null,
    onPerspectiveSection: ((String, String) -> Unit)? = null,
) {
    // Recomposes whenever the view model's state flow emits a new state.
    val state by viewModel.uiState.collectAsState()
    // The effect collector below is keyed only on the view model, so it keeps running across
    // recompositions; these wrappers let it call the latest callbacks instead of the ones captured
    // when it started.
    val currentOnOpenTimeline by rememberUpdatedState(onOpenTimeline)
    val currentOnOpenPerspective by rememberUpdatedState(onOpenPerspective)
    val currentOnOpenFeedback by rememberUpdatedState(onOpenFeedback)
    val currentOnOpenRichLink by rememberUpdatedState(onOpenRichLink)
    val currentOnOpenLocked by rememberUpdatedState(onOpenLocked)

    // Restarts collection only when a different view model instance is passed. OpenFreeTrial is
    // routed to the locked callback, together with its required tier.
    LaunchedEffect(viewModel) {
        viewModel.effects.collect { effect ->
            when (effect) {
                is StoryGroundSummaryEffect.OpenFreeTrial -> currentOnOpenLocked(effect.requiredTier)
                is StoryGroundSummaryEffect.OpenTimeline -> currentOnOpenTimeline(effect.storyId)
                is StoryGroundSummaryEffect.OpenPerspective -> currentOnOpenPerspective(
                    effect.storyId,
                    effect.positionId,
                )

                is StoryGroundSummaryEffect.OpenFeedback -> currentOnOpenFeedback(effect.storyId)
                is StoryGroundSummaryEffect.OpenRichLink -> currentOnOpenRichLink(effect.url)
            }
        }
    }

    // Only a Content load state yields data; any other load state gives null.
    val summary = (state.summary as? StoryRoomLoadState.Content)?.data
    val perspectives = (state.perspectives as? StoryRoomLoadState.Content)?.data
    // With a summary, the full layout is drawn. Expand and summary-by clicks go straight to the
    // caller, while the other actions go through the view model and return as effects.
    if (summary != null) {
        GroundSummaryV1(
            ground = summary,
            perspectives = perspectives,
            expanded = state.expanded,
            onExpandClick = onExpandClick,
            onOpenEarlierEvents = viewModel::openEarlierEvents,
            onOpenPerspective = viewModel::openPerspective,
            onOpenFeedback = viewModel::openFeedback,
            onOpenRichLink = viewModel::openRichLink,
            onOpenSummaryBy = onOpenSummaryBy,
            onOpenLocked = viewModel::openLocked,
            modifier = modifier,
            headerContent = headerContent,
            bottomContent = bottomContent,
            onPerspectiveSection = onPerspectiveSection,
            applyWidthLayoutModifier = true,
        )
    } else if (headerContent != null || perspectives != null) {
        // Fallback used when there is no summary but there is a header or perspectives to show;
        // with neither, nothing is drawn.
        Column(
            modifier = modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(32.dp),
        ) {
            headerContent?.invoke()
            if (perspectives != null) {
                // Impression tracking is attached only when a section callback is supplied.
                val perspectiveModifier = if (onPerspectiveSection == null) {
                    Modifier
                } else {
                    // A blank title falls back to the localized perspectives string. The remember
                    // keys keep the tracking lambda the same object until the callback or the
                    // title changes.
                    val title = perspectives.title.ifBlank { stringResource(Res.string.ground_summary_v1_perspectives) }
                    Modifier.trackStorySectionImpression(
                        "perspectives",
                        remember(onPerspectiveSection, title) {
                            { onPerspectiveSection("Perspectives", title) }
                        },
                    )
                }
                // Carousel taps also go through the view model, so they arrive as OpenPerspective
                // or OpenFreeTrial effects.
                PerspectivesCarouselV1(
                    perspectives,
                    viewModel::openPerspective,
                    viewModel::openLocked,
                    modifier = perspectiveModifier.fillMaxWidth(),
                )
            }
        }
    }
}
