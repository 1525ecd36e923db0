/*
 * Renders the recommended-coverage section from a StoryRecomendedCoverageUiItem holding five
 * RecomendedSource entries, and hands the item directly to StoryRecommendedCompose.
 */
package com.rennomex.multiplatform.ui.preview

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.rennomex.multiplatform.ui.compose.preview.getSampleSource
import com.rennomex.multiplatform.ui.compose.story.StoryRecommendedCompose
import com.rennomex.multiplatform.ui.domain.story.RecomendedSource
import com.rennomex.multiplatform.ui.domain.story.StoryRecomendedCoverageUiItem
import com.rennomex.multiplatform.ui.views.ItemType
import com.rennomex.multiplatform.ui.GroundKmpAppTheme

@Preview
@Composable
fun recommendedPreviewContent() {
    // Every entry shares the same header, subheader, tier and description text and differs only in
    // its sample source, indices 0 through 4. Any visual difference between rows therefore comes
    // from the source data alone.
    val item = StoryRecomendedCoverageUiItem(
        itemType = ItemType.RECOMENDED,
        title = "",
        list = listOf(
            RecomendedSource("Header", "SubHeader", "Tier", "Description", getSampleSource(0)),
            RecomendedSource("Header", "SubHeader", "Tier", "Description", getSampleSource(1)),
            RecomendedSource("Header", "SubHeader", "Tier", "Description", getSampleSource(2)),
            RecomendedSource("Header", "SubHeader", "Tier", "Description", getSampleSource(3)),
            RecomendedSource("Header", "SubHeader", "Tier", "Description", getSampleSource(4))
        )
    )

    StoryRecommendedCompose(storyRecomendedCoverage = item)
}

@Composable
fun StoryRecommendedComposePreview() {
    GroundKmpAppTheme { recommendedLambda() }
}
