package com.rennomex.multiplatform.ui.compose.screens

import androidx.compose.material3.SnackbarHostState

import com.rennomex.multiplatform.ui.compose.utils.showSnackBar

/**
 * Shows a plain message with no action, so nothing follows a tap.
 */
internal class SnackBarEffect(private val state: SnackbarHostState, private val message: String) {
    suspend operator fun invoke() {
        showSnackBar(state, message, null)
    }
}
