/*
 * Receives each StoryPropertiesObject the bottom sheet collects for its event and updates the save
 * row. It converts the value to event properties, sets the icon and label for youFollow, and
 * stores youFollow in eventFollowed for the save handler.
 */
package com.rennomex.eventlist.menu

import com.rennomex.core.ui.leftDrawable
import com.rennomex.eventlist.extensions.toEventProperties
import com.rennomex.multiplatform.repository.dao.objects.StoryPropertiesObject
import kotlinx.coroutines.flow.FlowCollector

internal class SaveStatusCollector(
    private val fragment: EventBottomSheetFragment,
) : FlowCollector<StoryPropertiesObject> {
    override suspend fun emit(value: StoryPropertiesObject) {
        updateSaveButton(value)
    }

    private fun updateSaveButton(storyPropertiesObject: StoryPropertiesObject) {
        with(storyPropertiesObject.toEventProperties()) {
            fragment.binding.save.leftDrawable(fragment.getSaveIcon(youFollow))
            fragment.binding.save.setText(fragment.getSaveTitle(youFollow))
            fragment.eventFollowed = youFollow
        }
    }
}
