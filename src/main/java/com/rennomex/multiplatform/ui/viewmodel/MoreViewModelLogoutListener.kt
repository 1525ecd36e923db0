/*
 * Marks the More view model as logged out, cancels any running itemsJob and sets its UI state to
 * LoggedOut.
 */
package com.rennomex.multiplatform.ui.viewmodel

import com.rennomex.multiplatform.ui.login.LogoutListener
import kotlinx.coroutines.flow.update

/** Logout callback that resets the More screen state. */
internal class MoreViewModelLogoutListener(
    private val model: MoreViewModel,
) : LogoutListener {
    override fun userIsLoggedOut() {
        model.loggedOut = true
        // If itemsJob is null, nothing is cancelled.
        model.itemsJob?.cancel()
        model.uiState.update { UiStateMore.LoggedOut }
    }
}
