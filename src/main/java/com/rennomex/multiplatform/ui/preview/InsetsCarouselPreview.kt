/*
 * Previews the issues carousel and a single interest issue card, each built from sample interests
 * that createInterest makes from an index argument. The content functions hold the composables,
 * and the internal preview functions wrap them in GroundKmpAppTheme.
 */
package com.rennomex.multiplatform.ui.preview

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.rennomex.multiplatform.ui.compose.feeditems.IssuesCarouselCompose
import com.rennomex.multiplatform.ui.compose.issues.InterestIssueCompose
import com.rennomex.multiplatform.ui.extensions.createInterest
import com.rennomex.multiplatform.ui.GroundKmpAppTheme

@Preview
@Composable
fun issuesCarouselPreviewContent() {
    // Interests with indexes 1 to 5 give the carousel five items to lay out, and the two trailing
    // nulls fill its remaining positional parameters.
    IssuesCarouselCompose(
        title = "Title",
        insets = listOf(
            createInterest(1),
            createInterest(2),
            createInterest(3),
            createInterest(4),
            createInterest(5)
        ), null, null
    )
}

@Composable
private fun interestIssuePreviewContent() {
    InterestIssueCompose(
        modifier = Modifier,
        interest = createInterest(1),
        null
    )
}

@Preview
@Composable
internal fun InsetPreview() {
  GroundKmpAppTheme { interestIssuePreviewContent() }
}

@Preview(showBackground = true)
@Composable
internal fun InsetsContentPreview() {
  GroundKmpAppTheme { issuesCarouselPreviewContent() }
}
