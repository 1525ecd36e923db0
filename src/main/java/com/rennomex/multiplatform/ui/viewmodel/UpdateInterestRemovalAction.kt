/*
 * Replaces the interest-removal dialog with a copy of the given state whose isSaving is false. It
 * returns false and changes nothing if another dialog replaced it meanwhile.
 */
package com.rennomex.multiplatform.ui.viewmodel

import com.rennomex.multiplatform.ui.domain.interest.InterestRemovalDialogState

internal class UpdateInterestRemovalAction(
    private val viewModel: UnifiedFeedViewModel,
    private val removal: FeedStoryMenuDialogState.InterestRemoval,
    private val state: InterestRemovalDialogState,
) {
    suspend operator fun invoke(): Boolean =
        viewModel.dialogFlow.compareAndSet(
            expect = removal,
            update = FeedStoryMenuDialogState.InterestRemoval(state.copy(isSaving = false)),
        )
}
