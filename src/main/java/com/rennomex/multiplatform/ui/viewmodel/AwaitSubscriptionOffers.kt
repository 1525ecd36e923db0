/*
 * Suspends until the purchases product flow emits a non-null list, then returns that first list.
 */
package com.rennomex.multiplatform.ui.viewmodel

import com.rennomex.multiplatform.ui.domain.subscription.SubscriptionOffer

import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

private suspend fun OnboardingNewViewModel.awaitSubscriptionOffers(): List<SubscriptionOffer> =
    purchases.products.filterNotNull().first()
