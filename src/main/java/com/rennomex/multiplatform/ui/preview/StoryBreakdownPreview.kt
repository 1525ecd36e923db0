/*
 * Builds a full story breakdown with a bias part and a factuality part but no ownership part, and
 * renders it through StoryBreakDownCompose for a preview. breakdownPreviewContent first creates
 * the bias rows and split, then five factuality sections with their shares. It combines these into
 * one StoryBreakdown and passes no-op callbacks. StoryBreakDownComposePreview wraps the content in
 * GroundKmpAppTheme, and a top-level ownershipPart property builds sample ownership data each time
 * it is read.
 */
package com.rennomex.multiplatform.ui.preview

import androidx.compose.runtime.Composable
import com.rennomex.multiplatform.repository.type.FactualityBucketType
import com.rennomex.multiplatform.repository.type.SortOder
import com.rennomex.multiplatform.ui.compose.preview.getSampleSource
import com.rennomex.multiplatform.ui.compose.story.StoryBreakDownCompose
import com.rennomex.multiplatform.ui.domain.FactualityPercentage
import com.rennomex.multiplatform.ui.domain.story.BiasItem
import com.rennomex.multiplatform.ui.domain.story.BiasPart
import com.rennomex.multiplatform.ui.domain.story.FactualityPart
import com.rennomex.multiplatform.ui.domain.story.StoryBiasPercentage
import com.rennomex.multiplatform.ui.domain.story.StoryBreakdown
import com.rennomex.multiplatform.ui.domain.story.StoryFactualitySection
import com.rennomex.multiplatform.ui.views.ItemType
import androidx.compose.ui.tooling.preview.Preview
import com.rennomex.multiplatform.ui.GroundKmpAppTheme
import com.rennomex.multiplatform.ui.domain.story.Owner
import com.rennomex.multiplatform.ui.domain.story.Ownership
import com.rennomex.multiplatform.ui.domain.story.OwnershipPart

@Composable
fun breakdownPreviewContent() {
    // ItemType.BREAKDOWN is passed to StoryBreakdown below as its type.
    val type = ItemType.BREAKDOWN
    // These are the same seven rows as the bias-only preview: seven, two, three, one, zero, three
    // and one sources, with only the first row at selectedIndex 2.
    val biasSource = listOf(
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
    val percentages = StoryBiasPercentage(
        leftPercentage = 33,
        centralPercentage = 34,
        rightPercentage = 33,
        maxPercentage = 100
    )
    // The counts here total 3 + 4 + 5 = 12, unlike the 5, 2, 5 in the bias-only preview, while the
    // percentages stay at 33, 34 and 33.
    val biasPart = BiasPart(
        biasItems = biasSource,
        percentages = percentages,
        name = "",
        summary = "",
        imagePath = "",
        expanded = true,
        leftCount = 3,
        centralCount = 4,
        rightCount = 5
    )

    // The five shares add up to 13 + 20 + 34 + 13 + 20 = 100, which matches maxPercentage.
    val factualityPercentages = FactualityPercentage(
        veryLow = 13,
        low = 20,
        mixed = 34,
        high = 13,
        veryHigh = 20,
        maxPercentage = 100
    )
    // Each section pairs a FactualityBucketType with a title, a Double height and a visible flag.
    // The first three sections are visible and high and veryHigh are not, so both states appear in
    // one preview.
    val veryLow = StoryFactualitySection(
        name = FactualityBucketType.VERY_LOW,
        title = "Very Low title",
        height = 13.0,
        visible = true
    )
    val low = StoryFactualitySection(
        name = FactualityBucketType.LOW,
        title = "Low title",
        height = 23.0,
        visible = true
    )
    val mixed = StoryFactualitySection(
        name = FactualityBucketType.MIXED,
        title = "Mixed title",
        height = 34.0,
        visible = true
    )

    val high = StoryFactualitySection(
        name = FactualityBucketType.HIGH,
        title = "High title",
        height = 13.0,
        visible = false
    )
    val veryHigh = StoryFactualitySection(
        name = FactualityBucketType.VERY_HIGH,
        title = "Very High title",
        height = 20.0,
        visible = false
    )

    // Unnamed arguments placed after named ones compile only when each sits in its declared
    // parameter position, so veryLow, low, mixed, high and veryHigh must keep this order. Every
    // source list is empty.
    val factualityPart = FactualityPart(
        title = "Factuality",
        percentages = factualityPercentages,
        veryLow,
        veryLowSource = emptyList(),
        low,
        lowSource = emptyList(),
        mixed,
        mixedSource = emptyList(),
        high,
        highSource = emptyList(),
        veryHigh,
        veryHighSource = emptyList()
    )


    // ownershipPart is null, so no ownership part is passed; snapshotError is true, sortOder is
    // SortOder.BIAS, and all five callbacks do nothing.
    StoryBreakDownCompose(
        StoryBreakdown(type = type, title = "", summary = "bias", hideBottomPart = false, biasPart = biasPart, factualityPart = factualityPart, ownershipPart = null, snapshotError = true, sortOder = SortOder.BIAS),
        onTextSelected = { },
        onBiasTitleSwipe = { },
        onBiasCategoryChange = { _, _ -> },
        onSourceAction = { },
        onSubscriptionRequired = { }
    )
}

@Preview
@Composable
fun StoryBreakDownComposePreview() {
    // The content is wrapped in GroundKmpAppTheme so the preview renders with the app theme.
    GroundKmpAppTheme {
        breakdownPreviewContent()
    }
}

/**
 * This property has only a getter and no initializer, so it has no backing field; every read
 * builds a new OwnershipPart and four new Ownership objects.
 */
val ownershipPart: OwnershipPart
    get() {
        val owner1 =
            Ownership("Category 1", 10, "#3F3F3F", listOf(Owner("Owner Name", emptyList())))
        val owner2 =
            Ownership("Category 2", 20, "#FFFF00", listOf(Owner("Owner Name", emptyList())))
        val owner3 =
            Ownership("Category 3", 40, "#FF00FF", listOf(Owner("Owner Name", emptyList())))
        val owner4 =
            Ownership("Category 4", 30, "#00FFFF", listOf(Owner("Owner Name", emptyList())))
        // The four shares total 10 + 20 + 40 + 30 = 100. The list is passed by position, while the
        // label and underLabel texts are set by name.
        return OwnershipPart(
            listOf(
                owner1,
                owner2,
                owner3,
                owner4
            ),
            label = "Ownwership",
            underLabel = "Percentage",
        )
    }
