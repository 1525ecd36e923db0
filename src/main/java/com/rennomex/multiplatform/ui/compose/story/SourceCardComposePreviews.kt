/*
 * Provides a composable lambda that shows one SourceCardCompose in a full-width Column padded by
 * 12 dp. It takes sample source 0, overrides its media field with an empty string, and renders it
 * with BIAS sort order and callbacks that do nothing.
 */
package com.rennomex.multiplatform.ui.compose.story

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.rennomex.multiplatform.repository.type.SortOder
import com.rennomex.multiplatform.ui.compose.preview.getSampleSource

/** Sample source card built from the first sample source, sorted by bias. */
internal val sourceCardPreviewContent: @Composable () -> Unit = {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(12.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // Only media is replaced; every other field comes unchanged from the sample at index 0.
        val sampleSource = getSampleSource(0).copy(
            media = ""
        )
        // SortOder.BIAS is the only sort order previewed. The two-argument callbacks discard both
        // parameters.
        SourceCardCompose(
            source = sampleSource,
            sortOrder = SortOder.BIAS,
            onSourceAction = { },
            onMoreCoverage = { _, _ -> },
            onOwnershipClick = { _, _ -> },
            onSourceSubscriptionRequired = { },
        )
    }
}
