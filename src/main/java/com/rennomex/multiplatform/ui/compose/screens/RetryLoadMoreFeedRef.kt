/*
 * Adapts UnifiedFeedViewModel.retryLoadMore to a private no-argument function; as a data class,
 * wrappers around the same view model compare equal.
 */
package com.rennomex.multiplatform.ui.compose.screens

import com.rennomex.multiplatform.ui.viewmodel.UnifiedFeedViewModel

/**
 * Reference class for retryLoadMore callback
 */
private data class RetryLoadMoreFeedRef(
    private val viewModel: UnifiedFeedViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.retryLoadMore()
    }
}
