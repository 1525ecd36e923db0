/*
 * Renders a themed "The Issues" section: a divider, a bold heading, a horizontally scrolling row
 * of issue cards that snaps to items after a fling, and a closing divider. IssuesCompose builds
 * the layout and hands the row's content to defineIssueItems, which emits one InterestIssueCompose
 * per entry of item.issues. Tapping a card builds click parameters from the section's interest and
 * the card's feedId and passes them to the optional selector.
 */
package com.rennomex.interest.compose

import android.content.res.Configuration
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.snapping.SnapLayoutInfoProvider
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.rennomex.interest.R
import com.rennomex.interest.adapter.selector.IssuesSelector
import com.rennomex.multiplatform.ui.GroundKmpAppTheme
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment
import com.rennomex.multiplatform.ui.domain.IssuesItem
import com.rennomex.multiplatform.ui.parameters.InterestIssueClickParameters

/**
 * Takes a nullable environment and selector that both default to null, so the section can render
 * without them; a null selector leaves cards tappable but inert.
 */
@Composable
fun IssuesCompose(
    item: IssuesItem,
    section: String,
    entryPoint: String,
    environment: MultiplatformEnvironment? = null,
    selector: IssuesSelector? = null,
) {
    GroundKmpAppTheme {
        // The 12.dp spacing applies between each pair of children: top divider, heading row, card
        // row and bottom divider.
        Column(
            verticalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterVertically),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            HorizontalDivider(
                modifier = Modifier.padding(top = 4.dp, start = 14.dp, end = 14.dp),
                thickness = 1.dp,
                color = MaterialTheme.colorScheme.primaryContainer,
            )

            Row(
                modifier = Modifier
                    .padding(top = 4.dp, start = 14.dp, end = 14.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                Text(
                    text = "The Issues",
                    style =
                        TextStyle(
                            fontFamily =
                                FontFamily(Font(R.font.universal_sans_800)),
                            fontWeight = FontWeight(weight = 800),
                            fontSize = 18.sp,
                            color = MaterialTheme.colorScheme.onBackground,
                        ),
                )
            }

            val state: LazyListState = rememberLazyListState()
            // The provider is keyed on state, so it is rebuilt only when the list state instance
            // changes; the snap fling behavior built from it makes a fling settle with an item
            // aligned instead of stopping mid-card.
            val snapLayoutInfoProvider = remember(state) { SnapLayoutInfoProvider(state) }
            val flingBehavior = rememberSnapFlingBehavior(snapLayoutInfoProvider)

            // Remembering the content lambda against item, selector and environment keeps the same
            // instance across recompositions and builds a new one as soon as any of the three
            // changes.
            val itemContent: LazyListScope.() -> Unit =
                remember(item, selector, environment) {
                    { defineIssueItems(item, selector, environment) }
                }

            LazyRow(
                modifier = Modifier.fillMaxWidth(),
                state = state,
                flingBehavior = flingBehavior,
                horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.Start),
                verticalAlignment = Alignment.CenterVertically,
                content = itemContent,
            )
            HorizontalDivider(
                modifier = Modifier.padding(start = 14.dp, top = 4.dp, end = 14.dp, bottom = 8.dp),
                thickness = 1.dp,
                color = MaterialTheme.colorScheme.primaryContainer,
            )
        }
    }
}

@Preview(
    showBackground = true,
    device = "spec:id=reference_phone,shape=Normal,width=411,height=891,unit=dp,dpi=420",
    uiMode = Configuration.UI_MODE_NIGHT_NO,
)
/**
 * A second preview renders the same content in night mode on a different device, so both color
 * schemes can be checked.
 */
@Preview(
    showBackground = true,
    backgroundColor = 0L,
    device = "id:pixel_7",
    uiMode = Configuration.UI_MODE_NIGHT_YES,
)
@Composable
fun IssuesComposeComposePreview() {
    // Only the theme wrapper is previewed, so the preview shows an empty themed background.
    GroundKmpAppTheme {
    }
}

private fun LazyListScope.defineIssueItems(
    item: IssuesItem,
    selector: IssuesSelector?,
    environment: MultiplatformEnvironment?,
) {
    // Only the outer cards get a 14.dp edge so the row lines up with the dividers and heading;
    // with 3 issues, index 0 gets start 14.dp, index 2 gets end 14.dp and index 1 gets neither,
    // and a single issue gets both. An empty list emits no cards.
    itemsIndexed(item.issues) { index, issue ->
        val padding =
            Modifier.padding(
                start = if (index == 0) {
                    14.dp
                } else {
                    0.dp
                },
                end = if (index == item.issues.size - 1) {
                    14.dp
                } else {
                    0.dp
                },
            )
        InterestIssueCompose(
            modifier =
                padding.clickable {
                    // The safe call drops the tap when selector is null; otherwise it passes the
                    // interest id, the tapped issue's feedId, the interest name and an empty map.
                    selector?.selectIssue(
                        InterestIssueClickParameters(
                            item.interestId,
                            issue.feedId,
                            item.interestName,
                            emptyMap(),
                        ),
                    )
                },
            issue = issue,
            environment = environment,
        )
    }
}
