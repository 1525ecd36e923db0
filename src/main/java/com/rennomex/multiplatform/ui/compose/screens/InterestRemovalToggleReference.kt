/*
 * Adapts a DiscoverViewModel into a String callback that passes the received carousel id to
 * toggleRemovalInterest.
 */
package com.rennomex.multiplatform.ui.compose.screens

import com.rennomex.multiplatform.ui.viewmodel.DiscoverViewModel

private class InterestRemovalToggleReference(
    private val viewModel: DiscoverViewModel,
) : (String) -> Unit {
    override fun invoke(carouselId: String) = viewModel.toggleRemovalInterest(carouselId)
}
