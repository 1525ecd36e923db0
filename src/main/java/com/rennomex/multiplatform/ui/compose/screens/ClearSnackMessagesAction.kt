/*
 * Turns the view model's clearSnackMessages call into a plain no-argument function value for UI
 * callbacks.
 */
package com.rennomex.multiplatform.ui.compose.screens

import com.rennomex.multiplatform.ui.viewmodel.NewsFragmentViewModel

internal class ClearSnackMessagesAction(private val viewModel: NewsFragmentViewModel) :
  (() -> Unit) {

  override fun invoke() {
    viewModel.clearSnackMessages()
  }
}
