/*
 * Lets a collection-menu request be passed as a one-argument function; invoke and
 * showCollectionMenu both end in the view model's showProfileV1CollectionMenu with the given
 * collection.
 */
package com.rennomex.multiplatform.ui.compose.screens.beta

import com.rennomex.multiplatform.ui.domain.profile.ProfileV1Collection
import com.rennomex.multiplatform.ui.viewmodel.ProfileViewModel

internal class ShowCollectionMenuAction(private val viewModel: ProfileViewModel) :
    (ProfileV1Collection) -> Unit {
    fun showCollectionMenu(collection: ProfileV1Collection) {
        this.viewModel.showProfileV1CollectionMenu(collection)
    }

    override fun invoke(collection: ProfileV1Collection) {
        this.showCollectionMenu(collection)
    }
}
