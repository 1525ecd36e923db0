/*
 * Builds sample StorySummaryItem values and renders each one through StorySummaryCompose. Each of
 * the three composables builds its item inline with the same media, bias, insights and source
 * arguments. They differ only in the summary argument: two pass a Summary and one passes null.
 * Every call passes null for both arguments after the item and empty lambdas for every callback,
 * so no interaction has any effect.
 */
package com.rennomex.multiplatform.ui.compose.story

import androidx.compose.runtime.Composable
import com.rennomex.multiplatform.ui.compose.preview.getSampleSource
import com.rennomex.multiplatform.ui.domain.story.Insights
import com.rennomex.multiplatform.ui.domain.story.StoryBiasPercentage
import com.rennomex.multiplatform.ui.domain.story.StorySummaryItem
import com.rennomex.multiplatform.ui.domain.story.StorySummaryMedia
import com.rennomex.multiplatform.ui.domain.story.Summary
import com.rennomex.multiplatform.ui.views.ItemType

@Composable
fun previewSummaryCompose() {
    // Because this item is not remembered, it is rebuilt on every recomposition;
    // getSampleSource(0) supplies its source.
    val item =
        StorySummaryItem(
            ItemType.SUMMARY,
            "Summary title",
            "Summary description",
            StorySummaryMedia("test", "", 0, 0, false, null, null, null, "", ""),
            200,
            "date",
            "Location",
            "NY times",
            "",
            true,
            StoryBiasPercentage(10, 50, 40, 100),
            Insights(true, "pro", "text", listOf("Text 1", "Text 2", "Text 3")),
            Summary(
                false,
                "pro",
                "text",
                listOf("Text 1", "Text 2", "Text 3"),
            ),
            getSampleSource(0),
        )
    // The fifth argument is the only callback written with two parameters, and both are ignored.
    StorySummaryCompose(item, null, null, {}, { _, _ -> }, {}, {}, {}, {})
}

@Composable
fun previewSummaryComposeNoSummary() {
    // The summary argument is null here, so the preview shows the composable without a summary
    // while the insights stay set.
    val item =
        StorySummaryItem(
            ItemType.SUMMARY,
            "Summary title",
            "Summary description",
            StorySummaryMedia("test", "", 0, 0, false, null, null, null, "", ""),
            200,
            "date",
            "Location",
            "NY times",
            "",
            true,
            StoryBiasPercentage(10, 50, 40, 100),
            Insights(true, "pro", "text", listOf("Text 1", "Text 2", "Text 3")),
            null,
            getSampleSource(0),
        )
    StorySummaryCompose(item, null, null, {}, { _, _ -> }, {}, {}, {}, {})
}

@Composable
fun previewSummaryComposeAlt() {
    // These arguments match previewSummaryCompose exactly, including the non-null Summary.
    val item =
        StorySummaryItem(
            ItemType.SUMMARY,
            "Summary title",
            "Summary description",
            StorySummaryMedia("test", "", 0, 0, false, null, null, null, "", ""),
            200,
            "date",
            "Location",
            "NY times",
            "",
            true,
            StoryBiasPercentage(10, 50, 40, 100),
            Insights(true, "pro", "text", listOf("Text 1", "Text 2", "Text 3")),
            Summary(
                false,
                "pro",
                "text",
                listOf("Text 1", "Text 2", "Text 3"),
            ),
            getSampleSource(0),
        )
    // This call has the same shape as the other previews: null for both optional arguments and
    // no-op callbacks.
    StorySummaryCompose(item, null, null, {}, { _, _ -> }, {}, {}, {}, {})
}
