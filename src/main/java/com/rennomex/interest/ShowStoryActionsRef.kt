/*
 * Forwards each Story it is invoked with to the fragment's showBottomMenuDialog, as a (Story) ->
 * Unit callback.
 */
package com.rennomex.interest

import com.rennomex.multiplatform.ui.domain.storylist.Story

class ShowStoryActionsRef(private val fragment: InterestIssuesFragment): (Story) -> Unit {
    override fun invoke(story: Story) {
        fragment.showBottomMenuDialog(story)
    }
}
