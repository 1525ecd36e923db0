/*
 * Wraps the view model's snackbarMessageShown call as a plain () -> Unit callback.
 */
package com.rennomex.multiplatform.ui.compose.screens

import com.rennomex.multiplatform.ui.viewmodel.Last24ViewModel

class Last24SnackbarShown(
    private val viewModel: Last24ViewModel
) : () -> Unit {
    override operator fun invoke() {
        viewModel.snackbarMessageShown()
    }
}
