/*
 * Adapts a DiscoverViewModel into a no-argument callback that calls dismissTopBanner each time it
 * runs.
 */
package com.rennomex.multiplatform.ui.compose.screens

import com.rennomex.multiplatform.ui.viewmodel.DiscoverViewModel

private class DismissTopBannerAction(
    private val viewModel: DiscoverViewModel,
) : () -> Unit {
    override fun invoke() = viewModel.dismissTopBanner()
}
