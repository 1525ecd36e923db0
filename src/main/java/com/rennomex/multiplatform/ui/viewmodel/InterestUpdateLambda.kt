/*
 * Sends a batch of show-less and restore interest IDs to the view model's interest repository.
 */
package com.rennomex.multiplatform.ui.viewmodel

import com.rennomex.multiplatform.repository.InterestRepository

/** Lambda for batched show less/restore lists. */
internal class InterestUpdateLambda(
  private val hideIds: List<String>,
  private val viewModel: ProfileFeedV1ViewModel,
  private val restoreIds: List<String>,
) {
  suspend operator fun invoke() {
    // Each list is sent only when non-empty, and the hide call finishes before the restore call
    // starts.
    if (hideIds.isNotEmpty()) {
      viewModel.interestRepository.showLessInterests(hideIds)
    }
    if (restoreIds.isNotEmpty()) {
      viewModel.interestRepository.restoreLessInterests(restoreIds)
    }
  }
}
