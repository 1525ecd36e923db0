/*
 * Previews the factuality card for an interest. interestFactualityPreviewContent stacks a card
 * with one source rated mixed above a card whose rating and source list are null.
 * InterestFactualityPreview renders a fully locked list inside GroundKmpAppTheme.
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
import com.rennomex.multiplatform.ui.compose.interest.InterestFactualityCompose
import com.rennomex.multiplatform.ui.domain.InterestFactuality
import com.rennomex.multiplatform.ui.domain.interest.InterestFactualityList
import com.rennomex.multiplatform.ui.views.ItemType
import androidx.compose.ui.tooling.preview.Preview
import com.rennomex.multiplatform.ui.GroundKmpAppTheme

@Composable
fun interestFactualityPreviewContent() {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // One source rated mixed, with same_source and local both false, gives the populated case.
        val interestFactualityList = InterestFactualityList(
            ItemType.INTEREST_FACTUALITY_LIST, "",
            "Source name", "mixed",
            listOf(
                InterestFactuality("", "mixed", "Die Welt", "", ""),
            ), same_source = false, local = false
        )
        InterestFactualityCompose(interest = interestFactualityList)
        Spacer(modifier = Modifier.size(16.dp))

        // Passing null for the rating and for the source list, with same_source and local both
        // true, shows the card with no rating data.
        InterestFactualityCompose(
            interest = InterestFactualityList(
                ItemType.INTEREST_FACTUALITY_LIST, "",
                "Source name", null, null,
                same_source = true, local = true
            )
        )
    }
}

@Preview
@Composable
fun InterestFactualityPreview() {
    GroundKmpAppTheme {
        // Every lock flag is true and every list is empty, and the trailing () calls the list's
        // invoke operator to render it.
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
