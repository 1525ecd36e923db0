/*
 * Carries one snackbar's text, optional action label and id, and display duration.
 */
package com.rennomex.multiplatform.ui.domain

import androidx.compose.material3.SnackbarDuration
import kotlin.time.Clock
import kotlin.time.Instant

/**
 * The default time makes equal texts created at different moments compare unequal.
 */
data class SnackBarMessage(
    val time: Instant = Clock.System.now(),
    val message: String,
    val action: String? = null,
    val actionId: String? = null,
    val duration: SnackbarDuration = SnackbarDuration.Short,
)
