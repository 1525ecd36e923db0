/*
 * Adapts a DiscoverViewModel into a one-argument callback that hands the given GroundCollection to
 * the showBottomDialog overload taking a collection.
 */
package com.rennomex.multiplatform.ui.compose.screens

import com.rennomex.multiplatform.ui.domain.GroundCollection
import com.rennomex.multiplatform.ui.viewmodel.DiscoverViewModel

private class CollectionBottomDialogReference(
    private val viewModel: DiscoverViewModel,
) : (GroundCollection) -> Unit {
    override fun invoke(collection: GroundCollection) = viewModel.showBottomDialog(collection)
}
