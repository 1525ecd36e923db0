package com.rennomex.multiplatform.ui.viewmodel

import com.rennomex.multiplatform.repository.MapRepository
import com.rennomex.multiplatform.repository.dao.objects.StoryFeedObject

/**
 * Records an impression event for a story through the [MapRepository].
 *
 * @property label Value passed along with the story id to the impression event.
 */
class LogImpression(
    private val label: String
) {
    /**
     * Returns whatever the repository yields for the impression event; failures propagate to the
     * caller.
     */
    suspend operator fun invoke(repo: MapRepository, storyId: String): StoryFeedObject =
        repo.impressionEvent(storyId, label)
}
