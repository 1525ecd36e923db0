/*
 * Callback that receives the parameters describing a clicked interest issue.
 */
package com.rennomex.interest.adapter.selector

import com.rennomex.multiplatform.ui.parameters.InterestIssueClickParameters

interface IssuesSelector {
    fun selectIssue(parameters: InterestIssueClickParameters)
}
