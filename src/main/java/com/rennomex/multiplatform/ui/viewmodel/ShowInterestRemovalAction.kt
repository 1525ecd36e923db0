/*
 * Opens the interest-removal dialog for one story, offering that story's interests as removable
 * choices except those whose type is "source". The show-less request id lets only the newest
 * request reach the dialog.
 */
package com.rennomex.multiplatform.ui.viewmodel

import com.rennomex.multiplatform.repository.dao.objects.LeanInterestObject
import com.rennomex.multiplatform.repository.dao.objects.StoryPropertiesObject
import com.rennomex.multiplatform.ui.domain.interest.InterestRemovalDialogState
import com.rennomex.multiplatform.ui.domain.interest.TopicVisibilityContext
import com.rennomex.multiplatform.ui.extensions.toInterest

internal class ShowInterestRemovalAction(
    private val requestId: Long,
    private val viewModel: UnifiedFeedViewModel,
    private val storyId: String,
    private val position: Int?,
    private val storyProperties: StoryPropertiesObject,
) {
    suspend operator fun invoke() {
        // Ignore results of a request that has since been superseded.
        if (requestId != viewModel.showLessRequestId) return
        // This replaces whatever dialog is shown. A story whose interests are all sources gets an
        // empty list, and a null position is passed into the visibility context unchanged.
        viewModel.dialogFlow.value = FeedStoryMenuDialogState.InterestRemoval(
            InterestRemovalDialogState(
                removableInterests =
                    storyProperties.interests
                        .filter { interest: LeanInterestObject -> interest.type != "source" }
                        .map { leanInterest -> leanInterest.toInterest() }
                        .map { interest -> viewModel.toRemovableInterest(interest) },
                source = TopicVisibilityContext(storyId = storyId, screenSource = "briefing", position = position),
            ),
        )
    }
}
