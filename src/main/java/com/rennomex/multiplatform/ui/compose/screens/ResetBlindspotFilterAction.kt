/*
 * A plain no-argument function value that forwards each call to the view model's
 * resetBlindspotFilter.
 */
package com.rennomex.multiplatform.ui.compose.screens

import com.rennomex.multiplatform.ui.viewmodel.NewsFragmentViewModel

internal class ResetBlindspotFilterAction(private val viewModel: NewsFragmentViewModel) :
  (() -> Unit) {

  override fun invoke() {
    viewModel.resetBlindspotFilter()
  }
}
