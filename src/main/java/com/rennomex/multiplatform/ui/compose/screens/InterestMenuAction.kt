/*
 * A function value that takes an interest and asks the view model to show the interest menu for
 * it. Calling it directly and calling onInterestSelected do the same thing.
 */
package com.rennomex.multiplatform.ui.compose.screens

import com.rennomex.multiplatform.ui.domain.Interest
import com.rennomex.multiplatform.ui.viewmodel.NewsFragmentViewModel

internal class InterestMenuAction(private val viewModel: NewsFragmentViewModel) :
  ((Interest) -> Unit) {

  fun onInterestSelected(interest: Interest) {
    viewModel.showInterestMenu(interest)
  }

  override fun invoke(interest: Interest) {
    onInterestSelected(interest)
  }
}
