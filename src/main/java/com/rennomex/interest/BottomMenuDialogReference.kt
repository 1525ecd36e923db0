package com.rennomex.interest

import com.rennomex.multiplatform.ui.domain.storylist.Story

/** Adapter wrapping [InterestIssuesFragment.showBottomMenuDialog] for passing as a function reference. */
class BottomMenuDialogReference(private val receiver: InterestIssuesFragment) : (Story) -> Unit {
    /**
     * Holds a strong reference to the fragment for as long as this adapter is kept.
     */
    override fun invoke(story: Story) = receiver.showBottomMenuDialog(story)
}
