/*
 * Picks and drives the source screen for an article request by wiring a SourceViewModel to either
 * the V1 or the legacy composable. SourceScreenState is the shared core: it collects the model's
 * uiState, starts loading the request, fires tracking and title or subtitle callbacks, and shows a
 * loading, error or content screen. For loaded content it hands the caller a content lambda plus
 * ready-made share, translation-toggle and source-open callbacks, each of which calls a model
 * tracking method before forwarding to the host callback.
 */
package com.rennomex.multiplatform.ui.compose.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import com.rennomex.multiplatform.ui.compose.ErrorScreen
import com.rennomex.multiplatform.ui.compose.LoadingScreen
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment
import com.rennomex.multiplatform.ui.domain.source.Source
import com.rennomex.multiplatform.ui.growthbook.BetaMembership
import com.rennomex.multiplatform.ui.growthbook.MultiplatformGrowthBook
import com.rennomex.multiplatform.ui.viewmodel.SourceScreenRequest
import com.rennomex.multiplatform.ui.viewmodel.SourceShareDetails
import com.rennomex.multiplatform.ui.viewmodel.SourceViewModel
import com.rennomex.multiplatform.ui.viewmodel.UiStateSourceContent
import kotlinx.coroutines.delay
import org.jetbrains.compose.resources.painterResource
import org.koin.compose.koinInject

/**
 * Chooses between V1 and legacy rendering at composition time, using dependencies injected through
 * Koin unless the caller passes them in.
 */
@Composable
public fun SourceScreen(
    model: SourceViewModel,
    request: SourceScreenRequest,
    environment: MultiplatformEnvironment = koinInject(),
    membership: BetaMembership = koinInject(),
    book: MultiplatformGrowthBook = koinInject(),
    isVisible: Boolean = true,
    onTitleChanged: (String) -> Unit = { /* no-op */ },
    onSubtitleChanged: (String) -> Unit = { /* no-op */ },
    onTranslationChanged: (Boolean) -> Unit = { /* no-op */ },
    onBackClick: () -> Unit,
    onShareDetails: (SourceShareDetails) -> Unit,
    onSourceSelected: (Source) -> Unit,
    onLinkClick: (String) -> Unit,
    onSourceProfileClick: (Source) -> Unit,
    onSourceClick: (SourceScreenRequest, Source) -> Unit,
) {
    // Recomputed only when the GrowthBook status changes
    val growthBookStatus by book.growthBookStatusFlow.collectAsState()
    // Keyed on growthBookStatus so the choice is re-evaluated once GrowthBook loads or refreshes;
    // V1 needs both supportsSourceScreenV1 and the membership check to be true.
    val useV1 = remember(growthBookStatus) { supportsSourceScreenV1 && membership.updateArticleScreenUi() }

    SourceScreenState(
        model = model,
        request = request,
        isVisible = isVisible,
        onTitleChanged = onTitleChanged,
        onSubtitleChanged = onSubtitleChanged,
        onTranslationChanged = onTranslationChanged,
        onShareDetails = onShareDetails,
        onSourceSelected = onSourceSelected,
    ) { content, onShareClick, onToggleTranslation, onSourceProfileOpen ->
        if (useV1) {
            // The toolbar profile callback always uses content.source, the source of the loaded
            // content, rather than a source passed in.
            SourceScreenV1(
                content,
                onBackClick,
                { model.trackOpenToolbarProfile(content.source); onSourceProfileClick(content.source) },
                onShareClick,
                onToggleTranslation,
                onSourceProfileOpen,
            )
        } else {
            // The legacy screen gets two profile callbacks that differ only in tracking: the first
            // records a toolbar open, the second a profile open.
            SourceScreenLegacy(
                content,
                environment,
                onBackClick,
                onShareClick,
                onToggleTranslation,
                onSourceProfileOpen,
                onLinkClick,
                { source ->
                    model.trackOpenToolbarProfile(source)
                    // Tracking runs before forwarding, so an event is recorded even if the host
                    // callback navigates away.
                    onSourceProfileClick(source)
                },
                { source ->
                    model.trackOpenProfile(source)
                    onSourceProfileClick(source)
                },
                { source -> onSourceClick(content.request, source) },
                model::selectSource,
            )
        }
    }
}

/**
 * Always renders V1 with no flag check and no injected environment, so it takes no link or
 * source-click callbacks.
 */
