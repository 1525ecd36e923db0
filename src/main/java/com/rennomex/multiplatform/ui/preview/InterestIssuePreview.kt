/*
 * Previews interest issue cards. interestIssuePreviewContent lays three cards side by side in a
 * row, inside a column painted with the theme's background color. InterestIssueComposePreview
 * shows one card built from an issue name and a tag name inside GroundKmpAppTheme.
 */
package com.rennomex.multiplatform.ui.preview

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.rennomex.multiplatform.ui.compose.issues.InterestIssueCompose
import com.rennomex.multiplatform.ui.domain.InterestIssue
import androidx.compose.ui.tooling.preview.Preview
import com.rennomex.multiplatform.ui.GroundKmpAppTheme
import com.rennomex.multiplatform.ui.compose.interest.InterestIssueCompose

@Composable
fun interestIssuePreviewContent() {
    // The background reads MaterialTheme.colorScheme during composition, so the color follows
    // whatever MaterialTheme encloses this content.
    Column(
        modifier = Modifier.background(MaterialTheme.colorScheme.background),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top
        ) {
            // Each card gets an InterestIssue with two non-empty strings followed by four empty
            // ones, so only the first two fields carry sample text.
            InterestIssueCompose(
                modifier = Modifier, interest = InterestIssue(
                    "Trump", "Donald Trump", "",
                    "", "", ""
                )
            )
            InterestIssueCompose(
                modifier = Modifier, interest = InterestIssue(
                    "Biden", "Joe Biden", "",
                    "", "", ""
                )
            )
            InterestIssueCompose(
                modifier = Modifier, interest = InterestIssue(
                    "Check", "Alex Sample", "",
                    "", "", ""
                )
            )
        }
    }
}

@Preview
@Composable
fun InterestIssueComposePreview() {
    GroundKmpAppTheme {
        // The tag has no custom image name, so only issueImageSystemName supplies an image name
        // here.
        InterestIssueCompose(
            issueName = "Climate Change",
            tagName = "Climate",
            issueImageSystemName = "system",
            tagImageCustomName = null,
        )
    }
}
