/*
 * Shows SourceRecommendedCardCompose in two data states, stacked in a full-width column with 12 dp
 * padding and 12 dp gaps between cards: one card backed by a sample source and one with no source
 * at all.
 */
package com.rennomex.multiplatform.ui.preview

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.rennomex.multiplatform.ui.compose.preview.getSampleSource
import com.rennomex.multiplatform.ui.compose.story.SourceRecommendedCardCompose
import com.rennomex.multiplatform.ui.domain.story.RecomendedSource
import com.rennomex.multiplatform.ui.GroundKmpAppTheme

@Preview
@Composable
fun recommendedCardPreviewContent() {
    Column(
        modifier = Modifier.fillMaxWidth().padding(12.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // The fifth argument is positional and fills the same source slot that the second card
        // sets by name. Copying sample 0 with an empty title shows how the card lays out when a
        // source has no title.
        val source = RecomendedSource(
            sectionHeader = "Header",
            sectionSubHeader = "SubHeader",
            sectionTier = "Tier",
            sectionDescription = "Description",
            getSampleSource(0).copy(title = "")
        )
        SourceRecommendedCardCompose(
            recomendedSource = source
        )
        // Passing source = null exercises the card's path for a recommendation that has no
        // attached source, while the section texts stay the same as in the first card.
        SourceRecommendedCardCompose(
            recomendedSource = RecomendedSource(
                sectionHeader = "Header",
                sectionSubHeader = "SubHeader",
                sectionTier = "Tier",
                sectionDescription = "Description",
                source = null
            )
        )
    }
}

@Composable
fun StoryRecommendedCardComposePreview() {
    GroundKmpAppTheme { recommendedCardLambda() }
}
