/*
 * Renders StoryBreakdownOwnershipPartCompose with four fixed ownership categories for a
 * design-time preview. ownershipPartPreviewContent builds the data, and the @Preview function
 * wraps it in GroundKmpAppTheme.
 */
package com.rennomex.multiplatform.ui.preview

import androidx.compose.runtime.Composable
import com.rennomex.multiplatform.ui.compose.story.StoryBreakdownOwnershipPartCompose
import com.rennomex.multiplatform.ui.domain.story.Owner
import com.rennomex.multiplatform.ui.domain.story.Ownership
import com.rennomex.multiplatform.ui.domain.story.OwnershipPart
import androidx.compose.ui.tooling.preview.Preview
import com.rennomex.multiplatform.ui.GroundKmpAppTheme

@Composable
fun ownershipPartPreviewContent() {
    // The four shares add up to 10 + 20 + 40 + 30 = 100, and each category lists one owner whose
    // inner list is empty.
    val sampleData = listOf(
        Ownership("Category 1", 10, "#3F3F3F", listOf(Owner("Owner Name", emptyList()))),
        Ownership("Category 2", 20, "#FFFF00", listOf(Owner("Owner Name", emptyList()))),
        Ownership("Category 3", 40, "#FF00FF", listOf(Owner("Owner Name", emptyList()))),
        Ownership("Category 4", 30, "#00FFFF", listOf(Owner("Owner Name", emptyList())))
    )
    // This local val shadows the top-level ownershipPart property declared in the same package.
    val ownershipPart = OwnershipPart(
        ownership = sampleData,
        title = "Ownwership",
        percentageTitle = "Percentage"
    )
    // onSwipeEnd takes two arguments and ignores both, so no interaction changes the preview.
    StoryBreakdownOwnershipPartCompose(
        part = ownershipPart,
        onSourceAction = { },
        onSwipeEnd = { _, _ -> }
    )
}

@Preview
@Composable
fun StoryBreakdownOwnershipPartComposePreview() {
    GroundKmpAppTheme {
        ownershipPartPreviewContent()
    }
}
