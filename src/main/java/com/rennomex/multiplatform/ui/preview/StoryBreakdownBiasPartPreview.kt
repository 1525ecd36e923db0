/*
 * Builds a fixed bias breakdown from sample sources and renders it with
 * StoryBreakdownBiasPartCompose for a design-time preview. biasPartPreviewContent assembles seven
 * BiasItem rows and a left/central/right percentage split, then wraps them in a BiasPart. It
 * passes that part to the composable with no-op callbacks. StoryBreakdownBiasPartComposePreview
 * puts that content inside GroundKmpAppTheme so it renders with the app theme.
 */
package com.rennomex.multiplatform.ui.preview

import androidx.compose.runtime.Composable
import com.rennomex.multiplatform.ui.compose.preview.getSampleSource
import com.rennomex.multiplatform.ui.compose.story.StoryBreakdownBiasPartCompose
import com.rennomex.multiplatform.ui.domain.story.BiasItem
import com.rennomex.multiplatform.ui.domain.story.BiasPart
import com.rennomex.multiplatform.ui.domain.story.StoryBiasPercentage
import androidx.compose.ui.tooling.preview.Preview
import com.rennomex.multiplatform.ui.GroundKmpAppTheme

@Composable
fun biasPartPreviewContent() {
    // The rows hold seven, two, three, one, zero, three and one sources, so a single preview
    // covers long, short, single-source and empty rows. Only the first row starts at a non-zero
    // selectedIndex (2); every other row, including the empty one, uses 0.
    val selectedBiasSource = listOf(
        BiasItem(
            title = "Title 1",
            height = 0F,
            items = listOf(
                getSampleSource(1),
                getSampleSource(2),
                getSampleSource(3),
                getSampleSource(4),
                getSampleSource(5),
                getSampleSource(6),
                getSampleSource(7)
            ),
            selectedIndex = 2
        ),
        BiasItem(
            title = "Title 2",
            height = 0F,
            items = listOf(
                getSampleSource(1),
                getSampleSource(2)
            ),
            selectedIndex = 0
        ),
        BiasItem(
            title = "Title 3",
            height = 0F,
            items = listOf(
                getSampleSource(1),
                getSampleSource(2),
                getSampleSource(3)
            ),
            selectedIndex = 0
        ),
        BiasItem(
            title = "Title 4",
            height = 0F,
            items = listOf(getSampleSource(1)),
            selectedIndex = 0
        ),
        BiasItem(
            title = "Title 5",
            height = 0F,
            items = emptyList(),
            selectedIndex = 0
        ),
        BiasItem(
            title = "Title 6",
            height = 0F,
            items = listOf(
                getSampleSource(1),
                getSampleSource(2),
                getSampleSource(3)
            ),
            selectedIndex = 0
        ),
        BiasItem(
            title = "Title 7",
            height = 0F,
            items = listOf(getSampleSource(1)),
            selectedIndex = 0
        ),
    )
    // The three shares add up to 33 + 34 + 33 = 100, which matches maxPercentage.
    val percentages = StoryBiasPercentage(
        leftPercentage = 33,
        centralPercentage = 34,
        rightPercentage = 33,
        maxPercentage = 100
    )
    // The counts total 5 + 2 + 5 = 12 and are passed separately from the percentages, so neither
    // value is derived from the other here.
    val part = BiasPart(
        biasItems = selectedBiasSource,
        percentages = percentages,
        name = "",
        summary = "",
        imagePath = "",
        expanded = true,
        leftCount = 5,
        centralCount = 2,
        rightCount = 5
    )
    // Every callback is an empty lambda, so source actions and bias title swipes change nothing in
    // the preview; isDarkMode false fixes the light variant.
    StoryBreakdownBiasPartCompose(
        isDarkMode = false,
        part = part,
        onSourceAction = { },
        onBiasTitleSwipe = { },
    )
}

@Preview
@Composable
fun StoryBreakdownBiasPartComposePreview() {
    // The content is rendered inside GroundKmpAppTheme so the preview uses the app theme rather
    // than defaults.
    GroundKmpAppTheme {
        biasPartPreviewContent()
    }
}
