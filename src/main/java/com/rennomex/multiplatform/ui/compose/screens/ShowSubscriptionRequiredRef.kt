/*
 * Adapts showSubscriptionRequired into a callback keyed by SubscriptionRequiredSource, forwarding
 * whichever source the caller passes, unchanged, in a single call.
 */
package com.rennomex.multiplatform.ui.compose.screens

import com.rennomex.multiplatform.ui.compose.subscription.SubscriptionRequiredSource
import com.rennomex.multiplatform.ui.viewmodel.InterestViewModel

/**
 * Routes into [InterestViewModel.showSubscriptionRequired] with the given source.
 */
internal class ShowSubscriptionRequiredRef(private val viewModel: InterestViewModel) : (SubscriptionRequiredSource) -> Unit {
  override fun invoke(source: SubscriptionRequiredSource) = viewModel.showSubscriptionRequired(source)
}
