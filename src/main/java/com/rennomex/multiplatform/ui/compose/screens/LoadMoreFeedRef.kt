/*
 * Adapts UnifiedFeedViewModel.loadMore to a no-argument function; as a data class, wrappers around
 * the same view model compare equal.
 */
package com.rennomex.multiplatform.ui.compose.screens

import com.rennomex.multiplatform.ui.viewmodel.UnifiedFeedViewModel

/**
 * Reference class for loadMore callback
 */
private data class LoadMoreFeedRef(
    private val viewModel: UnifiedFeedViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.loadMore()
    }
}
