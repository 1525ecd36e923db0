package com.rennomex.multiplatform.ui.viewmodel

import com.rennomex.multiplatform.repository.result.FollowResult
import com.rennomex.multiplatform.ui.domain.GroundCollection

private suspend fun setFollow(
    viewModel: DiscoverViewModel,
    collection: GroundCollection,
    result: FollowResult,
) {
    // Cancels any running followedCollectionsJob first, so its result cannot overwrite the follow
    // flag set below.
    viewModel.followedCollectionsJob?.cancel()

    viewModel.setCollectionFollowed(collection.id, result.follow)
}
