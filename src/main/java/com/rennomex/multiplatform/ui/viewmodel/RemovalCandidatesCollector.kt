package com.rennomex.multiplatform.ui.viewmodel

import com.rennomex.multiplatform.repository.dao.objects.StoryPropertiesObject
import com.rennomex.multiplatform.ui.domain.interest.InterestRemovalDialogState
import com.rennomex.multiplatform.ui.domain.interest.TopicVisibilityContext
import com.rennomex.multiplatform.ui.extensions.toInterest
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

/**
 * Flow collector for story properties. On each story emission, filters out source
 * interests, converts the rest to domain interests through the VM's
 * [ProfileFeedV1ViewModel.toRemovableInterest] mapping, and stamps the removal-dialog
 * state with the resulting candidates and [TopicVisibilityContext].
 *
 * Side effects: writes [InterestRemovalDialogState] into [ProfileFeedV1ViewModel.dialogState],
 * which the Compose tree observes to open the removal dialog.
 */
internal class RemovalCandidatesCollector(
    private val viewModel: ProfileFeedV1ViewModel,
    private val storyId: String,
    private val position: Int?,
) : FlowCollector<StoryPropertiesObject> {
    override suspend fun emit(value: StoryPropertiesObject) {
        // Interests of type "source" are never offered for removal. An empty result still opens
        // the dialog, with no candidates.
        val removableInterests =
            value.interests
                .filter { it.type != "source" }
                .map { viewModel.toRemovableInterest(it.toInterest()) }

        // Each emission replaces whatever dialog is current, so later emissions keep overwriting
        // it. The source is always "explore", and position may be null.
        viewModel.dialogState.update {
            InterestRemovalDialogState(
                interests = removableInterests,
                topicVisibilityContext =
                    TopicVisibilityContext(storyId = storyId, source = "explore", position = position),
            )
        }
    }
}
