/*
 * Adapts the fragment's showBottomMenuDialog into a (Story) -> Unit value.
 */
package com.rennomex.interest

import com.rennomex.multiplatform.ui.domain.storylist.Story

class BottomMenuDialogRef(private val receiver: InterestIssuesFragment) : (Story) -> Unit {
    override fun invoke(story: Story) {
        // Forwards the story unchanged.
        return receiver.showBottomMenuDialog(story)
    }
}
