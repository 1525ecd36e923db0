package com.rennomex.multiplatform.ui.compose.screens

import com.rennomex.multiplatform.ui.viewmodel.InterestViewModel

/**
 * Clears any open dialogs on the interest ViewModel.
 */
internal class ClearDialogsDismissAction(
    private val viewModel: InterestViewModel,
) : () -> Unit {
  /**
   * Forwards dismissal to the same `clearDialogs` as the close, cancel and reset actions.
   */
  override fun invoke() = viewModel.clearDialogs()
}
