/*
 * Exposes the view model's toggleAllRemovalInterests as a no-argument function; each call forwards
 * once with nothing added.
 */
package com.rennomex.multiplatform.ui.compose.screens.beta

import com.rennomex.multiplatform.ui.viewmodel.ProfileViewModel

internal class ToggleAllRemovalInterestsAction(private val viewModel: ProfileViewModel) :
    () -> Unit {
    override fun invoke() {
        this.viewModel.toggleAllRemovalInterests()
    }
}
