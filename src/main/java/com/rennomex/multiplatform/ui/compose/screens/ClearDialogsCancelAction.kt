package com.rennomex.multiplatform.ui.compose.screens

import com.rennomex.multiplatform.ui.viewmodel.InterestViewModel

/**
 * Clears any open dialogs on the interest ViewModel.
 */
internal class ClearDialogsCancelAction(
    private val viewModel: InterestViewModel,
) : () -> Unit {
  /**
   * Cancelling goes through the same `clearDialogs` as dismissing.
   */
  override fun invoke() = viewModel.clearDialogs()
}