@Composable
public fun SourceScreenV1Route(
    model: SourceViewModel,
    request: SourceScreenRequest,
    isVisible: Boolean = true,
    onTitleChanged: (String) -> Unit = { /* no-op */ },
    onSubtitleChanged: (String) -> Unit = { /* no-op */ },
    onTranslationChanged: (Boolean) -> Unit = { /* no-op */ },
    onBackClick: () -> Unit,
    onShareDetails: (SourceShareDetails) -> Unit,
    onSourceSelected: (Source) -> Unit,
    onSourceProfileClick: (Source) -> Unit,
) {
    SourceScreenState(
        model = model,
        request = request,
        isVisible = isVisible,
        onTitleChanged = onTitleChanged,
        onSubtitleChanged = onSubtitleChanged,
        onTranslationChanged = onTranslationChanged,
        onShareDetails = onShareDetails,
        onSourceSelected = onSourceSelected,
    ) { content, onShareClick, onToggleTranslation, onSourceOpen ->
        SourceScreenV1(
            content,
            onBackClick,
            {
                model.trackOpenToolbarProfile(content.source)
                onSourceProfileClick(content.source)
            },
            onShareClick,
            onToggleTranslation,
            onSourceOpen,
        )
    }
}

/**
 * Shared state and effect handling behind both public entry points; the trailing content lambda
 * renders only the Content state.
 */
@Composable
private fun SourceScreenState(
    model: SourceViewModel,
    request: SourceScreenRequest,
    isVisible: Boolean,
    onTitleChanged: (String) -> Unit,
    onSubtitleChanged: (String) -> Unit,
    onTranslationChanged: (Boolean) -> Unit,
    onShareDetails: (SourceShareDetails) -> Unit,
    onSourceSelected: (Source) -> Unit,
    content: @Composable (
        content: UiStateSourceContent.Content,
        onShareClick: () -> Unit,
        onToggleTranslation: () -> Unit,
        onSourceProfileClick: (Source) -> Unit,
    ) -> Unit,
) {
    // Recomposes on every uiState emission; the effects below derive their keys from it.
    val uiState by model.uiState.collectAsState()
    // Keeps the latest host lambdas readable from the effects without putting the lambdas in their
    // keys, so new lambda instances do not restart tracking or the subtitle delay.
    val currentOnTitleChanged by rememberUpdatedState(onTitleChanged)
    val currentOnSubtitleChanged by rememberUpdatedState(onSubtitleChanged)

    // Runs again only when the model or the request changes, which starts loading for the new
    // request.
    LaunchedEffect(model, request) {
        model.initialize(request)
    }

    val loadedContent = uiState as? UiStateSourceContent.Content
    val currentRequest = loadedContent?.request
    // Runs only when the content shown belongs to this request and the screen is visible. Example:
    // after a switch from request A to request B, old content still carries A, so nothing fires;
    // once Content for B arrives, the key changes and tracking runs. Hiding and showing the screen
    // again repeats tracking.
    LaunchedEffect(model, currentRequest, isVisible) {
        if (isVisible && currentRequest == request) {
            model.trackSourceOpened(request.articleId)
            currentOnTitleChanged(request.articleId)
        }
    }

    val sourceRefId = loadedContent?.source?.refId
    // A new refId cancels the pending delay, so the subtitle is only set once a refId has stayed
    // unchanged for a full second; a null or blank refId never updates it.
    LaunchedEffect(sourceRefId) {
        if (!sourceRefId.isNullOrBlank()) {
            delay(1_000)
            currentOnSubtitleChanged(sourceRefId)
        }
    }

    when (val state = uiState) {
        UiStateSourceContent.Loading -> LoadingScreen()
        is UiStateSourceContent.Error -> ErrorScreen(
            painter = painterResource(state.placeholder),
            text = state.text,
            retryText = state.subtext,
            onRetry = { /* no-op */ },
        )
        is UiStateSourceContent.Content -> content(
            state,
            { model.trackShare(); onShareDetails(state.shareDetails) },
            {
                // Computed from the state this lambda was built with, before toggleTranslation can
                // emit a new state.
                val showTranslation = !state.showingOriginal
                model.toggleTranslation()
                onTranslationChanged(showTranslation)
            },
            { source ->
                model.trackReader()
                // Reader tracking is recorded before the selection is forwarded to the host.
                onSourceSelected(source)
            },
        )
    }
}
