/*
 * Shows each SnackBarMessage from a flow as a Material Snackbar on the view given at construction.
 * emit delegates to showSnackbar, which maps the Compose SnackbarDuration onto the matching
 * Snackbar length constant.
 */
package com.rennomex.event

import android.view.View

import androidx.compose.material3.SnackbarDuration

import com.google.android.material.snackbar.Snackbar
import com.rennomex.multiplatform.ui.domain.SnackBarMessage

import kotlinx.coroutines.flow.FlowCollector

import vc.ucic.utils.SnackbarUtils

class FragmentSnackbarMessageCollector(
    private val view: View
) : FlowCollector<SnackBarMessage> {

    override suspend fun emit(value: SnackBarMessage) {
        showSnackbar(value)
    }

    private fun showSnackbar(message: SnackBarMessage) {
        val text = message.message
        // The when covers all three SnackbarDuration values, so it needs no else branch; for
        // example, Long becomes Snackbar.LENGTH_LONG.
        val duration = when(message.duration) {
            SnackbarDuration.Short -> Snackbar.LENGTH_SHORT
            SnackbarDuration.Long -> Snackbar.LENGTH_LONG
            SnackbarDuration.Indefinite -> Snackbar.LENGTH_INDEFINITE
        }
        SnackbarUtils.make(view, text, duration).show()
    }
}
