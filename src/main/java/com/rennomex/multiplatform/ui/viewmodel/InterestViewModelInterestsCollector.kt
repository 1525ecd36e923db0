/*
 * Turns each emitted story properties object into the interest-removal dialog state. Interests of
 * type "source" are dropped, and the view model makes each remaining one removable. The dialog
 * state is then set to that list, with a visibility context that holds the story id, the source
 * "explore" and the optional position.
 */
package com.rennomex.multiplatform.ui.viewmodel

import com.rennomex.multiplatform.repository.dao.objects.StoryPropertiesObject
import com.rennomex.multiplatform.ui.domain.interest.InterestRemovalDialogState
import com.rennomex.multiplatform.ui.domain.interest.TopicVisibilityContext
import com.rennomex.multiplatform.ui.extensions.toInterest
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal class InterestViewModelInterestsCollector(
      private val model: InterestViewModel,
      private val storyId: String,
      private val position: Int?
   ) : FlowCollector<StoryPropertiesObject> {
   override suspend fun emit(value: StoryPropertiesObject) {
      collectInterests(value)
   }

   suspend fun collectInterests(storyProperties: StoryPropertiesObject) {
      val interests = storyProperties.interests
         .filter { it.type != "source" }
         .map { model.toRemovableInterest(it.toInterest()) }
      // update replaces the whole state, so each new emission discards any earlier dialog content,
      // including edits the user made.
      model.dialogState.update {
         InterestRemovalDialogState(
            interests = interests,
            topicVisibilityContext = TopicVisibilityContext(
               storyId = storyId,
               source = "explore",
               position = position
            )
         )
      }
   }
}
