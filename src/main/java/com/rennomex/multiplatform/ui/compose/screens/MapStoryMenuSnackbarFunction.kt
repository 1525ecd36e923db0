/*
 * Callback that tells MapStoryMenuViewModel its snackbar message has been shown, via
 * snackbarMessageShown.
 */
package com.rennomex.multiplatform.ui.compose.screens

import com.rennomex.multiplatform.ui.viewmodel.MapStoryMenuViewModel

private class MapStoryMenuSnackbarFunction(
  private val viewModel: MapStoryMenuViewModel
) : () -> Unit {
  override fun invoke() {
    this.viewModel.snackbarMessageShown()
  }
}
