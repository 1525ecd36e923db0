/*
 * No-argument callback bound to a DiscoverViewModel; every invocation forwards to
 * dismissTopBanner, like DismissTopBannerAction.
 */
package com.rennomex.multiplatform.ui.compose.screens

import com.rennomex.multiplatform.ui.viewmodel.DiscoverViewModel

private class DismissTopBannerCallback(
    private val viewModel: DiscoverViewModel,
) : () -> Unit {
    override fun invoke() = viewModel.dismissTopBanner()
}
