/*
 * Fetches ranked followings through the view model's repository, keeping only interests marked as
 * followed, in the repository's order.
 */
package com.rennomex.multiplatform.ui.viewmodel

import com.rennomex.multiplatform.repository.dao.objects.InterestObject

internal class RankedFollowingsLoader(
    private val viewModel: ProfileViewModel,
) {
    suspend fun load(): List<InterestObject> =
        viewModel
            .followingRepository
            .getRankedFollowings()
            .interests
            .filter { it.youFollow }
}
