/*
 * Wraps an Interest click callback so the interest, its item index and its carousel id first go to
 * trackExploreItemClick; only the interest then reaches onClick.
 */
package com.rennomex.multiplatform.ui.compose.screens

import com.rennomex.multiplatform.ui.domain.Interest
import com.rennomex.multiplatform.ui.viewmodel.DiscoverViewModel

private class ExploreItemClickTracker(
    private val viewModel: DiscoverViewModel,
    private val onClick: (Interest) -> Unit,
) : (Interest, Int, String) -> Unit {
    override fun invoke(interest: Interest, itemIndex: Int, carouselId: String) {
        viewModel.trackExploreItemClick(interest, itemIndex, carouselId)
        onClick(interest)
    }
}
