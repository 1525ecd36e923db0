package com.rennomex.multiplatform.ui.compose.screens

import com.rennomex.multiplatform.ui.viewmodel.NewsFragmentViewModel
import com.rennomex.multiplatform.ui.viewmodel.StoryViewModel

/** Named implementation for toggling removal interest state. */
class ToggleRemovalInterestRef private constructor(
    private val toggleRemovalInterest: (String) -> Unit
) : (String) -> Unit {
    constructor(receiver: NewsFragmentViewModel) : this(receiver::toggleRemovalInterest)

    /**
     * Passes each given string straight through to toggleRemovalInterest on the held view model.
     */
    internal constructor(viewModel: StoryViewModel) : this(viewModel::toggleRemovalInterest)

    /**
     * Forwards the interest id unchanged to the view model; it is passed as given, including
     * empty.
     */
    override fun invoke(interestId: String) = toggleRemovalInterest(interestId)
}
