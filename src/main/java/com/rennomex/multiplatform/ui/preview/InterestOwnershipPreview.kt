/*
 * Builds preview samples for the interest ownership card. One composable stacks three
 * InterestOwnershipCompose instances in a top-aligned column, with 16 dp spacers between them. The
 * samples move from a four-entry ownership list to a single entry and then to a null list with
 * both flags set. The annotated preview instead wraps a differently built InterestOwnershipList in
 * GroundKmpAppTheme and calls it directly, so it renders that item rather than the stacked
 * samples.
 */
package com.rennomex.multiplatform.ui.preview

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.rennomex.multiplatform.ui.compose.interest.InterestOwnershipCompose
import com.rennomex.multiplatform.ui.domain.Ownership
import com.rennomex.multiplatform.ui.domain.interest.InterestOwnershipList
import com.rennomex.multiplatform.ui.views.ItemType
import androidx.compose.ui.tooling.preview.Preview
import com.rennomex.multiplatform.ui.GroundKmpAppTheme

@Composable
fun interestOwnershipContent() {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The four entries share one owner string and repeat the Media pair, so the card shows
        // duplicate ownership rows across more than one category.
        InterestOwnershipCompose(
            itemTitle = InterestOwnershipList(
                ItemType.INTEREST_OWNERSHIP_LIST,
                "",
                "Source name",
                listOf(
                    Ownership(
                        "NBC",
                        "Government",
                        "#FFFF0000"
                    ),
                    Ownership(
                        "NBC",
                        "Media",
                        "#FF00FF00"
                    ),
                    Ownership(
                        "NBC",
                        "Not Media",
                        "#FF0000FF"
                    ),
                    Ownership(
                        "NBC",
                        "Media",
                        "#FF00FF00"
                    )
                ),
                false,
                false
            )
        )
        Spacer(
            modifier = Modifier.size(16.dp)
        )
        // Single-entry case, for checking the layout when only one row is present.
        InterestOwnershipCompose(
            itemTitle = InterestOwnershipList(
                ItemType.INTEREST_OWNERSHIP_LIST,
                "",
                "Source name",
                listOf(
                    Ownership(
                        "NBC",
                        "Government",
                        "#FFFF0000"
                    )
                ),
                false,
                false
            )
        )
        Spacer(
            modifier = Modifier.size(16.dp)
        )
        // The ownership list is null here and both trailing flags are true, so this sample covers
        // the card with no rows at all.
        InterestOwnershipCompose(
            itemTitle = InterestOwnershipList(
                ItemType.INTEREST_OWNERSHIP_LIST,
                "",
                "Source name",
                null,
                true,
                true
            )
        )
    }
}

@Preview
@Composable
fun InterestOwnershipPreview() {
    GroundKmpAppTheme {
        // Named arguments bind a different parameter set than the positional calls above. The
        // trailing () invokes the built object through its invoke operator, and that call is what
        // draws it inside the theme.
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
