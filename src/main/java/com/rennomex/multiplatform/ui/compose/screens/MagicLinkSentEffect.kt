/*
 * Shows a snackbar confirming that the onboarding magic link was sent.
 */
package com.rennomex.multiplatform.ui.compose.screens

import androidx.compose.material3.SnackbarHostState

import com.rennomex.multiplatform.ui.compose.utils.showSnackBar

import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.onboarding_magic_link_sent

import org.jetbrains.compose.resources.getString

private suspend fun MagicLinkSentEffect(snackbarHost: SnackbarHostState) {
    // The message is loaded with the suspending getString, which is why this function must run
    // inside a coroutine.
    showSnackBar(snackbarHost, getString(Res.string.onboarding_magic_link_sent), null)
}
