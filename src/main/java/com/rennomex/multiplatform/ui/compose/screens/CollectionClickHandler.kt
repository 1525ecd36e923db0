/*
 * Wraps a click callback so that each collection id is first reported through
 * trackGroundCollectionClick and then passed unchanged to onClick.
 */
package com.rennomex.multiplatform.ui.compose.screens

import com.rennomex.multiplatform.ui.viewmodel.DiscoverViewModel

private class CollectionClickHandler(
    private val viewModel: DiscoverViewModel,
    private val onClick: (String) -> Unit,
) : (String) -> Unit {
    override fun invoke(collectionId: String) {
        viewModel.trackGroundCollectionClick(collectionId)
        onClick(collectionId)
    }
}
