/*
 * Adapts MapViewModel.clearStorySelection into a no-argument callback for screen composables.
 */
package com.rennomex.multiplatform.ui.compose.screens

import com.rennomex.multiplatform.ui.viewmodel.MapViewModel

private class ClearStorySelectionFunction(
  private val viewModel: MapViewModel
) : () -> Unit {
  override fun invoke() {
    this.viewModel.clearStorySelection()
  }
}
