/*
 * Renders a single lazy grid cell by reading interests[index] and handing that interest, the image
 * loader and the item, follow and options callbacks to FollowingInterestItemCompose.
 */
package com.rennomex.multiplatform.ui.compose.screens

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import coil3.ImageLoader
import com.rennomex.multiplatform.ui.compose.following.FollowingInterestItemCompose
import com.rennomex.multiplatform.ui.domain.Interest

class GridNestedInterestItem(
    private val interests: List<Interest>,
    private val imageLoader: ImageLoader,
    private val onItemClick: (Interest) -> Unit,
    private val onFollowClick: (Interest) -> Unit,
    private val onOptionsClick: (Interest) -> Unit,
) {
    @Composable
    operator fun invoke(lazyGridItemScope: LazyGridItemScope, index: Int) {
        // The index must lie in 0 until interests.size; any other value makes List.get throw, so
        // the grid's count must come from this same list.
        val currentInterest = interests[index]
        FollowingInterestItemCompose(currentInterest, imageLoader, onItemClick, onFollowClick, onOptionsClick)
    }
}
