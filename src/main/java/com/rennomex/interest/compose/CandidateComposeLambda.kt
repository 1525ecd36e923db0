/*
 * Renders CandidateCompose with fixed sample data. One Content composable builds a column of two
 * rows, and each row holds three hard-coded SubCandidate values. The two rows pass the same three
 * entries and differ only in the final Boolean argument, so both of its states appear side by
 * side.
 */
package com.rennomex.interest.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.rennomex.multiplatform.ui.domain.SubCandidate

/**
 * Silences the function-naming lint rule, which would otherwise flag the capitalized Content
 * composable.
 */
@Suppress("FunctionNaming")
internal object CandidateComposeLambda {
    @Composable
    fun Content() {
        // The background colour is read from the current MaterialTheme, so this layout follows
        // whatever theme wraps the caller; the rows are spaced 8 dp apart.
        Column(
                modifier = Modifier.background(MaterialTheme.colorScheme.background),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.Start
        ) {
            Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.Top
            ) {
                // Every entry in this row passes true as the last argument.
                CandidateCompose(modifier = Modifier, candidate = SubCandidate("", "Donald Trump", "", "Republican", true))
                CandidateCompose(modifier = Modifier, candidate = SubCandidate("", "Joe Biden", "", "Democrat", true))
                CandidateCompose(modifier = Modifier, candidate = SubCandidate("", "Chuck Ground", "", "Independent", true))
            }
            Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.Top
            ) {
                // These are the same three entries as the first row, with the last argument
                // flipped to false for comparison.
                CandidateCompose(modifier = Modifier, candidate = SubCandidate("", "Donald Trump", "", "Republican", false))
                CandidateCompose(modifier = Modifier, candidate = SubCandidate("", "Joe Biden", "", "Democrat", false))
                CandidateCompose(modifier = Modifier, candidate = SubCandidate("", "Chuck Ground", "", "Independent", false))
            }

        }
    }
}
