package com.rennomex.multiplatform.ui.compose.screens

import com.rennomex.multiplatform.ui.viewmodel.NewsFragmentViewModel

/** Named implementation for toggling all removal interests. */
class ToggleAllRemovalInterestsRef(
    private val receiver: NewsFragmentViewModel
) : () -> Unit {
    /**
     * Delegates with no arguments; the view model decides which removal interests are toggled.
     */
    override fun invoke() = receiver.toggleAllRemovalInterests()
}
