package com.rennomex.multiplatform.ui.preview

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.rennomex.multiplatform.ui.GroundKmpAppTheme
import com.rennomex.multiplatform.ui.compose.interest.InterestIssueCompose

@Preview
@Composable
fun InterestIssueComposePreview() {
    // tagImageCustomName is null, so only the system-image path is exercised.
    GroundKmpAppTheme {
        InterestIssueCompose(
            issueName = "Climate Change",
            tagName = "Climate",
            issueImageSystemName = "system",
            tagImageCustomName = null,
        )
    }
}
