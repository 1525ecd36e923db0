/*
 * Binds PrimarySourceViewModel's UI state to SourceScreenV1 and wraps each user action so that the
 * model's tracking call runs before the caller's callback. The translate action instead toggles
 * translation in the model, then reports the resulting showingOriginal flag to the caller.
 */
package com.rennomex.multiplatform.ui.compose.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.rennomex.multiplatform.ui.viewmodel.PrimarySourceViewModel
import com.rennomex.multiplatform.ui.viewmodel.SourceShareDetails

@Composable
fun PrimarySourceScreenV1Route(
    model: PrimarySourceViewModel,
    onBack: () -> Unit,
    onShare: (SourceShareDetails) -> Unit,
    onOpenReader: (String, String) -> Unit,
    onOpenProfile: (String) -> Unit,
    onTranslationToggled: (Boolean) -> Unit = {},
) {
    // Collected with lifecycle awareness, so each new state recomposes this route and rebuilds the
    // lambdas below around that state.
    val state by model.uiState.collectAsStateWithLifecycle()
    // Blank icons become null. onTranslate reads uiState.value rather than state, because state
    // holds the value from the last composition, taken before toggleTranslation ran.
    SourceScreenV1(
        url = state.request.url,
        currentUrl = state.currentUrl,
        name = state.publisherName,
        icon = state.request.sourceIcon?.takeIf { it.isNotBlank() },
        canTranslate = state.canTranslate,
        onBack = onBack,
        onSecondary = state.request.publisherId
            ?.takeIf { it.isNotBlank() }
            ?.let { publisherId ->
                {
                    // Built only for a non-blank publisherId; for null or "  ", onSecondary is
                    // null.
                    model.trackOpenProfile()
                    onOpenProfile(publisherId)
                }
            },
        onShare = {
            model.trackShare()
            onShare(state.shareDetails)
        },
        onTranslate = {
            model.toggleTranslation()
            onTranslationToggled(model.uiState.value.showingOriginal)
        },
        onReaderMode = {
            model.trackReader()
            onOpenReader(state.request.url, state.publisherName)
        },
    )
}
