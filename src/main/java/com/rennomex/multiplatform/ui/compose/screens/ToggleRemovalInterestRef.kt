package com.rennomex.multiplatform.ui.compose.screens

import com.rennomex.multiplatform.ui.viewmodel.NewsFragmentViewModel

/** Named implementation for toggling removal interest state. */
class ToggleRemovalInterestRef(
    private val receiver: NewsFragmentViewModel
) : (String) -> Unit {
    /**
     * Forwards the string argument unchanged to the view model; p1 is passed as given, including
     * empty.
     */
    override fun invoke(p1: String) = receiver.toggleRemovalInterest(p1)
}
