/*
 * Wraps one of two view models' toggleAllRemovalInterests as a plain callback behind a single
 * type.
 */
package com.rennomex.multiplatform.ui.compose.screens

import com.rennomex.multiplatform.ui.viewmodel.NewsFragmentViewModel
import com.rennomex.multiplatform.ui.viewmodel.StoryViewModel

/** Named implementation for toggling all removal interests. */
class ToggleAllRemovalInterestsRef private constructor(
    private val toggleAllRemovalInterests: () -> Unit
) : () -> Unit {
    /**
     * The bound method reference captures this receiver, so every invoke calls the same instance.
     */
    constructor(receiver: NewsFragmentViewModel) : this(receiver::toggleAllRemovalInterests)

    /**
     * Because this constructor is internal, only code in the same module can build the callback
     * from a StoryViewModel.
     */
    internal constructor(viewModel: StoryViewModel) : this(viewModel::toggleAllRemovalInterests)

    override fun invoke() = toggleAllRemovalInterests()
}
