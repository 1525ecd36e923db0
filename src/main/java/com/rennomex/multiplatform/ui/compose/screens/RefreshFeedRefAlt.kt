/*
 * Public no-argument function that calls UnifiedFeedViewModel.refresh; equality follows the
 * wrapped view model.
 */
package com.rennomex.multiplatform.ui.compose.screens

import com.rennomex.multiplatform.ui.viewmodel.UnifiedFeedViewModel

data class RefreshFeedRefAlt(
    private val viewModel: UnifiedFeedViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.refresh()
    }
}
