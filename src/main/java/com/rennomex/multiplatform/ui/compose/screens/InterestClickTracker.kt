/*
 * Tracks an interest click with its position in the carousel, then forwards the interest to
 * onClick.
 */
package com.rennomex.multiplatform.ui.compose.screens

import com.rennomex.multiplatform.ui.domain.Interest
import com.rennomex.multiplatform.ui.domain.InterestCarousel
import com.rennomex.multiplatform.ui.viewmodel.DiscoverViewModel

private class InterestClickTracker(
    private val carousel: InterestCarousel,
    private val viewModel: DiscoverViewModel,
    private val onClick: (Interest) -> Unit,
) : (Interest) -> Unit {
    override fun invoke(interest: Interest) {
        // The index counts only Interest elements, so in [header, A, B] B gets 1; a missing
        // interest gives -1, which skips tracking but not onClick.
        val index = carousel.interests.filterIsInstance<Interest>().indexOf(interest)
        if (index >= 0) viewModel.trackExploreItemClick(interest, index, carousel.carouselId)
        onClick(interest)
    }
}
