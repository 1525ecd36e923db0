/*
 * Turns a tapped Interest into issue-click parameters paired with the screen's current interest,
 * then hands them to the wrapped action.
 */
package com.rennomex.multiplatform.ui.compose.screens

import com.rennomex.multiplatform.ui.domain.Interest
import com.rennomex.multiplatform.ui.parameters.InterestIssueClickParameters
import com.rennomex.multiplatform.ui.viewmodel.UiStateInterestContent.Content

/**
 * Builds issue-click parameters from the current interest and the tapped one.
 */
class IssueClickForInterest(
    private val action: (InterestIssueClickParameters) -> Unit,
    private val content: Content,
) : (Interest) -> Unit {
  override fun invoke(interest: Interest) = emitIssueClick(interest)

  private fun emitIssueClick(interest: Interest) {
    // Order: current interest id, tapped interest id, current interest name, then an empty map.
    action(InterestIssueClickParameters(content.interest.id,
        interest.id,
        content.interest.name,
        emptyMap()))
  }
}
