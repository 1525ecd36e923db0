/*
 * A function value that triggers the view model's refresh each time it is invoked.
 */
package com.rennomex.multiplatform.ui.compose.screens

import com.rennomex.multiplatform.ui.viewmodel.NewsFragmentViewModel

internal class RefreshAction(private val viewModel: NewsFragmentViewModel) : (() -> Unit) {

  override fun invoke() {
    viewModel.refresh()
  }
}
