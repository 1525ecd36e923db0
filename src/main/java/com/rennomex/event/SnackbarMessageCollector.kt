/*
 * Displays each SnackBarMessage from a flow as a Material Snackbar on the activity's rootView,
 * which is read anew for every message. emit calls showSnackbar, which converts the Compose
 * duration into a Snackbar length.
 */
package com.rennomex.event

import androidx.compose.material3.SnackbarDuration

import com.google.android.material.snackbar.Snackbar
import com.rennomex.multiplatform.ui.domain.SnackBarMessage

import kotlinx.coroutines.flow.FlowCollector

import vc.ucic.utils.SnackbarUtils

class SnackbarMessageCollector(
    private val activity: EventActivity
) : FlowCollector<SnackBarMessage> {

    override suspend fun emit(value: SnackBarMessage) {
        showSnackbar(value)
    }

    private fun showSnackbar(message: SnackBarMessage) {
        val text = message.message
        // Exhaustive over Short, Long and Indefinite; for example, Indefinite maps to
        // Snackbar.LENGTH_INDEFINITE.
        val duration = when(message.duration) {
            SnackbarDuration.Short -> Snackbar.LENGTH_SHORT
            SnackbarDuration.Long -> Snackbar.LENGTH_LONG
            SnackbarDuration.Indefinite -> Snackbar.LENGTH_INDEFINITE
        }
        SnackbarUtils.make(activity.rootView, text, duration).show()
    }
}
