package com.rennomex.multiplatform.ui.compose.screens

import com.rennomex.multiplatform.ui.viewmodel.InterestViewModel

/**
 * Clears any open dialogs on the interest ViewModel.
 */
internal class ClearDialogsResetAction(
    private val viewModel: InterestViewModel,
) : () -> Unit {
  /**
   * Resetting also goes through `clearDialogs`.
   */
  override fun invoke() = viewModel.clearDialogs()
}
