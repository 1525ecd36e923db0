package com.rennomex.multiplatform.ui.compose.screens

import androidx.compose.material3.SnackbarHostState
import com.rennomex.multiplatform.ui.compose.utils.showSnackBar
import com.rennomex.multiplatform.ui.domain.SnackBarMessage
import com.rennomex.multiplatform.ui.viewmodel.DiscountViewModel

internal suspend fun SnackMessageEffect(
    state: SnackbarHostState,
    message: SnackBarMessage,
    model: DiscountViewModel,
) {
    showSnackBar(
        snackBarHostState = state,
        message = message.message,
        actionLabel = message.action,
        actionPerformed = {},
    )
    // Cleared only after the snackbar finishes; if the effect is cancelled first, the message
    // stays set and comes back on the next composition.
    model.clearSnackMessages()
}
