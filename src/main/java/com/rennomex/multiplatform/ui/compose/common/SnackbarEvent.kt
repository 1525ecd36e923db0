package com.rennomex.multiplatform.ui.compose.common

/** Domain-specific snackbar event. */
data class SnackbarEvent(val message: String, val action: SnackbarAction? = null)
