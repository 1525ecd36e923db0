/*
 * Closes the given interest-removal dialog only if it is still the current one, then refreshes the
 * view model either way.
 */
package com.rennomex.multiplatform.ui.viewmodel

internal class ClearInterestRemovalAction(
    private val viewModel: UnifiedFeedViewModel,
    private val removal: FeedStoryMenuDialogState.InterestRemoval,
) {
    suspend operator fun invoke() {
        viewModel.dialogFlow.compareAndSet(expect = removal, update = null)
        viewModel.refresh()
    }
}
