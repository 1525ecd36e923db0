/*
 * Provides one reusable composable lambda that renders SuggestedSourcesCarouselV1 with two sample
 * coverage items inside a full-width, padded box on the page background. The sample pairs a short
 * item with one whose headline and note run over several lines, so the carousel's handling of
 * cards with uneven heights can be seen. All interaction callbacks are no-ops.
 */
package com.rennomex.multiplatform.ui.compose.story

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.rennomex.multiplatform.repository.storycoverage.CoverageItemType
import com.rennomex.multiplatform.ui.getGroundColors
import com.rennomex.multiplatform.ui.viewmodel.CoverageItemUi
import kotlinx.collections.immutable.persistentListOf

internal object ComposableSingletonsSuggestedSourcesCarouselV1 {
    @JvmField
    val suggestedSourcesCarouselLambda: @Composable () -> Unit =
        { suggestedSourcesCarousel() }

    @Composable
    private fun suggestedSourcesCarousel() {
        // Only the first item's type is replaced, through copy, with PRIMARY_SOURCE; the second
        // keeps whatever type createSampleCoverageItem gives it.
        val sampleItems =
            persistentListOf(
                createSampleCoverageItem(
                    id = "one",
                    headline = "A primary source",
                    evidenceNote = "Original reporting.",
                ).copy(type = CoverageItemType.PRIMARY_SOURCE),
                createSampleCoverageItem(
                    id = "two",
                    headline = "A longer headline showing how source cards keep their natural height",
                    evidenceNote =
                        "Additional reporting context wraps across several lines while the " +
                            "carousel uses the tallest source card as its height.",
                ),
            )

        // fillMaxWidth comes before background and padding, so the colored area spans the full
        // width and the 16 dp inset sits inside it.
        Box(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .background(getGroundColors(MaterialTheme).backgrounds_page_primary)
                    .padding(16.dp),
        ) {
            // The version is a fixed constant, and every callback, including the two-argument
            // onSourceCardClick, ignores its input.
            SuggestedSourcesCarouselV1(
                items = sampleItems,
                summaryFallbackVisibilityVersion = 32L,
                onSourceCardClick = { _, _ -> },
                onSourceSelected = {},
                onCoverageItemClick = {},
                onCoverageItemAction = {},
                onRetryClick = {},
            )
        }
    }
}
