package com.rennomex.multiplatform.ui.compose.feedcards

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.rennomex.multiplatform.ui.groundColors

/**
 * Renders the coverage badge for every story in storyCards, stacked with 32dp gaps.
 */
@Preview
@Composable
fun StoryCoverageBadgePreview() {
    // Width is capped at 320dp so badges show at a narrow card width on the page background.
    Column(
        modifier = Modifier
            .widthIn(max = 320.dp)
            .fillMaxSize()
            .background(MaterialTheme.groundColors.backgrounds_page_primary)
            .padding(
                horizontal = 16.dp,
                vertical = 64.dp,
            ),
        verticalArrangement = Arrangement.spacedBy(32.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // One badge per entry, in list order; an empty storyCards list renders only the padded
        // background.
        storyCards.forEach { story ->
            StoryBiasTagV1Compose(story.biasCoverage)
        }
    }
}
