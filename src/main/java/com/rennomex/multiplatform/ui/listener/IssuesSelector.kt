/*
 * A single callback that passes on the parameters of a clicked interest issue.
 */
package com.rennomex.multiplatform.ui.listener

import com.rennomex.multiplatform.ui.parameters.InterestIssueClickParameters

interface IssuesSelector {

    fun selectIssue(parameters: InterestIssueClickParameters)

}
