/*
 * Collects story-properties emissions and turns each one into a new interest-removal dialog state
 * on the view model. Each emitted value overwrites the whole dialog state, so the latest emission
 * wins and isSaving goes back to false.
 */
package com.rennomex.multiplatform.ui.viewmodel

import com.rennomex.multiplatform.repository.dao.objects.StoryPropertiesObject
import com.rennomex.multiplatform.ui.domain.interest.InterestRemovalDialogState
import com.rennomex.multiplatform.ui.domain.interest.TopicVisibilityContext
import com.rennomex.multiplatform.ui.domain.storylist.Story
import com.rennomex.multiplatform.ui.extensions.toInterest
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

class InterestCollector(
    private val model: SearchActivityViewModel,
    private val story: Story,
    private val source: String
) : FlowCollector<StoryPropertiesObject> {

    override suspend fun emit(value: StoryPropertiesObject) {
        updateInterests(value)
    }

    private suspend fun updateInterests(properties: StoryPropertiesObject) {
        // Replaces the dialog state with a fresh one listing the story's non-source interests
        model.dialogState.update {
            // A negative story index becomes a null position: index -1 gives null, while 0 stays
            // 0.
            val context = TopicVisibilityContext(
                storyId = story.id,
                source = source,
                position = story.index.takeIf { it >= 0 },
            )

            // Interests whose type is exactly "source" are dropped, and each remaining one is
            // converted and then passed through the model.
            InterestRemovalDialogState(
                interests = properties.interests
                    .filter { it.type != "source" }
                    .map { model.toRemovableInterest(it.toInterest()) },
                isSaving = false,
                topicVisibilityContext = context,
            )
        }
    }
}
