/*
 * Shows a short snackbar with the given message, suspends until it closes, then reports the guest
 * flag of the finished offer state to an optional callback.
 */
package com.rennomex.multiplatform.ui.compose.screens

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult

import com.rennomex.multiplatform.ui.viewmodel.UiStateSubscriptionOffer

internal class SnackbarResultHandler(private val state: SnackbarHostState, private val message: String, private val callback: ((Boolean) -> Unit)?, private val offer: UiStateSubscriptionOffer){
    suspend operator fun invoke() {
        val result = this.state.showSnackbar(message, "", duration = SnackbarDuration.Short)
        when (result) {
            SnackbarResult.ActionPerformed -> {
                // When the callback is set, the cast throws ClassCastException unless offer is
                // UiStateSubscriptionOffer.Finish; both results, action or dismissal, lead to the
                // same call.
                callback?.invoke((offer as UiStateSubscriptionOffer.Finish).isGuest)

            }

            SnackbarResult.Dismissed -> {
                callback?.invoke((offer as UiStateSubscriptionOffer.Finish).isGuest)
            }
        }
    }
}
