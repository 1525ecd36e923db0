/*
 * Function object that passes a story to the fragment's showBottomMenuDialog, the menu callback
 * used by CompactStoryCardWithMedia.
 */
package com.rennomex.interest

import com.rennomex.multiplatform.ui.domain.storylist.Story

class ShowBottomMenuRef(private val receiver: InterestIssuesFragment): (Story)->Unit {
    override fun invoke(story: Story) {receiver.showBottomMenuDialog(story)}
}
