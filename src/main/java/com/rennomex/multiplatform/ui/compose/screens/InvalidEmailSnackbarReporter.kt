/*
 * Loads the localized invalid-email text from the shared string resources and hands it to
 * showSnackBar with no action.
 */
package com.rennomex.multiplatform.ui.compose.screens

import androidx.compose.material3.SnackbarHostState

import com.rennomex.multiplatform.ui.compose.utils.showSnackBar

import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.invalid_email

import org.jetbrains.compose.resources.getString

/**
 * Suspends because getString resolves the resource, so it must be called from a coroutine.
 */
suspend fun invalidEmailSnackbarReporter(snackbarHostState: SnackbarHostState) {
  showSnackBar(
    snackbarHostState = snackbarHostState,
    text = getString(Res.string.invalid_email),
    action = null
  )
}
