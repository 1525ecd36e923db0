/*
 * Asks the story repository to update this interest's feed, then moves to the main scope's context
 * to route the returned flag to an immediate or background update.
 */
package com.rennomex.interest.viewmodel

import kotlinx.coroutines.withContext

internal suspend fun InterestUpdateLoader(
    model: InterestProfileActivityViewModel,
    key: String,
    value: String,
) {
    val update =
        model.storyRepository.updateStories(
            "interest",
            model.interest.id,
            "v06/story/feed/interest/" + model.interest.id,
            0,
        )
    withContext(model.coroutineScopeProvider.main.coroutineContext) {
        InterestUpdateDispatch(update, model, key, value)
    }
}
