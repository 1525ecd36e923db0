/*
 * Adapts the view model's snackbarMessageShown call into a no-argument function for () -> Unit
 * callers.
 */
package com.rennomex.multiplatform.ui.compose.screens

import com.rennomex.multiplatform.ui.viewmodel.LocalNewsViewModel

internal class SnackbarShownReference(
    private val receiver: LocalNewsViewModel,
) : () -> Unit {
    override fun invoke() {
        receiver.snackbarMessageShown()
    }
}
