/*
 * Previews one source perspective card. The content composable takes the sample source at index 0
 * and places its card in a padded, full-width column with a fixed perspective prefix.
 * SourcePerspectiveCardComposePreview draws that same content inside the app theme.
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
import com.rennomex.multiplatform.ui.compose.story.SourcePerspectiveCardCompose
import com.rennomex.multiplatform.ui.GroundKmpAppTheme

@Preview
@Composable
fun perspectiveCardPreviewContent() {
    Column(
        verticalArrangement = Arrangement.spacedBy(12.dp),
        modifier = Modifier
            .fillMaxWidth()
            .padding(12.dp),
    ) {
        // The card's data comes entirely from getSampleSource(0); to show another sample, change
        // the index.
        SourcePerspectiveCardCompose(
            sourcePerspective = getSampleSource(0),
            perspectivePrefix = "acrossTheGlobe"
        )
    }
}

/**
 * Calls the shared content function instead of building its own card, so changes to the sample
 * layout appear in both versions.
 */
@Composable
fun SourcePerspectiveCardComposePreview() {
    // The theme wrapper gives the shared content the same colors and typography as at runtime.
    GroundKmpAppTheme { perspectiveCardPreviewContent() }
}
