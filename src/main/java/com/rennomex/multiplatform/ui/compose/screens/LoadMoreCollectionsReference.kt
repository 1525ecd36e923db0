/*
 * No-argument callback bound to a DiscoverViewModel that calls loadMoreGroundCollections on each
 * invocation.
 */
package com.rennomex.multiplatform.ui.compose.screens

import com.rennomex.multiplatform.ui.viewmodel.DiscoverViewModel

private class LoadMoreCollectionsReference(
    private val viewModel: DiscoverViewModel,
) : () -> Unit {
    override fun invoke() = viewModel.loadMoreGroundCollections()
}
