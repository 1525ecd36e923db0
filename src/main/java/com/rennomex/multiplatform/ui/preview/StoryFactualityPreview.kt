/*
 * Supplies fixed sample data for the Compose previews of the factuality breakdown and the
 * factuality interest row. One function builds a full FactualityPart and passes it to the
 * breakdown composable. Two others render FactualityInterest with made-up values, one of them
 * inside the app theme. Text selection in those rows goes to a private callback that does nothing.
 */
package com.rennomex.multiplatform.ui.preview

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.rennomex.multiplatform.repository.type.FactualityBucketType
import com.rennomex.multiplatform.ui.compose.story.StoryBreakdownFactualityPartCompose
import com.rennomex.multiplatform.ui.domain.FactualityPercentage
import com.rennomex.multiplatform.ui.domain.story.FactualityPart
import com.rennomex.multiplatform.ui.domain.story.StoryFactualitySection
import com.rennomex.multiplatform.ui.GroundKmpAppTheme
import com.rennomex.multiplatform.ui.compose.story.FactualityInterest

/**
 * Shows the factuality breakdown without the app theme.
 */
@Preview
@Composable
fun factualityPreviewContent() {
    // The five bucket values 10, 23, 34, 13 and 20 add up to 100, the value passed by position as
    // the last argument. Each section repeats its bucket's value as a Double, so the bars and the
    // totals agree.
    val factualityData = FactualityPart(
        summary = "Factuality",
        factuality = FactualityPercentage(
            veryLow = 10,
            low = 23,
            mixed = 34,
            high = 13,
            veryHigh = 20,
            100
        ),
        veryLowFactuality = StoryFactualitySection(
            type = FactualityBucketType.VERY_LOW,
            title = "Very Low title",
            percentage = 10.0,
            isLeft = true
        ),
        veryLowFactualityMessages = emptyList(),
        lowFactuality = StoryFactualitySection(
            type = FactualityBucketType.LOW,
            title = "Low title",
            percentage = 23.0,
            isLeft = true
        ),
        lowFactualityMessages = emptyList(),
        mixedFactuality = StoryFactualitySection(
            type = FactualityBucketType.MIXED,
            title = "Mixed title",
            percentage = 34.0,
            isLeft = true
        ),
        mixedFactualityMessages = emptyList(),
        highFactuality = StoryFactualitySection(
            type = FactualityBucketType.HIGH,
            title = "High title",
            percentage = 13.0,
            isLeft = false
        ),
        highFactualityMessage = emptyList(),
        veryHighFactuality = StoryFactualitySection(
            type = FactualityBucketType.VERY_HIGH,
            title = "Very High title",
            percentage = 20.0,
            isLeft = false
        ),
        veryHighFactualityMessages = emptyList()
    )

    StoryBreakdownFactualityPartCompose(
        factuality = factualityData
    )
}

@Preview(showBackground = true)
@Composable
fun PreviewFactualityInterest() {
    // Title is null here, so the preview shows the row as it looks when no title is given.
    FactualityInterest(
        name = "Name",
        iconUrl = "icon",
        id = "id",
        title = null,
        textSelected = ::onFactualityTextSelected
    )
}

/**
 * Renders the same FactualityInterest as PreviewFactualityInterest, but inside the app theme.
 */
@Preview(showBackground = true)
@Composable
fun StoryBreakdownFactualityPartComposePreview() {
    GroundKmpAppTheme {
        FactualityInterest(
            name = "Name",
            iconUrl = "icon",
            id = "id",
            title = null,
            textSelected = ::onFactualityTextSelected
        )
    }
}

/**
 * Passed as a function reference to textSelected, so selecting text in a preview does nothing.
 */
private fun onFactualityTextSelected(text: String) {

}
