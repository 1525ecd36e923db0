/*
 * Another no-argument wrapper that forwards each invocation to the view model's clearDialogs
 * method.
 */
package com.rennomex.multiplatform.ui.compose.screens.beta

import com.rennomex.multiplatform.ui.viewmodel.ProfileViewModel

internal class ClearDialogsThirdAction(private val viewModel: ProfileViewModel) :
    () -> Unit {
    override fun invoke() {
        this.viewModel.clearDialogs()
    }
}
