/*
 * Adapts a DiscoverViewModel into a (SubscriptionRequiredSource) -> Unit function object that
 * callers can hold and invoke like a lambda.
 */
package com.rennomex.multiplatform.ui.compose.screens

import com.rennomex.multiplatform.ui.compose.subscription.SubscriptionRequiredSource
import com.rennomex.multiplatform.ui.viewmodel.DiscoverViewModel

// Forwards the source to DiscoverViewModel.showSubscriptionRequired.
class SubscriptionRequiredRef(private val viewModel: DiscoverViewModel) :
  (SubscriptionRequiredSource) -> Unit {
  /**
   * Keeps no state of its own, so each call passes the source straight through and returns
   * nothing.
   */
  override fun invoke(source: SubscriptionRequiredSource) {
    viewModel.showSubscriptionRequired(source)
  }
}
