/*
 * Previews the card shown when a source is missing. The content composable places one sample
 * MissingSource card in a padded, full-width column. SourceMissingCardComposePreview draws the
 * same content inside the app theme.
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
import com.rennomex.multiplatform.ui.compose.story.SourceMissingCardCompose
import com.rennomex.multiplatform.ui.domain.story.MissingSource
import com.rennomex.multiplatform.ui.GroundKmpAppTheme

@Preview
@Composable
fun missingCardPreviewContent() {
    // The 12 dp spacing and padding only matter if more cards are added to this column.
    Column(
        verticalArrangement = Arrangement.spacedBy(12.dp),
        modifier = Modifier
            .fillMaxWidth()
            .padding(12.dp),
    ) {
        val sourceMissing = MissingSource("title", "source is missing text")
        // The card receives a fixed perspective prefix string along with the sample title and
        // text.
        SourceMissingCardCompose(missingSource = sourceMissing, perspectivePrefix = "acrossTheSpectrum")
    }
}

/**
 * Reuses missingCardPreviewContent, so the themed and unthemed versions cannot drift apart.
 */
@Composable
fun SourceMissingCardComposePreview() {
    GroundKmpAppTheme { missingCardPreviewContent() }
}
