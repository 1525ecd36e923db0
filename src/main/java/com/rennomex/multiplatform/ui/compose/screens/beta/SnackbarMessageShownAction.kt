/*
 * Wraps snackbarMessageShown on the view model as a no-argument function for passing as a
 * callback.
 */
package com.rennomex.multiplatform.ui.compose.screens.beta

import com.rennomex.multiplatform.ui.viewmodel.ProfileViewModel

internal class SnackbarMessageShownAction(
    private val viewModel: ProfileViewModel
) : () -> Unit {
    override fun invoke() {
        this.viewModel.snackbarMessageShown()
    }
}
