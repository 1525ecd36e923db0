package com.rennomex.multiplatform.ui.compose.screens

import com.rennomex.multiplatform.ui.viewmodel.InterestViewModel

/**
 * Routes into [InterestViewModel.enableGraphics] with the given item name.
 */
internal class EnableGraphicsRef(private val viewModel: InterestViewModel) : (String) -> Unit {
  /**
   * Forwards the item name unchanged, with no check on its value.
   */
  override fun invoke(itemName: String) = viewModel.enableGraphics(itemName)
}
