package com.rennomex.event.menu

import com.rennomex.eventlist.extensions.toEventProperties
import com.rennomex.multiplatform.repository.dao.objects.StoryPropertiesObject
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

// Copies the follow state from each stored story properties update into the fragment's menu state.
class FollowStateCollector(private val fragment: EventRoomBottomSheetFragment): FlowCollector<StoryPropertiesObject?> {
    /**
     * A null properties object leaves the menu unchanged. Only the follow field is copied, and a
     * menu still null stays null.
     */
    suspend fun applyStoryProperties(storyProperties: StoryPropertiesObject?) {
        val eventProperties = storyProperties?.toEventProperties() ?: return
        fragment.storyMenuUiState.update { menu ->
            menu?.copy(follow = eventProperties.youFollow)
        }
    }

    override suspend fun emit(value: StoryPropertiesObject?) { applyStoryProperties(value) }
}
