/*
 * Exposes trackSectionImpression as a two-argument function object that forwards the section id
 * and then the item id, in that order.
 */
package com.rennomex.multiplatform.ui.compose.screens

import com.rennomex.multiplatform.ui.viewmodel.StoryScreenV1ViewModel

internal class TrackSectionImpressionFunction(
    private val viewModel: StoryScreenV1ViewModel,
) : Function2<String, String, Unit> {

    override fun invoke(
        sectionId: String,
        itemId: String,
    ) {
        viewModel.trackSectionImpression(
            sectionId,
            itemId
        )
    }
}
