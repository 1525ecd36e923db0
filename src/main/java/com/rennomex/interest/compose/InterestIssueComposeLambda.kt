/*
 * Shows three InterestIssueCompose cards side by side in a single row. Each card is built from a
 * constant InterestIssue, and the row sits inside a column drawn on the theme background.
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

import com.rennomex.multiplatform.ui.domain.InterestIssue

@Suppress("FunctionNaming")
internal object InterestIssueComposeLambda {
    @Composable
    fun Content() {
        // Both the Column and the Row use 8 dp spacing; because there is only one Row, the
        // vertical spacing has no visible effect here.
        Column(
                modifier = Modifier.background(MaterialTheme.colorScheme.background),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.Start
        ) {
            Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.Top
            ) {
                // Only the first two InterestIssue arguments vary across the three cards and the
                // rest stay empty, so any difference between cards comes from those two fields
                // alone.
                InterestIssueCompose(modifier = Modifier, issue = InterestIssue("Trump", "Donald Trump", "", "", "", ""))
                InterestIssueCompose(modifier = Modifier, issue = InterestIssue("Biden", "Joe Biden", "", "", "", ""))
                InterestIssueCompose(modifier = Modifier, issue = InterestIssue("Check", "Chuck Ground", "", "", "", ""))
            }

        }
    }
}
