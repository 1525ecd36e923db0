/*
 * Adapts a follow tap into a view model call, usable wherever an Interest callback is expected.
 */
package com.rennomex.multiplatform.ui.compose.screens

import com.rennomex.multiplatform.ui.domain.Interest
import com.rennomex.multiplatform.ui.viewmodel.InterestViewModel

/**
 * Routes a follow tap into [InterestViewModel.followClicked].
 */
internal class FollowClickedRef(private val viewModel: InterestViewModel) : (Interest) -> Unit {
  override fun invoke(interest: Interest) = viewModel.followClicked(interest)
}
