/*
 * Adapts a DiscoverViewModel into a two-argument callback that passes a GroundCollection and its
 * follow flag unchanged to followCollection, returning nothing.
 */
package com.rennomex.multiplatform.ui.compose.screens

import com.rennomex.multiplatform.ui.domain.GroundCollection
import com.rennomex.multiplatform.ui.viewmodel.DiscoverViewModel

private class CollectionFollowReference(
    private val viewModel: DiscoverViewModel,
) : (GroundCollection, Boolean) -> Unit {
    override fun invoke(collection: GroundCollection, follow: Boolean) {
        viewModel.followCollection(collection, follow)
    }
}
