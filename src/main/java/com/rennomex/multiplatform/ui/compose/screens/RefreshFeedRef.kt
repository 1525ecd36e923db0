/*
 * Private no-argument function object that triggers UnifiedFeedViewModel.refresh; its equality and
 * hash code come from the wrapped view model.
 */
package com.rennomex.multiplatform.ui.compose.screens

import com.rennomex.multiplatform.ui.viewmodel.UnifiedFeedViewModel

/**
 * Reference class for refresh callback
 */
private data class RefreshFeedRef(
    private val viewModel: UnifiedFeedViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.refresh()
    }
}
