/*
 * Wraps the story repository's updateCache call in an object usable as a suspend function
 * reference.
 */
package com.rennomex.multiplatform.ui.viewmodel

import com.rennomex.multiplatform.repository.StoryRepository

internal class UpdateCacheReference(
    private val storyRepository: StoryRepository,
) {
    suspend operator fun invoke() {
        storyRepository.updateCache()
    }
}
