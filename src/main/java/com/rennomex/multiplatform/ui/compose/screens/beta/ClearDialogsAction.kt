/*
 * Wraps the view model's clearDialogs call as a no-argument function for callback parameters.
 */
package com.rennomex.multiplatform.ui.compose.screens.beta

import com.rennomex.multiplatform.ui.viewmodel.ProfileViewModel

internal class ClearDialogsAction(private val viewModel: ProfileViewModel) :
    () -> Unit {
    override fun invoke() {
        this.viewModel.clearDialogs()
    }
}
