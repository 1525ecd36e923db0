/*
 * Renders a candidate picker card in Compose: a title, a three-segment party filter and a
 * horizontally scrolling, snapping list of candidate cards. A single saved string holds the chosen
 * party. Each filter button writes that string, and every recomposition re-filters the item's
 * other candidates by exact match against it, so the highlighted button and the listed cards come
 * from the same value. Tapping a card forwards the candidate's id and name to the optional
 * selector, while the optional environment is only handed on to each card. A preview function
 * feeds the same composable sample data under light and dark settings.
 */
package com.rennomex.interest.compose

import android.content.res.Configuration.UI_MODE_NIGHT_NO
import android.content.res.Configuration.UI_MODE_NIGHT_YES
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.snapping.SnapLayoutInfoProvider
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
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
import com.rennomex.interest.adapter.selector.CandidateSelector
import com.rennomex.multiplatform.ui.GroundKmpAppTheme
import com.rennomex.multiplatform.ui.compose.utils.getButtonColor
import com.rennomex.multiplatform.ui.compose.utils.getButtonFont
import com.rennomex.multiplatform.ui.compose.utils.getButtonTextColor
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment
import com.rennomex.multiplatform.ui.domain.CandidateItem
import com.rennomex.multiplatform.ui.domain.SubCandidate

/**
 * Shows a header, three party filter buttons and a horizontally snapping row with the
 * candidates of the selected party. Clicking a candidate reports it to [selector].
 */
