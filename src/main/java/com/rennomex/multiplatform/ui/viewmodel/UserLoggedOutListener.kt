/*
 * Logout listener that flags the view model as logged out, cancels any refresh job and sets the
 * LoggedOut UI state.
 */
package com.rennomex.multiplatform.ui.viewmodel

import com.rennomex.multiplatform.ui.login.LogoutListener

import kotlinx.coroutines.flow.update

internal class UserLoggedOutListener(
    private val viewModel: SettingsViewModel,
) : LogoutListener {
    override fun userIsLoggedOut() {
        viewModel.loggedOut = true
        // Stop any ongoing refresh operations
        viewModel.refreshJob?.cancel()
        // Overwrites the current state whatever it holds.
        viewModel.uiState.update { UiStateSettings.LoggedOut }
    }
}
