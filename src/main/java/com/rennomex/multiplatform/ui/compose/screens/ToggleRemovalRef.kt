package com.rennomex.multiplatform.ui.compose.screens

import com.rennomex.multiplatform.ui.viewmodel.InterestViewModel

/**
 * Routes into [InterestViewModel.toggleRemovalInterest] with the given interest id.
 */
internal class ToggleRemovalRef(private val viewModel: InterestViewModel) : (String) -> Unit {
  /**
   * Takes only the id, unlike the interest-based routes beside it.
   */
  override fun invoke(interestId: String) = viewModel.toggleRemovalInterest(interestId)
}
