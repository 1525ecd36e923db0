/*
 * Collects story-properties emissions and, on each one, replaces the view model's dialog state
 * with an interest-removal dialog. The emitted value supplies the interests, the story held since
 * construction supplies the id and list position, and the current dialog state is ignored.
 */
package com.rennomex.multiplatform.ui.viewmodel

import com.rennomex.multiplatform.repository.dao.objects.StoryPropertiesObject
import com.rennomex.multiplatform.ui.domain.interest.InterestRemovalDialogState
import com.rennomex.multiplatform.ui.domain.interest.TopicVisibilityContext
import com.rennomex.multiplatform.ui.domain.storylist.Story
import com.rennomex.multiplatform.ui.extensions.toInterest
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal class StoryInterestCollector(
    private val viewModel: ProfileViewModel,
    private val story: Story,
) : FlowCollector<StoryPropertiesObject> {
    override suspend fun emit(value: StoryPropertiesObject) {
        collectInterests(value)
    }

    private suspend fun collectInterests(story: StoryPropertiesObject) {
        // A negative story index, such as -1, yields a null position.
        viewModel.dialog.update { current ->
            val visibilityContext =
                TopicVisibilityContext(
                    storyId = this.story.id,
                    source = "you",
                    position = this.story.index.takeIf { idx -> idx >= 0 },
                )
            // Interests of type "source" are excluded before mapping, so they are never offered
            // for removal.
            InterestRemovalDialogState(
                interests =
                    story
                        .interests
                        .filter { it.type != "source" }
                        .map { it.toInterest() }
                        .map(viewModel::toRemovableInterest),
                topicVisibilityContext = visibilityContext,
            )
        }
    }
}
