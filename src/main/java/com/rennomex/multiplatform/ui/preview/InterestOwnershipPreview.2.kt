package com.rennomex.multiplatform.ui.preview

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.rennomex.multiplatform.ui.GroundKmpAppTheme
import com.rennomex.multiplatform.ui.domain.interest.InterestOwnershipList

@Preview
@Composable
fun InterestOwnershipPreview() {
    GroundKmpAppTheme {
        // lockedDescriptions is true while lockedSources is false, and showSource is false, so
        // only that one combination is previewed.
        InterestOwnershipList(
            rootKey = "",
            sourceKey = "",
            rootName = "Owner",
            backingSources = listOf(),
            lockedSources = false,
            backingDescription = "Description",
            lockedDescriptions = true,
            showSource = false,
        )()
    }
}
