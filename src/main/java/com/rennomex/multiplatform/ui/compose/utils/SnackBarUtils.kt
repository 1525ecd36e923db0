/*
 * Shows snackbars styled with the app's ground color palette. The message-driven host starts a
 * coroutine whenever the message changes and waits for the snackbar to close. It then passes
 * action taps to the message handler and calls the callback. Both host overloads draw through one
 * themed host with keyboard padding. showSnackBar does the same job for callers that already run
 * in a coroutine.
 */
package com.rennomex.multiplatform.ui.compose.utils

import androidx.compose.foundation.layout.imePadding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier

import com.rennomex.multiplatform.ui.getGroundColors
import com.rennomex.multiplatform.ui.domain.SnackBarMessage

/**
 * Uses the inverted card background, with the inverted title color for the text and for both
 * action colors.
 */
@Composable
fun GroundSnackbar(data: SnackbarData) {
    Snackbar(
        containerColor = getGroundColors(MaterialTheme).backgrounds_cards_card_invert_bg,
        contentColor = getGroundColors(MaterialTheme).typography_titles_titles_inverted,
        actionColor = getGroundColors(MaterialTheme).typography_titles_titles_inverted,
        actionContentColor = getGroundColors(MaterialTheme).typography_titles_titles_inverted,
        snackbarData = data
    )
}

@Composable
fun GroundSnackbarHost(
    state: SnackbarHostState,
    message: SnackBarMessage?,
    callback: () -> Unit,
    modifier: Modifier = Modifier,
    messageHandler: (SnackBarMessage) -> Unit = { _ -> },
) {
    // These read the newest lambdas when the snackbar closes, so new lambdas passed on
    // recomposition neither restart the effect nor leave stale ones running.
    val latestCallBack by rememberUpdatedState(newValue = callback)
    val latestMsgHandler by rememberUpdatedState(newValue = messageHandler)

    // Keyed on message, so a new message cancels the pending showSnackbar call and starts a fresh
    // one.
    LaunchedEffect(message) {
        if (message == null) return@LaunchedEffect
        // TODO: set withDismissAction only when we need it.
        val result = state.showSnackbar(
            message.message,
            actionLabel = message.action,
            withDismissAction = false,
            duration = message.duration
        )
        // Only an action tap reaches the handler, while a dismissal or timeout skips it.
        if (result == SnackbarResult.ActionPerformed) {
            latestMsgHandler(message)
        }
        // Runs after either result, but not if the effect is cancelled first.
        latestCallBack()
    }
    GroundSnackbarHost(state, modifier)
}

@Composable
fun GroundSnackbarHost(
    state: SnackbarHostState,
    modifier: Modifier = Modifier
) {
    // imePadding keeps the snackbar above the on-screen keyboard.
    SnackbarHost(
        hostState = state,
        modifier = modifier.imePadding(),
        snackbar = { data -> GroundSnackbar(data) }
    )
}

/**
 * Suspends until the snackbar closes. For example, action "Undo" gives Indefinite, while null or
 * "" gives Short.
 */
suspend fun showSnackBar(
    snackbarHostState: SnackbarHostState,
    text: String,
    action: String?,
    callback: (() -> Unit)? = null
) {
    // A snackbar with an action stays until the user reacts to it.
    val duration = when {
        action?.isNotEmpty() == true -> SnackbarDuration.Indefinite
        else -> SnackbarDuration.Short
    }
    // TODO: set withDismissAction only when we need it.
    when (snackbarHostState.showSnackbar(
        message = text,
        actionLabel = action,
        withDismissAction = false,
        duration = duration
    )) {
        // The callback runs on both results.
        SnackbarResult.ActionPerformed -> callback?.invoke()
        SnackbarResult.Dismissed -> callback?.invoke()
    }
}
