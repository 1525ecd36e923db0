/*
 * Exposes the view model's toggleExpanded call as a no-argument function object for click
 * callbacks.
 */
package com.rennomex.multiplatform.ui.compose.screens

import com.rennomex.multiplatform.ui.viewmodel.StoryGroundSummaryViewModel

internal class ToggleExpandedFunction(
    private val viewModel: StoryGroundSummaryViewModel,
) : Function0<Unit> {

    override fun invoke() {
        viewModel.toggleExpanded()
    }
}