@Composable
public fun CandidatesCompose(
    item: CandidateItem,
    section: String,
    entryPoint: String,
    environment: MultiplatformEnvironment? = null,
    selector: CandidateSelector? = null,
) {
    // Selected party filter, starting with the item's own party.
    var party by rememberSaveable { mutableStateOf(item.party) }

    // Wrapping everything in the theme makes the MaterialTheme.colorScheme lookups below resolve
    // against it.
    GroundKmpAppTheme {
        // Children are spaced 12dp apart. The 14dp side inset is repeated in the header, the
        // filter row, the first and last list items and the divider, so their left edges line up.
        Column(
            verticalArrangement = Arrangement.spacedBy(
                12.dp,
                Alignment.CenterVertically,
            ),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Row(
                modifier = Modifier
                    .padding(start = 14.dp, end = 14.dp, top = 16.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // Built inside the row's content, so a new FontFamily object is created on each
                // recomposition of this row.
                val template = FontFamily(Font(R.font.universal_sans_800))
                Text(
                    text = "The Candidates",
                    style = TextStyle(
                        color = MaterialTheme.colorScheme.onBackground,
                        fontSize = 18.sp,
                        fontWeight = FontWeight(800),
                        fontFamily = template,
                    ),
                )
            }
            // Three equally weighted buttons are separated by 1dp dividers. Only the outer corners
            // of the first and last buttons are rounded, so the three read as one segmented bar.
            // The fixed 30dp height gives the vertical dividers a bounded height to fill.
            Row(
                modifier = Modifier
                    .padding(start = 14.dp, end = 14.dp, top = 4.dp)
                    .height(30.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // The button counts as selected only when party is exactly "Democrat". That one
                // boolean drives the container color, text color and font, so all three change
                // together on a tap. The comparison is case-sensitive, so an item party of
                // "democrat" would leave no button highlighted.
                Button(
                    onClick = {
                        party = "Democrat"
                    },
                    modifier = Modifier
                        .weight(0.5f)
                        .height(30.dp),
                    shape = RoundedCornerShape(topStart = 8.dp, bottomStart = 8.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = getButtonColor(party == "Democrat"),
                    ),
                    contentPadding = PaddingValues(0.dp, 0.dp),
                    content = {
                        Text(
                            text = "Democrats",
                            style = TextStyle(
                                color = getButtonTextColor(party == "Democrat"),
                                fontSize = 14.sp,
                                fontFamily = getButtonFont(party == "Democrat"),
                            ),
                        )
                    },
                )
                // A 1dp separator drawn between the first and middle segments.
                VerticalDivider(
                    thickness = (1.0f).dp,
                    color = MaterialTheme.colorScheme.outlineVariant,
                )

                // The middle segment has square corners on every side. Unlike the first button,
                // its label is wrapped in an extra Row. Tapping it stores "Republican".
                Button(
                    onClick = {
                        party = "Republican"
                    },
                    modifier = Modifier
                        .weight(0.5f)
                        .height(30.dp),
                    shape = RoundedCornerShape(0.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = getButtonColor(party == "Republican"),
                    ),
                    contentPadding = PaddingValues(0.dp, 0.dp),
                    content = {
                        Row(
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top,
                            content = {
                                Text(
                                    text = "Republicans",
                                    style = TextStyle(
                                        color = getButtonTextColor(party == "Republican"),
                                        fontSize = 14.sp,
                                        fontFamily = getButtonFont(party == "Republican"),
                                    ),
                                )
                            },
                        )
                    },
                )
                VerticalDivider(
                    thickness = (1.0f).dp,
                    color = MaterialTheme.colorScheme.outlineVariant,
                )
                // The label reads "Third Party", but the value stored and compared is
                // "Independent". Only candidates whose party string equals "Independent" appear
                // under this button.
                Button(
                    onClick = {
                        party = "Independent"
                    },
                    modifier = Modifier
                        .weight(0.5f)
                        .height(30.dp),
                    shape = RoundedCornerShape(topEnd = 8.dp, bottomEnd = 8.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = getButtonColor(party == "Independent"),
                    ),
                    contentPadding = PaddingValues(0.dp, 0.dp),
                    content = {
                        Row(
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top,
                            content = {
                                Text(
                                    text = "Third Party",
                                    style = TextStyle(
                                        color = getButtonTextColor(party == "Independent"),
                                        fontSize = 14.sp,
                                        fontFamily = getButtonFont(party == "Independent"),
                                    ),
                                )
                            },
                        )
                    },
                )
            }
            // template is the LazyRow's scroll state and must be the same instance that is passed
            // to the LazyRow below; the snap provider measures items through it.
            val template = rememberLazyListState()
            // The SnapLayoutInfoProvider is remembered per list-state instance, so it is rebuilt
            // only if template changes.
            val flingBehavior = remember(template) { SnapLayoutInfoProvider(template) }
            // This turns the provider into the fling used by the LazyRow, so a fling settles with
            // an item snapped into place rather than stopping mid-item.
            val layout = rememberSnapFlingBehavior(flingBehavior)

            // Recomputed on every recomposition, including the one a filter tap triggers. Example:
            // with party "Independent" and other candidates whose parties are Democrat,
            // Independent and Independent, the list shows the last two in their original order. An
            // empty result renders an empty row, while the header and buttons stay.
            val availableCandidates = item.otherCandidates
                .filter { candidate -> candidate.party == party }
            // Inside, index 0 gets a 14dp start inset and the last index a 14dp end inset, so the
            // list ends line up with the header while scrolled cards can still reach the screen
            // edge. With one candidate, both insets apply to it. Padding comes before clickable,
            // so the inset area is not part of the click target. The safe call means taps do
            // nothing when selector is null.
            LazyRow(
                modifier = Modifier
                    .fillMaxWidth(),
                state = template,
                horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.Start),
                verticalAlignment = Alignment.CenterVertically,
                flingBehavior = layout,
                reverseLayout = false,
                content = {
                    itemsIndexed(availableCandidates) { index, candidate ->
                        CandidateCompose(
                            Modifier
                                .padding(
                                    start = if (index == 0) 14.dp else 0.dp,
                                    end = if (index == availableCandidates.size - 1) 14.dp else 0.dp,
                                )
                                .clickable(
                                    onClick = {
                                        selector?.selectCandidate(candidate.id, candidate.name)
                                    },
                                ),
                            candidate,
                            environment,
                        )
                    }
                },
            )
            // Closes the card with a 1dp line in the primary container color, inset like the other
            // rows. The 8dp bottom padding separates the card from whatever follows it.
            HorizontalDivider(
                modifier = Modifier
                    .padding(start = 14.dp, end = 14.dp, top = 4.dp, bottom = 8.dp),
                thickness = (1.0)
                    .dp,
                color = MaterialTheme.colorScheme.primaryContainer,
            )
        }
    }
}

/**
 * Previews [CandidatesCompose] with sample data in light and dark mode.
 */
@Preview(
    device = "spec:id=reference_phone,shape=Normal,width=411,height=891,unit=dp,dpi=420",
    showBackground = true,
    uiMode = UI_MODE_NIGHT_NO,
)
/**
 * Light mode uses an explicit 411x891dp, 420dpi device spec. This second preview renders night
 * mode on a stock device profile.
 */
@Preview(
    device = "id:pixel_7",
    showBackground = true,
    backgroundColor = 0,
    uiMode = UI_MODE_NIGHT_YES,
)
/**
 * Both preview annotations render this same function, so the sample data below is shared by the
 * light and dark previews.
 */
@Composable
public fun CandidatesComposePreview() {
    // This outer theme is in addition to the one CandidatesCompose applies internally.
    GroundKmpAppTheme {
        // The sample item's party is "Republican", so the filter starts on the middle button. None
        // of the listed other candidates has that party, so the row starts empty until another
        // segment is tapped; for example, tapping "Third Party" then shows two cards. Selector and
        // environment are left at their null defaults, so taps in the preview do nothing.
        CandidatesCompose(
            item = CandidateItem(
                id = 0,
                incumbentName = "Donald Trump",
                partyInitials = "R",
                otherCandidates = listOf(
                    SubCandidate(
                        id = 0,
                        name = "Joe Biden",
                        party = "Democrat",
                    ),
                    SubCandidate(
                        id = 1,
                        name = "RFK Jr.",
                        party = "Independent",
                    ),
                    SubCandidate(
                        id = 0,
                        name = "Kanye West",
                        party = "Independent",
                    ),
                ),
                projectedWinnerId = 0,
                party = "Republican",
                rating = 3,
            ),
            entryPoint = "prod",
            section = "test",
        )
    }
}
