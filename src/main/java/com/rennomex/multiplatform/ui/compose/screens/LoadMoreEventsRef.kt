/*
 * Wraps the view model's loadMoreEvents call as a callback that takes and returns nothing.
 */
package com.rennomex.multiplatform.ui.compose.screens

import com.rennomex.multiplatform.ui.viewmodel.InterestViewModel

/**
 * Routes a load-more request into [InterestViewModel.loadMoreEvents].
 */
internal class LoadMoreEventsRef(
  private val viewModel: InterestViewModel,
) : () -> Unit {
  override fun invoke() {
    viewModel.loadMoreEvents()
  }
}
