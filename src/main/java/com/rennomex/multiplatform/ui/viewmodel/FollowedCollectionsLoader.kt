/*
 * Fetches followed collections through the view model's repository and converts each one, treating
 * a null repository result as an empty list.
 */
package com.rennomex.multiplatform.ui.viewmodel

import com.rennomex.multiplatform.ui.domain.profile.ProfileV1Collection

internal class FollowedCollectionsLoader(
    private val viewModel: ProfileViewModel,
) {
    suspend fun load(): List<ProfileV1Collection> =
        viewModel
            .collectionRepository
            .getFollowedCollections()
            .orEmpty()
            .map(viewModel::toProfileV1Collection)
}
