package com.rennomex.multiplatform.ui.preview

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.rennomex.multiplatform.ui.GroundKmpAppTheme
import com.rennomex.multiplatform.ui.domain.interest.InterestFactualityList

@Preview
@Composable
fun InterestFactualityPreview() {
    GroundKmpAppTheme {
        // Every lock flag is true and every backing list is empty, so only the locked, contentless
        // state is previewed.
        InterestFactualityList(
            rootKey = "",
            sourceKey = "",
            rootName = "Factuality 1 o'Clock news and the rest",
            factualityText = "Very High",
            backingSources = listOf(),
            lockedSources = true,
            lockedCitations = true,
            backingParts = listOf(),
            lockedParts = true,
        )()
    }
}
