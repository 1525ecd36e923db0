/*
 * Adapts the view model's changeEmail call into a plain () -> Unit callback object.
 */
package com.rennomex.multiplatform.ui.compose.screens.beta

import com.rennomex.multiplatform.ui.viewmodel.SettingsViewModel

internal class ChangeEmailAction(private val viewModel: SettingsViewModel) : () -> Unit {

    override fun invoke() {
        viewModel.changeEmail()
    }

}
