package com.rennomex.multiplatform.ui.preview

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.PreviewParameter
import com.rennomex.multiplatform.ui.GroundKmpAppTheme
import com.rennomex.multiplatform.ui.compose.story.OwnershipRow
import com.rennomex.multiplatform.ui.domain.story.Ownership

@Composable
fun StoryOwnershipRowPreview(
    @PreviewParameter(OwnershipProvider::class) ownership: Ownership
) {
    // expanded is passed as true, so the row shows its owner tree. Each Ownership from
    // OwnershipProvider renders separately.
    GroundKmpAppTheme {
        OwnershipRow(
            ownership = ownership,
            expanded = true,
            onSourceClick = {},
            onOwnershipClick = {},
        )
    }
}
