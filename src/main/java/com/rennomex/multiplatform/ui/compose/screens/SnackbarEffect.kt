/*
 * Shows a snackbar for a message and then clears the view model's snack messages; the callback
 * handed to showSnackBar runs onAction only for messages that carry an action.
 */
package com.rennomex.multiplatform.ui.compose.screens

import androidx.compose.material3.SnackbarHostState
import com.rennomex.multiplatform.ui.compose.utils.showSnackBar
import com.rennomex.multiplatform.ui.domain.SnackBarMessage
import com.rennomex.multiplatform.ui.viewmodel.DiscoverViewModel

/**
 * Bridges domain messages to Compose actions.
 */
internal object SnackbarEffect {
    /**
     * Gives onAction the message text rather than the action label; a null or empty action means
     * onAction is not called.
     */
    fun runActionIfPresent(message: SnackBarMessage, onAction: (String) -> Unit) {
        if (!message.action.isNullOrEmpty()) {
            onAction(message.message)
        }
    }

    suspend fun show(
        message: SnackBarMessage,
        onAction: (String) -> Unit,
        state: SnackbarHostState,
        viewModel: DiscoverViewModel,
    ) {
        showSnackBar(
            snackbarHostState = state,
            text = message.message,
            action = message.action,
            callback = { runActionIfPresent(message, onAction) },
        )
        // This line is skipped if the coroutine is cancelled while showSnackBar suspends.
        viewModel.clearSnackMessages()
    }
}
