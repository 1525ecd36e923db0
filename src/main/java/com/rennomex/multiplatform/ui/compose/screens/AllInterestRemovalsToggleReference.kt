/*
 * Adapts a DiscoverViewModel into a no-argument callback that calls toggleAllRemovalInterests
 * every time it runs.
 */
package com.rennomex.multiplatform.ui.compose.screens

import com.rennomex.multiplatform.ui.viewmodel.DiscoverViewModel

private class AllInterestRemovalsToggleReference(
    private val viewModel: DiscoverViewModel,
) : () -> Unit {
    override fun invoke() = viewModel.toggleAllRemovalInterests()
}
