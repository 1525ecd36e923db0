package com.rennomex.multiplatform.ui.compose.screens

import com.rennomex.multiplatform.ui.viewmodel.InterestViewModel

/**
 * Clears any open dialogs on the interest ViewModel.
 */
internal class ClearDialogsCloseAction(
    private val viewModel: InterestViewModel,
) : () -> Unit {
  /**
   * Does the same work as the other clear-dialog actions.
   */
  override fun invoke() = viewModel.clearDialogs()
}
