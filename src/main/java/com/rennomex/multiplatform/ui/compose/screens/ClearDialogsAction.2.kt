package com.rennomex.multiplatform.ui.compose.screens

import com.rennomex.multiplatform.ui.viewmodel.NewsFragmentViewModel

/**
 * Function object that clears dialogs on the held view model.
 */
internal class ClearDialogsAction(private val viewModel: NewsFragmentViewModel) : (() -> Unit) {

  override fun invoke() {
    viewModel.clearDialogs()
  }
}
