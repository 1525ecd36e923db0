/*
 * Wraps an issue click as a no-argument function: invoking it sends selectIssue parameters built
 * from the item's interestId and interestName, the issue's feedId and an empty map, and does
 * nothing when selector is null.
 */
package com.rennomex.multiplatform.ui.compose.issues

import com.rennomex.multiplatform.ui.domain.InterestIssue
import com.rennomex.multiplatform.ui.domain.IssuesItem
import com.rennomex.multiplatform.ui.listener.IssuesSelector
import com.rennomex.multiplatform.ui.parameters.InterestIssueClickParameters

class IssueClickHandler(private val selector: IssuesSelector?, private val item: IssuesItem, private val issue: InterestIssue) :
    () -> Unit {
    fun onClick() {
        selector?.selectIssue(InterestIssueClickParameters(item.interestId, issue.feedId, item.interestName, emptyMap()))
    }

    override fun invoke() {
        onClick()
    }
}
