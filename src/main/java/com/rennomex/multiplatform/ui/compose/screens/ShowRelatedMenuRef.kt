package com.rennomex.multiplatform.ui.compose.screens

import com.rennomex.multiplatform.ui.domain.Interest
import com.rennomex.multiplatform.ui.viewmodel.InterestViewModel

/**
 * Opens the context menu for the tapped related interest.
 */
internal class ShowRelatedMenuRef(private val viewModel: InterestViewModel) : (Interest) -> Unit {
  /**
   * Opens the related-interest menu, not the story menu.
   */
  override fun invoke(interest: Interest) = viewModel.showRelatedInterestMenu(interest)
}
