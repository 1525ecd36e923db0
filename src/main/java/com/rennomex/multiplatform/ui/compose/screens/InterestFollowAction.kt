/*
 * Adapts a DiscoverViewModel into an Interest callback that follows the interest under the
 * interest's own carouselType.
 */
package com.rennomex.multiplatform.ui.compose.screens

import com.rennomex.multiplatform.ui.domain.Interest
import com.rennomex.multiplatform.ui.viewmodel.DiscoverViewModel

private class InterestFollowAction(
    private val viewModel: DiscoverViewModel,
) : (Interest) -> Unit {
    override fun invoke(interest: Interest) = viewModel.followInterest(interest.carouselType, interest)
}
