/*
 * Public no-argument function that calls UnifiedFeedViewModel.retryLoadMore; equality follows the
 * wrapped view model.
 */
package com.rennomex.multiplatform.ui.compose.screens

import com.rennomex.multiplatform.ui.viewmodel.UnifiedFeedViewModel

data class RetryLoadMoreFeedRefAlt(
    private val viewModel: UnifiedFeedViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.retryLoadMore()
    }
}
