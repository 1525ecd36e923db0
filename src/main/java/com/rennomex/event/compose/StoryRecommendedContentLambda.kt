/*
 * Renders one recommended-coverage item built from five RecomendedSource entries, each pointing at
 * a different sample source.
 */
package com.rennomex.event.compose

import androidx.compose.runtime.Composable
import com.rennomex.event.model.StoryRecomendedCoverageUiItem
import com.rennomex.multiplatform.ui.views.ItemType
import vc.ucic.domain.RecomendedSource

object StoryRecommendedContentLambda {

    @Composable
    fun Content() {
        // The entries share the same title, tier, paywall and description text and differ only in
        // source, getSampleSource(0) through getSampleSource(4), so the five cards look alike
        // apart from their source. Unlike the single recommended card sample, no entry has a null
        // source, and articleId is left as getSampleSource returns it. The list goes in through
        // the headers parameter.
        StoryRecommendedCompose(
            item = StoryRecomendedCoverageUiItem(
                itemType = ItemType.RECOMENDED,
                imageUrl = "",
                headers = listOf(
                    RecomendedSource(
                        title = "Header",
                        tier = "Tier",
                        paywall = "SubHeader",
                        description = "Description",
                        source = getSampleSource(0)
                    ),
                    RecomendedSource(
                        title = "Header",
                        tier = "Tier",
                        paywall = "SubHeader",
                        description = "Description",
                        source = getSampleSource(1)
                    ),
                    RecomendedSource(
                        title = "Header",
                        tier = "Tier",
                        paywall = "SubHeader",
                        description = "Description",
                        source = getSampleSource(2)
                    ),
                    RecomendedSource(
                        title = "Header",
                        tier = "Tier",
                        paywall = "SubHeader",
                        description = "Description",
                        source = getSampleSource(3)
                    ),
                    RecomendedSource(
                        title = "Header",
                        tier = "Tier",
                        paywall = "SubHeader",
                        description = "Description",
                        source = getSampleSource(4)
                    )
                )
            )
        )
    }
}
