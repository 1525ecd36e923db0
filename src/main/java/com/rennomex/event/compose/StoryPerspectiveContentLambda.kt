/*
 * Renders a PERSPECTIVE item whose left, centre and right lists are filled with sample sources
 * under a fixed header string.
 */
package com.rennomex.event.compose

import androidx.compose.runtime.Composable
import com.rennomex.event.model.StoryPerspectiveUiItem
import com.rennomex.multiplatform.ui.views.ItemType

object StoryPerspectiveContentLambda {

    @Composable
    fun Content() {
        // The lists hold five, three and three sources, so the left side is longest. Each list
        // starts again at getSampleSource(0), so the same samples appear on every side.
        StoryPerspectiveCompose(
            item = StoryPerspectiveUiItem(
                itemType = ItemType.PERSPECTIVE,
                imageUrl = "",
                headers = "acrossTheSpectrum",
                leftSource = listOf(
                    getSampleSource(0),
                    getSampleSource(1),
                    getSampleSource(2),
                    getSampleSource(3),
                    getSampleSource(4)
                ),
                centerSource = listOf(
                    getSampleSource(0),
                    getSampleSource(1),
                    getSampleSource(2)
                ),
                rightSource = listOf(
                    getSampleSource(0),
                    getSampleSource(1),
                    getSampleSource(2)
                )
            )
        )

    }
}
