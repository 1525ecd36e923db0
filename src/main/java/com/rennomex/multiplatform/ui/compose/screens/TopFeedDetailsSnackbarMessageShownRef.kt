/*
 * Adapts the view model's snackbarMessageShown call into a no-argument callback.
 */
package com.rennomex.multiplatform.ui.compose.screens

import com.rennomex.multiplatform.ui.viewmodel.TopFeedDetailsViewModel

private class TopFeedDetailsSnackbarMessageShownRef(
  private val viewModel: TopFeedDetailsViewModel,
) : () -> Unit {
  override fun invoke() {
    viewModel.snackbarMessageShown()
  }
}
