package com.rennomex.multiplatform.ui.preview

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

import com.rennomex.multiplatform.ui.GroundKmpAppTheme
import com.rennomex.multiplatform.ui.domain.story.Owner
import com.rennomex.multiplatform.ui.domain.story.Ownership
import com.rennomex.multiplatform.ui.domain.story.OwnershipPart

@Preview
@Composable
fun StoryBreakDownComposePreview() {
    GroundKmpAppTheme {
        breakdownPreviewContent()
    }
}

/**
 * A getter, so each read builds a new OwnershipPart with no shared state between previews.
 */
val ownershipPart: OwnershipPart
    get() {
        // The four shares sum to 100 (10 + 20 + 40 + 30), which keeps the percentage breakdown
        // complete; each colour is a "#RRGGBB" hex string.
        val owner1 =
            Ownership("Category 1", 10, "#3F3F3F", listOf(Owner("Owner Name", emptyList())))
        val owner2 =
            Ownership("Category 2", 20, "#FFFF00", listOf(Owner("Owner Name", emptyList())))
        val owner3 =
            Ownership("Category 3", 40, "#FF00FF", listOf(Owner("Owner Name", emptyList())))
        val owner4 =
            Ownership("Category 4", 30, "#00FFFF", listOf(Owner("Owner Name", emptyList())))
        // The order of the list sets the order of the categories in the breakdown.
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
