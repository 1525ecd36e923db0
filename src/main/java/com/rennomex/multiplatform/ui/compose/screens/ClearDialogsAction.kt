package com.rennomex.multiplatform.ui.compose.screens

import com.rennomex.multiplatform.ui.viewmodel.InterestViewModel

/**
 * Clears any open dialogs on the interest ViewModel.
 */
internal class ClearDialogsAction(
    private val viewModel: InterestViewModel,
) : () -> Unit {
  /**
   * One of five classes that all call `clearDialogs`, so each dismissal path shares the same
   * reset.
   */
  override fun invoke() = viewModel.clearDialogs()
}
