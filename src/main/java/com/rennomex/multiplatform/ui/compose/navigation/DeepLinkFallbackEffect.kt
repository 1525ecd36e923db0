/*
 * Decides once, when no deep link is present, whether to invoke the fallback; the decision
 * survives state restoration.
 */
package com.rennomex.multiplatform.ui.compose.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue

@Composable
internal fun DeepLinkFallbackEffect(
    hasDeepLink: Boolean,
    shouldActivateFallback: Boolean,
    onFallback: () -> Unit,
) {
    var handled by rememberSaveable { mutableStateOf(false) }
    // Keeps the newest callback without restarting the effect.
    val latestOnFallback by rememberUpdatedState(onFallback)
    LaunchedEffect(hasDeepLink, shouldActivateFallback) {
        if (!handled && !hasDeepLink) {
            // Set before checking shouldActivateFallback, so a later switch to true never fires
            // it.
            handled = true
            if (shouldActivateFallback) latestOnFallback()
        }
    }
}
