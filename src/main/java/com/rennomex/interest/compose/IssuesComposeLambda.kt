/*
 * Wraps four InterestIssue values in one IssuesItem and passes it to IssuesCompose along with two
 * further constant arguments.
 */
package com.rennomex.interest.compose

import androidx.compose.runtime.Composable

import com.rennomex.multiplatform.ui.domain.InterestIssue
import com.rennomex.multiplatform.ui.domain.IssuesItem

@Suppress("FunctionNaming")
internal object IssuesComposeLambda {
    @Composable
    fun Content() {
        // All four entries are identical, so any variation on screen comes from IssuesCompose
        // itself rather than from the data.
        val subIssue = IssuesItem("", "", listOf(
                InterestIssue("", "Donald Trump", "", "", "", ""),
                InterestIssue("", "Donald Trump", "", "", "", ""),
                InterestIssue("", "Donald Trump", "", "", "", ""),
                InterestIssue("", "Donald Trump", "", "", "", "")
        ))
        IssuesCompose(item = subIssue, "", "")

    }
}
