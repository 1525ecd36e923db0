/*
 * Reports a failed magic-link request in a snackbar, preferring the exception's own message as the
 * text.
 */
package com.rennomex.multiplatform.ui.compose.screens

import androidx.compose.material3.SnackbarHostState

import com.rennomex.multiplatform.ui.compose.utils.showSnackBar

import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.invalid_email

import org.jetbrains.compose.resources.getString

private suspend fun MagicLinkErrorEffect(snackbarHost: SnackbarHostState, e: Exception) {
    // A null exception message falls back to the localized invalid_email string, which the
    // suspending getString loads from resources.
    showSnackBar(snackbarHost, e.message ?: getString(Res.string.invalid_email), null)
}
