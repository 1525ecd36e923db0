package com.rennomex.multiplatform.ui.viewmodel

import com.rennomex.multiplatform.repository.result.FollowResult
import com.rennomex.multiplatform.ui.domain.GroundCollection

private suspend fun setFollow(
    viewModel: DiscoverViewModel,
    collection: GroundCollection,
    result: FollowResult,
) {
    // Cancels any running discoveryJob2 first, so its result cannot overwrite the follow flag set
    // below.
    viewModel.discoveryJob2?.cancel()

    viewModel.setCollectionFollowed(collection.id, result.follow)
}
