/*
 * Provides a preview sample for the issues carousel by handing IssuesCompose an IssuesItem with
 * four identical issues and empty strings elsewhere, then wraps that sample in GroundKmpAppTheme.
 */
package com.rennomex.multiplatform.ui.preview

import androidx.compose.runtime.Composable
import com.rennomex.multiplatform.ui.compose.issues.IssuesCompose
import com.rennomex.multiplatform.ui.domain.InterestIssue
import com.rennomex.multiplatform.ui.domain.IssuesItem
import com.rennomex.multiplatform.ui.GroundKmpAppTheme

@Composable
fun issuesCarouselContent() {
    IssuesCompose(
        IssuesItem(
            "", "", listOf(
                InterestIssue("", "Donald Trump", "", "", "", ""),
                InterestIssue("", "Donald Trump", "", "", "", ""),
                InterestIssue("", "Donald Trump", "", "", "", ""),
                InterestIssue("", "Donald Trump", "", "", "", "")
            )
        ), "",
        ""
    )
}

@Composable
fun IssuesComposeComposePreview() {
    GroundKmpAppTheme { issuesCarouselContent() }
}
