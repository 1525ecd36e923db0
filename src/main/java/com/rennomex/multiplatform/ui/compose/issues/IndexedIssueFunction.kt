/*
 * Turns a function of index and issue into a function of index alone, reading issues[index] on
 * each call.
 */
package com.rennomex.multiplatform.ui.compose.issues

import com.rennomex.multiplatform.ui.domain.InterestIssue

class IndexedIssueFunction(private val function: (Int, InterestIssue) -> Any?, private val issues: List<InterestIssue>) : (Int) -> Any?  {
    override  fun invoke(index: Int): Any?  {
        return function(index, issues[index])
    }
}
