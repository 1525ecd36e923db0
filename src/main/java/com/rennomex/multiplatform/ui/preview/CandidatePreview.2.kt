/*
 * Renders a design-time preview of CandidateCompose cards in two rows of three, with the same
 * three candidates in each row and only the final SubCandidate argument changed between rows.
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
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.rennomex.multiplatform.ui.compose.candidates.CandidateCompose
import com.rennomex.multiplatform.ui.domain.SubCandidate

@Preview(showBackground = true)
@Composable
fun candidatePreview() {
    // The theme background sits behind both rows, and spacedBy(8.dp) leaves an 8 dp gap between
    // them.
    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp),
        modifier = Modifier.background(color = MaterialTheme.colorScheme.background)
    ) {
        // Top alignment lines up cards of different heights along their top edges.
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top
        ) {
            // Each card gets a plain Modifier, with no size or padding added here.
            CandidateCompose(Modifier, SubCandidate("", "Donald Trump", "", affiliation = "Republican", true))
            CandidateCompose(Modifier, SubCandidate("", "Joe Biden", "", affiliation = "Democrat", true))
            CandidateCompose(Modifier, SubCandidate("", "Chuck Ground", "", affiliation = "Independent", true))
        }
        // Repeats the row above with the last argument false, so any change that flag causes is
        // shown beside the true case.
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top
        ) {
            CandidateCompose(Modifier, SubCandidate("", "Donald Trump", "", affiliation = "Republican", false))
            CandidateCompose(Modifier, SubCandidate("", "Joe Biden", "", affiliation = "Democrat", false))
            CandidateCompose(Modifier, SubCandidate("", "Chuck Ground", "", affiliation = "Independent", false))
        }
    }
}
