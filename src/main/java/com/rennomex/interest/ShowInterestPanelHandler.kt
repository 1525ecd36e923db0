/*
 * Passes each Interest it receives to the fragment's showBottomDialog, so it can serve as an
 * (Interest) -> Unit callback.
 */
package com.rennomex.interest

import com.rennomex.multiplatform.ui.domain.Interest

class ShowInterestPanelHandler(private val fragment: InterestIssuesFragment): (Interest) -> Unit {
    override fun invoke(interest: Interest) {
        fragment.showBottomDialog(interest)
    }
}
