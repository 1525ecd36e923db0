/*
 * Turns UnifiedFeedViewModel.loadMoreSection into a no-argument function; as a data class, two
 * wrappers around one view model are equal.
 */
package com.rennomex.multiplatform.ui.compose.screens

import com.rennomex.multiplatform.ui.viewmodel.UnifiedFeedViewModel

/**
 * Reference class for loadMoreSection callback
 */
data class LoadMoreSectionRef(
    private val viewModel: UnifiedFeedViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.loadMoreSection()
    }
}
