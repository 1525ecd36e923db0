/*
 * Resets the view model's blindspot filter, either through resetBlindspotFilter directly or by
 * being invoked as a no-argument function.
 */
package com.rennomex.multiplatform.ui.compose.screens

import com.rennomex.multiplatform.ui.viewmodel.NewsFragmentViewModel

internal class ResetBlindspotFilterCallback(private val viewModel: NewsFragmentViewModel) :
  (() -> Unit) {

  fun resetBlindspotFilter() {
    viewModel.resetBlindspotFilter()
  }

  override fun invoke() {
    resetBlindspotFilter()
  }
}
