/*
 * Public no-argument function that calls UnifiedFeedViewModel.loadMore; instances wrapping one
 * view model compare equal.
 */
package com.rennomex.multiplatform.ui.compose.screens

import com.rennomex.multiplatform.ui.viewmodel.UnifiedFeedViewModel

data class LoadMoreFeedRefAlt(
    private val viewModel: UnifiedFeedViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.loadMore()
    }
}
