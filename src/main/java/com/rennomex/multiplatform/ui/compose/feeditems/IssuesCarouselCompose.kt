/*
 * Renders a titled horizontal carousel of issue cards built from a mixed list of feed insets. The
 * Column stacks a fixed-style title over a LazyRow. The row keeps only the Interest entries from
 * insets and draws each through InterestIssueCompose, passing environment through unchanged and
 * sending taps back to the caller's onIssueClick.
 */
package com.rennomex.multiplatform.ui.compose.feeditems

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.rennomex.multiplatform.ui.compose.issues.InterestIssueCompose
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment
import com.rennomex.multiplatform.ui.domain.Interest
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.sohne
import org.jetbrains.compose.resources.Font

/**
 * A titled row of issue cards, one for each Interest among the insets (other entries are skipped).
 * A tap hands the interest to onIssueClick; with none, a tap does nothing.
 */
@Composable
fun IssuesCarouselCompose(
    title: String,
    insets: List<Any>,
    onIssueClick: ((Interest) -> Unit)?,
    environment: MultiplatformEnvironment?,
) {
    Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.Top) {
        Text(
            text = title,
            modifier = Modifier.fillMaxWidth().padding(start = 14.dp, top = 20.dp, end = 14.dp, bottom = 12.dp),
            color = MaterialTheme.colorScheme.onSurface,
            fontSize = 22.sp,
            fontFamily = FontFamily(Font(Res.font.sohne)),
        )
        // The 14dp content padding matches the title's start and end padding, so the first card
        // lines up with the title text, while cards still scroll into the padded edges.
        LazyRow(
            contentPadding = PaddingValues(horizontal = 14.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // filterIsInstance builds a new list on each recomposition of this block, and items
            // has no key, so cards are identified by position. An insets list with no Interest
            // gives an empty row under the title. With a null onIssueClick the clickable is
            // disabled, so the cards get no ripple or click semantics at all, rather than a tap
            // that does nothing.
            items(insets.filterIsInstance<Interest>()) { interest ->
                InterestIssueCompose(
                    modifier = Modifier.clickable(enabled = onIssueClick != null) { onIssueClick?.invoke(interest) },
                    interest = interest,
                    environment = environment,
                )
            }
        }
    }
}
