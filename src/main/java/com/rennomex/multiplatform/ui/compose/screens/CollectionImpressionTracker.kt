/*
 * Adapts a DiscoverViewModel into a GroundCollection callback that reports an impression through
 * trackGroundCollectionImpression using only the collection's id.
 */
package com.rennomex.multiplatform.ui.compose.screens

import com.rennomex.multiplatform.ui.domain.GroundCollection
import com.rennomex.multiplatform.ui.viewmodel.DiscoverViewModel

private class CollectionImpressionTracker(
    private val viewModel: DiscoverViewModel,
) : (GroundCollection) -> Unit {
    override fun invoke(collection: GroundCollection) =
        viewModel.trackGroundCollectionImpression(collection.id)
}
