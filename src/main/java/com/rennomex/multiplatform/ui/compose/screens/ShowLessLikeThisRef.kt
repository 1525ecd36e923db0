/*
 * Adapts showLessLikeThis into an Interest callback, passing the interest it receives straight to
 * the view model unchanged.
 */
package com.rennomex.multiplatform.ui.compose.screens

import com.rennomex.multiplatform.ui.domain.Interest
import com.rennomex.multiplatform.ui.viewmodel.InterestViewModel

/**
 * Routes into [InterestViewModel.showLessLikeThis] with the given interest.
 */
internal class ShowLessLikeThisRef(private val viewModel: InterestViewModel) : (Interest) -> Unit {
  override fun invoke(interest: Interest) = viewModel.showLessLikeThis(interest)
}
