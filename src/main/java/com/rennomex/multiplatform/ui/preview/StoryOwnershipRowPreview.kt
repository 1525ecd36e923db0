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
    // darkTheme is passed as true explicitly, so the row shows its dark styling regardless of the
    // surrounding theme. Each Ownership from OwnershipProvider renders separately.
    GroundKmpAppTheme {
        OwnershipRow(
            ownership = ownership,
            darkTheme = true,
            onClick = {},
            onOutboundLinkClick = {},
        )
    }
}
